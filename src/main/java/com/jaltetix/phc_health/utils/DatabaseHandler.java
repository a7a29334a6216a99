/*
 * Stores the app's offline records in one SQLite database with six tables: subject registrations,
 * checkups, families, users, sites and survey answers. Writers insert rows carrying a status value
 * or a blank family server id. The "Und" readers and counters pick out rows whose status is
 * 'Undelivered' or whose server_id is blank. The update methods then rewrite status or server id,
 * so those rows drop out of later pending batches. Family sync runs in two steps: updateFamily
 * stores the server id and then calls updateFamilyIdOfMember, which moves member registrations
 * from the "local"-prefixed id to that server id. A schema version bump drops every table and
 * recreates it.
 */
package com.jaltetix.phc_health.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import com.jaltetix.phc_health.model.Family;
import com.jaltetix.phc_health.model.Site;
import com.jaltetix.phc_health.model.User;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Methods that call db.close() end the helper's cached connection, so the next getReadableDatabase
 * or getWritableDatabase call opens the file again.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
     * discards every stored row, including records not yet delivered.
     */
    private static final int DATABASE_VERSION = 2;

	/**
	 * Name of the database file in the app's private storage; changing it starts an empty database
	 * and leaves the old file behind.
	 */
	private static final String DATABASE_NAME = "phcLocalData";

	/**
	 * These table names appear in every statement below. Changing one renames the table for new
	 * installs only, until onUpgrade recreates the schema.
	 */
	private static final String TABLE_REGISTRATION = "registrationData";
	private static final String TABLE_CHECKUP = "checkUpData";
	private static final String TABLE_FAMILY = "familyRegistration";
	private static final String TABLE_USER = "user";
    private static final String TABLE_SITE = "site";

    private static final String TABLE_SURVEY = "survey";

    /**
     * Opening is lazy: no file is created and onCreate does not run until the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Primary key column shared by all six tables. updateSurvey and updateBarcode also spell it
	 * out as the literal "id" in their SQL, so renaming it needs those strings changed too.
	 */
	private static final String KEY_ID = "id";
	private static final String KEY_REG = "reg_no";
    private static final String KEY_REG_DATE = "registration_date";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_SEX = "sex";
    private static final String KEY_MARITAL_STS = "marital_sts";
    private static final String KEY_NID = "nid";
    private static final String KEY_BID = "bid";
    private static final String KEY_BLOOD_GROUP = "blood_group";
    private static final String KEY_DOB = "date_of_birth";
    private static final String KEY_AGE = "age";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_BARCODE_ID = "barcode_id";
    private static final String KEY_OLD_BARCODE_ID = "old_barcode_id";
    private static final String KEY_NOTE = "note";
    private static final String KEY_CREATE_USER_ID = "create_user_id";
    private static final String KEY_CREAT_DATE = "create_date";
    private static final String KEY_UPDATE_USER_ID = "update_user_id";
    private static final String KEY_UPDATE_DATE = "update_date";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_STATUS = "status";
    /**
     * Registration column for the site; updateSubject overwrites it with the location id from
     * SharedPref when a status is written.
     */
    private static final String KEY_SITE = "site_id";
    /**
     * Holds either "local" followed by the family's local row id or the family's server id;
     * updateFamilyIdOfMember switches from the first form to the second.
     */
    private static final String KEY_FAMILY_ID = "family_id";
    /**
     * Shared by the registration, checkup and user tables. The checkup table keeps the register
     * name here, and updateBarcode copies the barcode into it.
     */
    private static final String KEY_USERNAME = "username";
    private static final String KEY_EMAIL = "email";
    /**
     * Stored as given in the registration and user tables; updateSubject and
     * updateFamilyIdOfMember carry it over unchanged.
     */
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_GUARDIAN = "guardian_name";


    //Checkup Table
    private static final String KEY_BTEMP = "body_temp";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_BGLUCOSE = "blood_glucose";
    private static final String KEY_BGTYPE = "blood_glucose_type";
    private static final String KEY_OXY_BLOOD = "oxy_blood";
    /**
     * Declared with the checkup keys, but only the survey table, addSurvey and getSingleUndSurvey
     * use it.
     */
    private static final String KEY_Q4 = "question_no_4";
    private static final String KEY_HEMOGLOBIN = "hemoglobin";
    private static final String KEY_BP_SYS = "bp_sys";
    private static final String KEY_BP_DIA = "bp_dia";
    private static final String KEY_BMI = "bmi";
    private static final String KEY_WAIST = "waist";
    private static final String KEY_HIP = "hip";
    private static final String KEY_WHR = "whr";
    private static final String KEY_CHOLESTEROL = "cholesterol";
    private static final String KEY_ARR = "arrhythmia";
    private static final String KEY_UTYPE = "urinary_glucose";
    private static final String KEY_UP = "urinary_protein";
    private static final String KEY_UU = "urinary_urobilinogen";
    private static final String KEY_HBSAG = "HbsAg";
    private static final String KEY_RATE = "rate";
    private static final String KEY_UACID = "uric_acid";
    private static final String KEY_ADDTEST = "additional_test";
    private static final String KEY_CSTATUS = "color_status";
    private static final String KEY_CHECK_DATE = "checkup_date";
    private static final String KEY_SMOKING = "smoking_val";
    private static final String KEY_DONOR = "donor";

    //Family Table
    private static final String KEY_SERVER_ID = "server_id";
    private static final String KEY_FAMILY_TITLE = "household_name";
    private static final String KEY_FAMILY_NOTE = "family_note";
    private static final String KEY_PRIMARY_CONTACT = "primary_contact_person";
    private static final String KEY_FAMILY_SITE = "phc_site_id";
    /**
     * Used as the registrar column in both the registration and the family table.
     */
    private static final String KEY_REGISTRAR = "register_name";

    //Site Table
    private static final String KEY_SITE_ID = "server_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ADDRESS2 = "address2";
    private static final String KEY_ADDRESS1 = "address1";
    private static final String KEY_LOGO_IMAGE_URL = "logo_image_url";

    /**
     * Per-site value returned as is by getAutoBarById and set on Site objects by getSites.
     */
    private static final String KEY_AUTOBARID = "auto_barcode_generation";
    private static final String KEY_TITLE_SITE = "site_title";

    // Survey Table
    private static final String KEY_BARCODE = "barcode";

    private static final String KEY_Q1 = "question_no_1";
    private static final String KEY_Q2 = "question_no_2";
    private static final String KEY_Q3 = "question_no_3";
    private static final String KEY_Q5 = "question_no_5";
    private static final String KEY_Q5A = "question_no_5a";
    private static final String KEY_Q6A1 = "question_no_6a1";
    private static final String KEY_Q6A2 = "question_no_6a2";
    private static final String KEY_Q6B1 = "question_no_6b1";
    private static final String KEY_Q6B2 = "question_no_6b2";
    private static final String KEY_Q6C1 = "question_no_6c1";
    private static final String KEY_Q6C2 = "question_no_6c2";
    private static final String KEY_Q7A = "question_no_7a";
    private static final String KEY_Q7B = "question_no_7b";
    private static final String KEY_Q7C = "question_no_7c";
    private static final String KEY_Q8 = "question_no_8";
    private static final String KEY_Q9 = "question_no_9";
    private static final String KEY_Q10 = "question_no_10";
    private static final String KEY_Q11 = "question_no_11";
    private static final String KEY_Q11A = "question_no_11a";
    private static final String KEY_Q12 = "question_no_12";
    private static final String KEY_Q12A = "question_no_12a";
    private static final String KEY_Q13 = "question_no_13";
    private static final String KEY_Q13A = "question_no_13a";




    // Project Site Information
        private static final String KEY_PROJECT_SITE_UPOZILA = "site_upazila";
        private static final String KEY_PROJECT_SITE_UNION = "site_union";
        private static final String KEY_PROJECT_SITE_LATITUDE = "site_latitude";
        private static final String KEY_PROJECT_SITE_LONGITUDE = "site_longitude";
        private static final String KEY_PROJECT_SITE_DIVITION = "site_division";
        private static final String KEY_PROJECT_SITE_DISTRICT = "site_district";


    /**
     * Every column except id is TEXT, so numbers, dates and flags are stored as strings. The
     * readers for this table look columns up by name, so column order here does not affect them.
     */
    private static final String CREATE_REGISTRATION_TABLE =
    "CREATE TABLE IF NOT EXISTS " + TABLE_REGISTRATION + "("
        + KEY_ID + " INTEGER PRIMARY KEY,"
        + KEY_REG + " TEXT,"
        + KEY_FAMILY_ID + " TEXT,"
        + KEY_USERNAME + " TEXT,"
        + KEY_EMAIL + " TEXT,"
        + KEY_PASSWORD + " TEXT,"
        + KEY_GUARDIAN + " TEXT,"
        + KEY_REG_DATE + " TEXT,"
        + KEY_FIRST_NAME + " TEXT,"
        + KEY_LAST_NAME + " TEXT,"
        + KEY_SEX + " TEXT,"
        + KEY_MARITAL_STS + " TEXT,"
        + KEY_NID + " TEXT,"
        + KEY_BID + " TEXT,"
        + KEY_BLOOD_GROUP + " TEXT,"
        + KEY_AGE + " TEXT,"
        + KEY_DOB + " TEXT,"
        + KEY_ADDRESS + " TEXT,"
        + KEY_MOBILE + " TEXT,"
        + KEY_REGISTRAR + " TEXT,"
        + KEY_OLD_BARCODE_ID + " TEXT,"
        + KEY_NOTE + " TEXT,"
        + KEY_CREATE_USER_ID + " TEXT,"
        + KEY_CREAT_DATE + " TEXT,"
        + KEY_UPDATE_USER_ID + " TEXT,"
        + KEY_UPDATE_DATE + " TEXT,"
        + KEY_SITE + " TEXT,"
        + KEY_STATUS + " TEXT"
        + ")";

    /**
     * Measurements are stored as TEXT in the units they were entered in. getAllUndCheckup and
     * getLastCheckup read by position within their own projection lists, not by position in this
     * table, so reordering columns here is harmless but reordering those projections is not.
     */
    private static final String CREATE_CHECKUP_TABLE =
    "CREATE TABLE IF NOT EXISTS " + TABLE_CHECKUP + "("
        + KEY_ID + " INTEGER PRIMARY KEY,"
        + KEY_REG + " TEXT,"
        + KEY_CHECK_DATE + " TEXT,"
        + KEY_HEIGHT + " TEXT,"
        + KEY_WEIGHT + " TEXT,"
        + KEY_BMI + " TEXT,"
        + KEY_WAIST + " TEXT,"
        + KEY_HIP + " TEXT,"
        + KEY_WHR + " TEXT,"
        + KEY_BTEMP + " TEXT,"
        + KEY_OXY_BLOOD + " TEXT,"
        + KEY_BP_SYS + " TEXT,"
        + KEY_BP_DIA + " TEXT,"
        + KEY_BGLUCOSE + " TEXT,"
        + KEY_BGTYPE + " TEXT,"
        + KEY_HEMOGLOBIN + " TEXT,"
        + KEY_CHOLESTEROL + " TEXT,"
        + KEY_UTYPE + " TEXT,"
        + KEY_UP + " TEXT,"
        + KEY_UU + " TEXT,"
        + KEY_RATE + " TEXT,"
        + KEY_ARR + " TEXT,"
        + KEY_UACID + " TEXT,"
        + KEY_HBSAG + " TEXT,"
        + KEY_ADDTEST + " TEXT,"
        + KEY_CSTATUS + " TEXT,"
        + KEY_STATUS + " TEXT,"
        + KEY_USERNAME + " TEXT,"
        + KEY_BLOOD_GROUP + " TEXT,"
        + KEY_DONOR + " TEXT,"
        + KEY_SMOKING + " TEXT"
    + ")";

    /**
     * An empty server_id marks a family that still has to be sent; updateFamily fills it in.
     */
    private static final String CREATE_FAMILY_TABLE =
    "CREATE TABLE IF NOT EXISTS " + TABLE_FAMILY + "("
        + KEY_ID + " INTEGER PRIMARY KEY,"
        + KEY_SERVER_ID + " TEXT,"
        + KEY_FAMILY_TITLE + " TEXT,"
        + KEY_PRIMARY_CONTACT + " TEXT,"
        + KEY_FAMILY_SITE + " TEXT,"
        + KEY_FAMILY_NOTE + " TEXT,"
        + KEY_REGISTRAR + " TEXT,"
        + KEY_REG_DATE + " TEXT"
    + ")";

    /**
     * Local copy of login accounts, looked up by username in getUserInfo.
     */
    private static final String CREATE_USER_TABLE =
    "CREATE TABLE IF NOT EXISTS " + TABLE_USER + "("
        + KEY_ID + " INTEGER PRIMARY KEY,"
        + KEY_SERVER_ID + " TEXT,"
        + KEY_EMAIL + " TEXT,"
        + KEY_USERNAME + " TEXT,"
        + KEY_PASSWORD + " TEXT "
    + ")";

    private static final String KEY_PROJECT_SITE_COUNTRY_CODE = "country_code";


    /**
     * Sites are identified by server_id; the local id is used only by getSites when it fills Site
     * objects.
     */
    private static final String CREATE_PROJECT_INFO_TABLE =
    "CREATE TABLE IF NOT EXISTS " + TABLE_SITE + "("
        + KEY_ID + " INTEGER PRIMARY KEY,"
        + KEY_SITE_ID + " TEXT,"
        + KEY_TITLE + " TEXT,"
        + KEY_TITLE_SITE + " TEXT,"
        + KEY_ADDRESS1 + " TEXT,"
        + KEY_ADDRESS2 + " TEXT,"
        + KEY_PHONE + " TEXT,"
        + KEY_AUTOBARID + " TEXT,"

        + KEY_LOGO_IMAGE_URL + " TEXT"
    + ")";


    /**
     * One row per survey: the barcode, twenty-four answer columns and a delivery status.
     */
    private static final String CREATE_SURVEY_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_SURVEY + "( "
                    + KEY_ID + " INTEGER PRIMARY KEY,"
                    + KEY_BARCODE + " TEXT,"
                    + KEY_Q1 + " TEXT,"
                    + KEY_Q2 + " TEXT,"
                    + KEY_Q3 + " TEXT,"
                    + KEY_Q4 + " TEXT,"
                    + KEY_Q5 + " TEXT,"
                    + KEY_Q5A + " TEXT,"
                    + KEY_Q6A1 + " TEXT,"
                    + KEY_Q6A2 + " TEXT,"
                    + KEY_Q6B1 + " TEXT,"
                    + KEY_Q6B2 + " TEXT,"
                    + KEY_Q6C1 + " TEXT,"
                    + KEY_Q6C2 + " TEXT,"
                    + KEY_Q7A + " TEXT,"
                    + KEY_Q7B + " TEXT,"
                    + KEY_Q7C + " TEXT,"
                    + KEY_Q8 + " TEXT,"
                    + KEY_Q9 + " TEXT,"
                    + KEY_Q10 + " TEXT,"
                    + KEY_Q11 + " TEXT,"
                    + KEY_Q11A + " TEXT,"
                    + KEY_Q12 + " TEXT,"
                    + KEY_Q12A + " TEXT,"
                    + KEY_Q13 + " TEXT,"
                    + KEY_Q13A + " TEXT,"
                    + KEY_STATUS + " TEXT"
                    +"  )";





	/**
	 * Runs once when the database file is first created. IF NOT EXISTS makes each statement
	 * harmless if the table is already there.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_REGISTRATION_TABLE);
		db.execSQL(CREATE_CHECKUP_TABLE);
		db.execSQL(CREATE_FAMILY_TABLE);
		db.execSQL(CREATE_USER_TABLE);
        db.execSQL(CREATE_PROJECT_INFO_TABLE);
        db.execSQL(CREATE_SURVEY_TABLE);
	}

	/**
	 * Ignores oldVersion and newVersion: any upgrade drops all six tables and rebuilds an empty
	 * schema through onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_CHECKUP);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_REGISTRATION);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_FAMILY);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_USER);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_SITE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_SURVEY);
		onCreate(db);
	}
	
	/**
	 * Inserts one checkup row from the item's getters. SQLiteDatabase.insert returns -1 on failure
	 * rather than throwing, and that result is not returned to the caller.
	 */
	public void addCheckUpData(CheckUpItem chItem){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_REG, chItem.get_reg_no());
		values.put(KEY_CHECK_DATE, chItem.get_checkup_date());
		values.put(KEY_HEIGHT, chItem.get_height());
		values.put(KEY_WEIGHT, chItem.get_weight());
		values.put(KEY_BMI, chItem.get_bmi());
		values.put(KEY_WAIST, chItem.get_waist());
		values.put(KEY_HIP, chItem.get_hip());
		values.put(KEY_WHR, chItem.get_whr());
		values.put(KEY_BTEMP, chItem.get_body_temp());
		values.put(KEY_OXY_BLOOD, chItem.get_oxy_blood());
		values.put(KEY_BGLUCOSE, chItem.get_blood_glucose());
        values.put(KEY_BGTYPE, chItem.get_blood_glucose_type());
        values.put(KEY_HEMOGLOBIN, chItem.get_hemoglobin());
		values.put(KEY_BP_SYS, chItem.get_bp_sys());
		values.put(KEY_BP_DIA, chItem.get_bp_dia());
		values.put(KEY_CHOLESTEROL, chItem.getCholesterol());
		values.put(KEY_UTYPE, chItem.get_urinary_glucose());
		values.put(KEY_UP, chItem.get_urinary_protein());
		values.put(KEY_UU, chItem.get_urinary_urobilinogen());
		values.put(KEY_ARR, chItem.get_arrhythmia());
		values.put(KEY_RATE, chItem.get_rate());
		values.put(KEY_UACID, chItem.getUric_acid());
        values.put(KEY_HBSAG, chItem.getHbsag());
        values.put(KEY_ADDTEST, chItem.getAdditional_test());
		values.put(KEY_CSTATUS, chItem.get_color_status());
		// Status comes from the item; only rows stored as 'Undelivered' are picked up by
		// getAllUndCheckup and getUndCheckupDataCount.
		values.put(KEY_STATUS, chItem.get_status());
		// The register name goes into the username column; getAllUndCheckup, getLastCheckup and
		// editLastCheckup map it back the same way.
		values.put(KEY_USERNAME, chItem.getRegister_name());
		values.put(KEY_BLOOD_GROUP, chItem.getBlood_group());
		values.put(KEY_DONOR, chItem.getDonor());
		values.put(KEY_SMOKING, chItem.getSmoking_val());
		
		db.insert(TABLE_CHECKUP, null, values);
		db.close();
		
	}
	
	/**
	 * Inserts one registration row. The barcode, old barcode, note and create/update audit columns
	 * are not written and stay null.
	 */
	public void addSubject(RegistrationItem regItem){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
        values.put(KEY_REG, regItem.getReg_no());
        values.put(KEY_FAMILY_ID, regItem.getFamily_id());
        values.put(KEY_REG_DATE, regItem.getReg_date());
        values.put(KEY_FIRST_NAME, regItem.getFirst_name());
        values.put(KEY_LAST_NAME, regItem.getLast_name());
        values.put(KEY_SEX, regItem.getSex());
        values.put(KEY_MARITAL_STS, regItem.getMarital_sts());
        values.put(KEY_NID, regItem.getNid());
        values.put(KEY_BID, regItem.getBid());
        values.put(KEY_BLOOD_GROUP, regItem.getBlood_group());
        values.put(KEY_DOB, regItem.getDate_of_birth());
        values.put(KEY_AGE, regItem.getAge());
        values.put(KEY_ADDRESS, regItem.getAddress());
        values.put(KEY_REGISTRAR, regItem.getRegistrar());
        values.put(KEY_MOBILE, regItem.getMobile());
        values.put(KEY_SITE, regItem.getSite_id());
        values.put(KEY_USERNAME, regItem.getUsername());
        values.put(KEY_PASSWORD, regItem.getPassword());
        values.put(KEY_GUARDIAN, regItem.getGuardian_name());
        values.put(KEY_EMAIL, regItem.getEmail());
        // The stored status decides whether getAllUndSubjects and getUndRegistrationDataCount see
        // this row.
        values.put(KEY_STATUS, regItem.getStatus());

		db.insert(TABLE_REGISTRATION, null, values);
		db.close();
	}
	
	/**
	 * Returns the new local row id (or -1 if the insert fails). updateFamilyIdOfMember matches
	 * members by "local" plus this id, so id 7 corresponds to family_id "local7".
	 */
	public int addFamily(Family family){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
        values.put(KEY_SERVER_ID, family.getServer_id());
        values.put(KEY_FAMILY_TITLE, family.gethousehold_name());
        values.put(KEY_PRIMARY_CONTACT, family.getPrimary_contact_person());
        values.put(KEY_FAMILY_SITE, family.getPhc_site_id());
        values.put(KEY_FAMILY_NOTE, family.getfamily_note());
        values.put(KEY_REGISTRAR, family.getRegister_name());
        values.put(KEY_REG_DATE, family.getRegistration_date());

		// insert returns a long row id; the cast to int keeps small ids intact.
		int regId = (int) db.insert(TABLE_FAMILY, null, values);
		db.close();
		return regId;
	}

    /**
     * Adds one login row; existing users with the same username are not replaced, and getUserInfo
     * returns the first match.
     */
    public void addUser(User user){
        SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_SERVER_ID, user.getServerId());
            values.put(KEY_USERNAME, user.getUserName());
            values.put(KEY_EMAIL, user.getEmail());
            values.put(KEY_PASSWORD, user.getPassword());

        db.insert(TABLE_USER, null, values);
        db.close();
    }

    /**
     * The site's server id goes into the server_id column through KEY_SITE_ID; the getSiteNameById
     * and getAutoBarById lookups match on it.
     */
    public void addSite(Site site){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_SITE_ID, site.getServerId());
        values.put(KEY_TITLE, site.getSiteName());
        values.put(KEY_TITLE_SITE, site.getSiteTitle());
        values.put(KEY_ADDRESS1, site.getAddress_1());
        values.put(KEY_ADDRESS2, site.getAddress_2());
        values.put(KEY_PHONE, site.getPhone());
        values.put(KEY_AUTOBARID, site.getAuto_barcode_generator());
        values.put(KEY_LOGO_IMAGE_URL, site.getLogo_image_url());

        db.insert(TABLE_SITE, null, values);
        db.close();
    }


    /**
     * Reads the list purely by position and never checks the pair names. Index 1 is skipped, and
     * indices 2 to 25 fill the twenty-four answers from question 1 through 13a in order. A list
     * shorter than 26 entries makes List.get throw IndexOutOfBoundsException before anything is
     * written.
     */
    public void addSurvey(List<NameValuePair> params, String status){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Answers start at index 2 of the list; index 0 holds the barcode
        values.put(KEY_BARCODE, params.get(0).getValue());
        // Each answer is logged with its parameter name, so the debug log shows whether the list
        // order matches the columns.
        Log.d("NameVal" ,params.get(2).getName()+":-: "+params.get(2).getValue());
        values.put(KEY_Q1, params.get(2).getValue());
        Log.d("NameVal" ,params.get(3).getName()+":-: "+params.get(3).getValue());
        values.put(KEY_Q2, params.get(3).getValue());
        Log.d("NameVal" ,params.get(4).getName()+":-: "+params.get(4).getValue());
        values.put(KEY_Q3, params.get(4).getValue());
        Log.d("NameVal" ,params.get(5).getName()+":-: "+params.get(5).getValue());
        values.put(KEY_Q4, params.get(5).getValue());
        Log.d("NameVal" ,params.get(6).getName()+":-: "+params.get(6).getValue());
        values.put(KEY_Q5, params.get(6).getValue());
        Log.d("NameVal" ,params.get(7).getName()+":-: "+params.get(7).getValue());
        values.put(KEY_Q5A, params.get(7).getValue());
        Log.d("NameVal" ,params.get(8).getName()+":-: "+params.get(8).getValue());
        values.put(KEY_Q6A1, params.get(8).getValue());
        Log.d("NameVal" ,params.get(9).getName()+":-: "+params.get(9).getValue());
        values.put(KEY_Q6A2, params.get(9).getValue());
        Log.d("NameVal" ,params.get(10).getName()+":-: "+params.get(10).getValue());
        values.put(KEY_Q6B1, params.get(10).getValue());
        Log.d("NameVal" ,params.get(11).getName()+":-: "+params.get(11).getValue());
        values.put(KEY_Q6B2, params.get(11).getValue());
        Log.d("NameVal" ,params.get(12).getName()+":-: "+params.get(12).getValue());
        values.put(KEY_Q6C1, params.get(12).getValue());
        Log.d("NameVal" ,params.get(13).getName()+":-: "+params.get(13).getValue());
        values.put(KEY_Q6C2, params.get(13).getValue());
        Log.d("NameVal" ,params.get(14).getName()+":-: "+params.get(14).getValue());
        values.put(KEY_Q7A, params.get(14).getValue());
        Log.d("NameVal" ,params.get(15).getName()+":-: "+params.get(15).getValue());
        values.put(KEY_Q7B, params.get(15).getValue());
        Log.d("NameVal" ,params.get(16).getName()+":-: "+params.get(16).getValue());
        values.put(KEY_Q7C, params.get(16).getValue());
        Log.d("NameVal" ,params.get(17).getName()+":-: "+params.get(17).getValue());
        values.put(KEY_Q8, params.get(17).getValue());
        Log.d("NameVal" ,params.get(18).getName()+":-: "+params.get(18).getValue());
        values.put(KEY_Q9, params.get(18).getValue());
        Log.d("NameVal" ,params.get(19).getName()+":-: "+params.get(19).getValue());
        values.put(KEY_Q10, params.get(19).getValue());
        Log.d("NameVal" ,params.get(20).getName()+":-: "+params.get(20).getValue());
        values.put(KEY_Q11, params.get(20).getValue());
        Log.d("NameVal" ,params.get(21).getName()+":-: "+params.get(21).getValue());
        values.put(KEY_Q11A, params.get(21).getValue());
        Log.d("NameVal" ,params.get(22).getName()+":-: "+params.get(22).getValue());
        values.put(KEY_Q12, params.get(22).getValue());
        Log.d("NameVal" ,params.get(23).getName()+":-: "+params.get(23).getValue());
        values.put(KEY_Q12A, params.get(23).getValue());
        Log.d("NameVal" ,params.get(24).getName()+":-: "+params.get(24).getValue());
        values.put(KEY_Q13, params.get(24).getValue());
        Log.d("NameVal" ,params.get(25).getName()+":-: "+params.get(25).getValue());
        values.put(KEY_Q13A, params.get(25).getValue());

        Log.d("NameVal" ,"Status: "+status);
        // The caller decides the status; getSingleUndSurvey and getUndSurveyDataCount only see
        // rows stored as 'Undelivered'.
        values.put(KEY_STATUS, status);

        int regId = (int) db.insert(TABLE_SURVEY, null, values);


        db.close();



    }


    /**
     * Builds the upload parameters for a single pending survey, because LIMIT 1 lets the loop run
     * at most once. On a match it returns 27 pairs in this order: api_key, barcode, the 24 answers
     * and the local id. With no pending survey it returns an empty list rather than null.
     */
    public List<NameValuePair> getSingleUndSurvey(Context mlContext){
        // Read before the query, so it is needed even when no survey is pending.
        String apiKey = SharedPref.getApiKey(mlContext);
        List<NameValuePair> surverys = new ArrayList<NameValuePair>();
        SQLiteDatabase db = this.getReadableDatabase();
        String allSurveysQuery = "SELECT * FROM " + TABLE_SURVEY + " where " + KEY_STATUS + " = 'Undelivered'" + " LIMIT 1";
        Cursor cursor = db.rawQuery(allSurveysQuery, null);
        if(cursor.moveToFirst()){
            // Added only when a row exists, so an empty result means nothing to send. The key's
            // bytes use the platform default charset and are Base64-encoded without line breaks.
            surverys.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
            do{

                surverys.add(new BasicNameValuePair("barcode", cursor.getString(cursor.getColumnIndex(KEY_BARCODE))));
                surverys.add(new BasicNameValuePair("question_no_1", cursor.getString(cursor.getColumnIndex(KEY_Q1))));
                surverys.add(new BasicNameValuePair("question_no_2", cursor.getString(cursor.getColumnIndex(KEY_Q2))));
                surverys.add(new BasicNameValuePair("question_no_3", cursor.getString(cursor.getColumnIndex(KEY_Q3))));
                surverys.add(new BasicNameValuePair("question_no_4", cursor.getString(cursor.getColumnIndex(KEY_Q4))));
                surverys.add(new BasicNameValuePair("question_no_5", cursor.getString(cursor.getColumnIndex(KEY_Q5))));
                surverys.add(new BasicNameValuePair("question_no_5a", cursor.getString(cursor.getColumnIndex(KEY_Q5A))));
                surverys.add(new BasicNameValuePair("question_no_6a1", cursor.getString(cursor.getColumnIndex(KEY_Q6A1))));
                surverys.add(new BasicNameValuePair("question_no_6a2", cursor.getString(cursor.getColumnIndex(KEY_Q6A2))));
                surverys.add(new BasicNameValuePair("question_no_6b1", cursor.getString(cursor.getColumnIndex(KEY_Q6B1))));
                surverys.add(new BasicNameValuePair("question_no_6b2", cursor.getString(cursor.getColumnIndex(KEY_Q6B2))));
                surverys.add(new BasicNameValuePair("question_no_6c1", cursor.getString(cursor.getColumnIndex(KEY_Q6C1))));
                surverys.add(new BasicNameValuePair("question_no_6c2", cursor.getString(cursor.getColumnIndex(KEY_Q6C2))));
                surverys.add(new BasicNameValuePair("question_no_7a", cursor.getString(cursor.getColumnIndex(KEY_Q7A))));
                surverys.add(new BasicNameValuePair("question_no_7b", cursor.getString(cursor.getColumnIndex(KEY_Q7B))));
                surverys.add(new BasicNameValuePair("question_no_7c", cursor.getString(cursor.getColumnIndex(KEY_Q7C))));
                surverys.add(new BasicNameValuePair("question_no_8", cursor.getString(cursor.getColumnIndex(KEY_Q8))));
                surverys.add(new BasicNameValuePair("question_no_9", cursor.getString(cursor.getColumnIndex(KEY_Q9))));
                surverys.add(new BasicNameValuePair("question_no_10", cursor.getString(cursor.getColumnIndex(KEY_Q10))));
                surverys.add(new BasicNameValuePair("question_no_11", cursor.getString(cursor.getColumnIndex(KEY_Q11))));
                surverys.add(new BasicNameValuePair("question_no_11a", cursor.getString(cursor.getColumnIndex(KEY_Q11A))));
                surverys.add(new BasicNameValuePair("question_no_12", cursor.getString(cursor.getColumnIndex(KEY_Q12))));
                surverys.add(new BasicNameValuePair("question_no_12a", cursor.getString(cursor.getColumnIndex(KEY_Q12A))));
                surverys.add(new BasicNameValuePair("question_no_13", cursor.getString(cursor.getColumnIndex(KEY_Q13))));
                surverys.add(new BasicNameValuePair("question_no_13a", cursor.getString(cursor.getColumnIndex(KEY_Q13A))));
                // The local row id is sent last; updateSurvey matches this same value against the
                // id column to mark the row delivered.
                surverys.add(new BasicNameValuePair("id", cursor.getString(cursor.getColumnIndex(KEY_ID))));
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return surverys;
    }

    /**
     * Sets status to 'Delivered' on the row whose id equals key, which removes it from
     * getSingleUndSurvey and getUndSurveyDataCount. If no row matches, update changes nothing and
     * no error is raised.
     */
    public void updateSurvey(String key){
        SQLiteDatabase db = this.getReadableDatabase();
        String[] e = {key};
        ContentValues newValues = new ContentValues();
        newValues.put(KEY_STATUS, "Delivered");
        db.update(TABLE_SURVEY, newValues, "id=?", e);
        db.close();
    }



	/**
	 * Looks a subject up by reg_no, not by local id. It returns the first matching row as a fully
	 * filled RegistrationItem, or null when none matches.
	 */
	public RegistrationItem getSubject(String reg_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_REGISTRATION + " where "+KEY_REG+" = ?", new String[] { reg_id });
        RegistrationItem subject = null;

        if(cursor.moveToFirst()){
        	subject = new RegistrationItem();
            subject.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
            subject.setFamily_id(cursor.getString(cursor.getColumnIndex(KEY_FAMILY_ID)));
        	subject.setReg_no(cursor.getString(cursor.getColumnIndex(KEY_REG)));
            subject.setUsername(cursor.getString(cursor.getColumnIndex(KEY_USERNAME)));
            subject.setEmail(cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
            subject.setPassword(cursor.getString(cursor.getColumnIndex(KEY_PASSWORD)));
        	subject.setReg_date(cursor.getString(cursor.getColumnIndex(KEY_REG_DATE)));
            subject.setGuardian_name(cursor.getString(cursor.getColumnIndex(KEY_GUARDIAN)));
        	subject.setFirst_name(cursor.getString(cursor.getColumnIndex(KEY_FIRST_NAME)));
        	subject.setLast_name(cursor.getString(cursor.getColumnIndex(KEY_LAST_NAME)));
        	subject.setSex(cursor.getString(cursor.getColumnIndex(KEY_SEX)));
        	subject.setMarital_sts(cursor.getString(cursor.getColumnIndex(KEY_MARITAL_STS)));
        	subject.setNid(cursor.getString(cursor.getColumnIndex(KEY_NID)));
        	subject.setBid(cursor.getString(cursor.getColumnIndex(KEY_BID)));
        	subject.setBlood_group(cursor.getString(cursor.getColumnIndex(KEY_BLOOD_GROUP)));
        	subject.setDate_of_birth(cursor.getString(cursor.getColumnIndex(KEY_DOB)));
        	subject.setAge(cursor.getString(cursor.getColumnIndex(KEY_AGE)));
        	subject.setAddress(cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
        	subject.setRegistrar(cursor.getString(cursor.getColumnIndex(KEY_REGISTRAR)));
        	subject.setMobile(cursor.getString(cursor.getColumnIndex(KEY_MOBILE)));
        	subject.setSite_id(cursor.getString(cursor.getColumnIndex(KEY_SITE)));
        	subject.setStatus(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
        }else{
        	subject = null;
        }
        
        return subject;
	}

	
	/**
	 * Returns every checkup whose status is 'Undelivered', or null rather than an empty list when
	 * none is pending. Fields 0 to 24 are read by position, so the projection order below fixes
	 * which index means what: 8 is body temperature and 10 is blood glucose.
	 */
	public List<CheckUpItem> getAllUndCheckup() {
		List<CheckUpItem> checkupList = new ArrayList<CheckUpItem>();

        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_CHECKUP, new String[] { KEY_REG,
        		KEY_CHECK_DATE,
        		KEY_HEIGHT, 
        		KEY_WEIGHT, 
        		KEY_BMI, 
        		KEY_WAIST, 
        		KEY_HIP, 
                KEY_WHR,
        		KEY_BTEMP,
        		KEY_OXY_BLOOD,
        		KEY_BGLUCOSE,
                KEY_BGTYPE,
        		KEY_BP_SYS,
        		KEY_BP_DIA,
        		KEY_UTYPE,
        		KEY_UP,
        		KEY_UU,
        		KEY_ARR,
        		KEY_RATE,
        		KEY_CSTATUS,
        		KEY_HEMOGLOBIN,
        		KEY_CHOLESTEROL,
                KEY_UACID,
                KEY_HBSAG,
                KEY_ADDTEST,
                KEY_USERNAME,
                KEY_ID,
                KEY_BLOOD_GROUP,
                KEY_DONOR,
                KEY_SMOKING}, KEY_STATUS+"=?",
                new String[] { "Undelivered" }, null, null, null, null);



        if (cursor.moveToFirst()) {
            do {
                // US symbols force '.' as the decimal separator whatever the device locale.
                // "###.##" keeps at most two decimals and drops trailing zeros.
                DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
                String tempBtemp = cursor.getString(8);
                String tempGlucose = cursor.getString(10);
                String bTempString = null;
                String glucoseString = null;
                Double bTempDouble, glucoseDouble;
                // Body temperature is converted to Fahrenheit, glucose from mmol/L to mg/dL
                if (tempBtemp != null && !tempBtemp.equals("")) {
                    bTempDouble = Double.valueOf(tempBtemp);
                    // For example, 37 becomes 37*1.8+32 = 98.6, formatted "98.6". The stored row
                    // keeps the original value, so only the returned item holds the converted one.
                    bTempString = String.valueOf(df2.format((bTempDouble * 1.8) + 32));
                }
                if (tempGlucose != null && !tempGlucose.equals("")) {
                    glucoseDouble = Double.valueOf(tempGlucose);
                    // For example, 6.1 becomes 6.1*18 = 109.8, formatted "109.8", and 5.5 becomes
                    // 99, formatted "99".
                    glucoseString = String.valueOf(df2.format((glucoseDouble * 18.0)));
                }

                CheckUpItem checkup = new CheckUpItem();
                // Positions 0 to 24 follow the projection list above; the converted temperature
                // and glucose replace positions 8 and 10.
                checkup.set_reg_no(cursor.getString(0));
                checkup.set_checkup_date(cursor.getString(1));
                checkup.set_height(cursor.getString(2));
                checkup.set_weight(cursor.getString(3));
                checkup.set_bmi(cursor.getString(4));
                checkup.set_waist(cursor.getString(5));
                checkup.set_hip(cursor.getString(6));
                checkup.set_whr(cursor.getString(7));
                checkup.set_body_temp(bTempString);
                checkup.set_oxy_blood(cursor.getString(9));
                checkup.set_blood_glucose(glucoseString);
                checkup.set_blood_glucose_type(cursor.getString(11));
                checkup.set_bp_sys(cursor.getString(12));
                checkup.set_bp_dia(cursor.getString(13));
                checkup.set_urinary_glucose(cursor.getString(14));
                checkup.set_urinary_protein(cursor.getString(15));
                checkup.set_urinary_urobilinogen(cursor.getString(16));
                checkup.set_arrhythmia(cursor.getString(17));
                checkup.set_rate(cursor.getString(18));
                checkup.set_color_status(cursor.getString(19));
                checkup.set_hemoglobin(cursor.getString(20));
                checkup.setCholesterol(cursor.getString(21));
                checkup.setUric_acid(cursor.getString(22));
                checkup.setHbsag(cursor.getString(23));
                checkup.setAdditional_test(cursor.getString(24));
                // The remaining fields are looked up by column name, so their place in the
                // projection does not matter.
                checkup.setRegister_name(cursor.getString(cursor.getColumnIndex(KEY_USERNAME)));
                checkup.set_id(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                checkup.setBlood_group(cursor.getString(cursor.getColumnIndex(KEY_BLOOD_GROUP)));
                checkup.setDonor(cursor.getString(cursor.getColumnIndex(KEY_DONOR)));
                checkup.setSmoking_val(cursor.getString(cursor.getColumnIndex(KEY_SMOKING)));
                checkupList.add(checkup);
            } while (cursor.moveToNext());
        }else {
            checkupList = null;
        }
        return checkupList;
	}


    /**
     * Returns every registration with status 'Undelivered', filled field by field like getSubject,
     * or null when there are none.
     */
    public List<RegistrationItem> getAllUndSubjects(Context context) {
        List<RegistrationItem> subjectList = new ArrayList<RegistrationItem>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_REGISTRATION + " where "+ KEY_STATUS + " = ?", new String[] { "Undelivered" });
        if(cursor.moveToFirst()){
            do{
                RegistrationItem subject = new RegistrationItem();
                subject.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                subject.setFamily_id(cursor.getString(cursor.getColumnIndex(KEY_FAMILY_ID)));
                subject.setReg_no(cursor.getString(cursor.getColumnIndex(KEY_REG)));
                subject.setUsername(cursor.getString(cursor.getColumnIndex(KEY_USERNAME)));
                subject.setEmail(cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
                subject.setPassword(cursor.getString(cursor.getColumnIndex(KEY_PASSWORD)));
                subject.setReg_date(cursor.getString(cursor.getColumnIndex(KEY_REG_DATE)));
                subject.setGuardian_name(cursor.getString(cursor.getColumnIndex(KEY_GUARDIAN)));
                subject.setFirst_name(cursor.getString(cursor.getColumnIndex(KEY_FIRST_NAME)));
                subject.setLast_name(cursor.getString(cursor.getColumnIndex(KEY_LAST_NAME)));
                subject.setSex(cursor.getString(cursor.getColumnIndex(KEY_SEX)));
                subject.setMarital_sts(cursor.getString(cursor.getColumnIndex(KEY_MARITAL_STS)));
                subject.setNid(cursor.getString(cursor.getColumnIndex(KEY_NID)));
                subject.setBid(cursor.getString(cursor.getColumnIndex(KEY_BID)));
                subject.setBlood_group(cursor.getString(cursor.getColumnIndex(KEY_BLOOD_GROUP)));
                subject.setDate_of_birth(cursor.getString(cursor.getColumnIndex(KEY_DOB)));
                subject.setAge(cursor.getString(cursor.getColumnIndex(KEY_AGE)));
                subject.setAddress(cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
                subject.setRegistrar(cursor.getString(cursor.getColumnIndex(KEY_REGISTRAR)));
                subject.setMobile(cursor.getString(cursor.getColumnIndex(KEY_MOBILE)));
                subject.setSite_id(cursor.getString(cursor.getColumnIndex(KEY_SITE)));
                subject.setStatus(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                subjectList.add(subject);
            }while(cursor.moveToNext());
        }else{
            subjectList = null;
        }

        return subjectList;
    }

	/**
	 * Selects families whose server_id is the empty string. The local row id goes into
	 * android_family_id, which is the value updateFamily later expects as familyId. Returns null
	 * when every family has been synced.
	 */
	public List<Family> getAllUndFamilies(Context context) {
		List<Family> familyList = new ArrayList<Family>();
		SQLiteDatabase db = this.getReadableDatabase();
		String queryForUnd = "SELECT * FROM " + TABLE_FAMILY + " WHERE "+ KEY_SERVER_ID + " = ''";
		Cursor cursor = db.rawQuery(queryForUnd, null);
		if(cursor.moveToFirst()){
			do{
				Family family = new Family();
				family.setandroid_family_id(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                family.setfamily_note(cursor.getString(cursor.getColumnIndex(KEY_FAMILY_NOTE)));
				family.sethousehold_name(cursor.getString(cursor.getColumnIndex(KEY_FAMILY_TITLE)));
				family.setPhc_site_id(cursor.getString(cursor.getColumnIndex(KEY_FAMILY_SITE)));
				family.setPrimary_contact_person(cursor.getString(cursor.getColumnIndex(KEY_PRIMARY_CONTACT)));
				family.setRegister_name(cursor.getString(cursor.getColumnIndex(KEY_REGISTRAR)));
				family.setRegistration_date(cursor.getString(cursor.getColumnIndex(KEY_REG_DATE)));
				familyList.add(family);
			}while(cursor.moveToNext());
		}else{
			familyList = null;
		}
		return familyList;
	}

    /**
     * Unlike getAllUndFamilies, this also copies server_id, so callers can tell synced families
     * from pending ones. Returns null when the table is empty.
     */
    public List<Family> getAllFamilies() {
        List<Family> familyList = new ArrayList<Family>();
        if(!familyList.isEmpty()) familyList.clear();
        SQLiteDatabase db = this.getReadableDatabase();
        String queryForFamily = "SELECT * FROM "+ TABLE_FAMILY;
        Cursor cursor = db.rawQuery(queryForFamily, null);
        if(cursor.moveToFirst()){
            do{
                Family family = new Family();
                family.setandroid_family_id(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                family.setfamily_note(cursor.getString(cursor.getColumnIndex(KEY_FAMILY_NOTE)));
                family.sethousehold_name(cursor.getString(cursor.getColumnIndex(KEY_FAMILY_TITLE)));
                family.setPhc_site_id(cursor.getString(cursor.getColumnIndex(KEY_FAMILY_SITE)));
                family.setPrimary_contact_person(cursor.getString(cursor.getColumnIndex(KEY_PRIMARY_CONTACT)));
                family.setRegister_name(cursor.getString(cursor.getColumnIndex(KEY_REGISTRAR)));
                family.setRegistration_date(cursor.getString(cursor.getColumnIndex(KEY_REG_DATE)));
                family.setServer_id(cursor.getString(cursor.getColumnIndex(KEY_SERVER_ID)));
                familyList.add(family);
            }while(cursor.moveToNext());
        }else{
            familyList = null;
        }
        return familyList;
    }


    /**
     * Finds the registration by local id and writes back its own values for the listed columns. As
     * a result, only site_id, which becomes the current location id from SharedPref, and status,
     * which becomes message, actually change. Nothing happens if the id matches no row.
     */
    public void updateSubject(String regId, Context context, String message){
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        String qry = "select * from " + TABLE_REGISTRATION + " where "+KEY_ID+" = ?";
        Cursor cursor = db.rawQuery(qry, new String[] { regId} );
        if(cursor.moveToFirst()){

            values.put(KEY_REG, cursor.getString(cursor.getColumnIndex(KEY_REG)));
            values.put(KEY_FAMILY_ID, cursor.getString(cursor.getColumnIndex(KEY_FAMILY_ID)));
            values.put(KEY_REG_DATE, cursor.getString(cursor.getColumnIndex(KEY_REG_DATE)));
            values.put(KEY_FIRST_NAME, cursor.getString(cursor.getColumnIndex(KEY_FIRST_NAME)));
            values.put(KEY_LAST_NAME, cursor.getString(cursor.getColumnIndex(KEY_LAST_NAME)));
            values.put(KEY_SEX, cursor.getString(cursor.getColumnIndex(KEY_SEX)));
            values.put(KEY_MARITAL_STS, cursor.getString(cursor.getColumnIndex(KEY_MARITAL_STS)));
            values.put(KEY_NID, cursor.getString(cursor.getColumnIndex(KEY_NID)));
            values.put(KEY_BID, cursor.getString(cursor.getColumnIndex(KEY_BID)));
            values.put(KEY_BLOOD_GROUP, cursor.getString(cursor.getColumnIndex(KEY_BLOOD_GROUP)));
            values.put(KEY_DOB, cursor.getString(cursor.getColumnIndex(KEY_DOB)));
            values.put(KEY_AGE, cursor.getString(cursor.getColumnIndex(KEY_AGE)));
            values.put(KEY_ADDRESS, cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
            values.put(KEY_REGISTRAR, cursor.getString(cursor.getColumnIndex(KEY_REGISTRAR)));
            values.put(KEY_MOBILE, cursor.getString(cursor.getColumnIndex(KEY_MOBILE)));
            values.put(KEY_USERNAME, cursor.getString(cursor.getColumnIndex(KEY_USERNAME)));
            values.put(KEY_PASSWORD, cursor.getString(cursor.getColumnIndex(KEY_PASSWORD)));
            values.put(KEY_GUARDIAN, cursor.getString(cursor.getColumnIndex(KEY_GUARDIAN)));
            values.put(KEY_EMAIL, cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
            values.put(KEY_SITE, SharedPref.getLocId(context));

            values.put(KEY_STATUS, message);
            String query = KEY_ID + " = ?";
            // The where argument is the id read back from the row, which is the same as regId.
            db.update(TABLE_REGISTRATION, values, query, new String[] { cursor.getString(cursor.getColumnIndex(KEY_ID)) });
        }
        db.close();
    }
    /**
     * Sets both reg_no and username to the barcode on the registration with the highest id. It
     * therefore has to follow the addSubject call for that subject before any other registration
     * is inserted. On an empty table the subquery yields null and no row is changed.
     */
    public void updateBarcode(String barcode){

        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues val = new ContentValues();
        val.put(KEY_REG, barcode);
        val.put(KEY_USERNAME, barcode);
        Log.e("regit test",barcode);

        // Applies to the most recently inserted registration
        db.update(TABLE_REGISTRATION,val,"id = (SELECT max(id) FROM registrationData)",null);

        db.close();
    }

    /**
     * Fetches the latest checkup for a registration number in two steps: the highest id for that
     * reg_no, then the row with that reg_no and id. Returns null when the registration has no
     * checkups.
     */
    public CheckUpItem getLastCheckup(String regno){
        SQLiteDatabase db = this.getReadableDatabase();


        // The highest id is the last added checkup
        String max_id = "";
    	Cursor ex_cursor = db.rawQuery("SELECT MAX(id) From checkUpData WHERE reg_no=?", new String[] { String.valueOf(regno) });
    	if(ex_cursor.moveToFirst() && !ex_cursor.isNull(0)){
       		max_id = ex_cursor.getString(0);
    	}

        
        // The projection defines positions 0 to 30 for the constructor call below: 0 id, 1 reg_no,
        // 2 date, 3 to 8 body measures, 9 temperature, 10 oxygen, 11 and 12 glucose and its type,
        // 13 and 14 blood pressure, up to 25 colour status and 26 status.
        Cursor cursor = db.query(TABLE_CHECKUP, new String[] { KEY_ID, KEY_REG,
        		KEY_CHECK_DATE,
        		KEY_HEIGHT, 
        		KEY_WEIGHT, 
        		KEY_BMI, 
        		KEY_WAIST, 
        		KEY_HIP, 
        		KEY_WHR,
        		KEY_BTEMP,
        		KEY_OXY_BLOOD,
        		KEY_BGLUCOSE,
                KEY_BGTYPE,
        		KEY_BP_SYS,
        		KEY_BP_DIA,
        		KEY_HEMOGLOBIN,
        		KEY_CHOLESTEROL,
        		KEY_UTYPE,
        		KEY_UP,
        		KEY_UU,
        		KEY_ARR,
        		KEY_RATE,
        		KEY_UACID,
                KEY_HBSAG,
                KEY_ADDTEST,
        		KEY_CSTATUS,
                KEY_STATUS,
                KEY_USERNAME,
                KEY_BLOOD_GROUP,
                KEY_DONOR,
                KEY_SMOKING}, KEY_REG+"=? AND " + KEY_ID + "=?",
                new String[] { regno, max_id}, null, null, null, null);
 
        CheckUpItem last_checkup;

        if (cursor.moveToFirst()) {
            // The arguments are not in projection order: blood pressure (13, 14) comes before
            // glucose (11, 12), and rate (21) before arrhythmia (20). Any change to the projection
            // or to the constructor must keep this pairing. Values are returned in stored units,
            // without the conversion done in getAllUndCheckup.
            last_checkup = new CheckUpItem(Integer.parseInt(cursor.getString(0)),
                    cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8),
                    cursor.getString(9), cursor.getString(10),
                    cursor.getString(13),
                    cursor.getString(14), cursor.getString(11),
                    cursor.getString(12), cursor.getString(15),
                    cursor.getString(16), cursor.getString(17),
                    cursor.getString(18), cursor.getString(19),
                    cursor.getString(21), cursor.getString(20),
                    cursor.getString(22), cursor.getString(23),
                    cursor.getString(24), cursor.getString(25),
                    cursor.getString(26), cursor.getString(cursor.getColumnIndex(KEY_USERNAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_BLOOD_GROUP)),
                    cursor.getString(cursor.getColumnIndex(KEY_DONOR)),
                    cursor.getString(cursor.getColumnIndex(KEY_SMOKING)));
        } else {
            last_checkup = null;
        }
        return last_checkup;
    }


    /**
     * Reads the checkup by local id and writes back its own values with status set to message, so
     * in effect only status changes. Indices 1 to 25 follow this method's projection, where
     * position 26 is username rather than status. Nothing happens for an unknown id.
     */
    public void updateCheckup(String chkId, String message){
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        Cursor cursor = db.query(TABLE_CHECKUP, new String[] { KEY_ID, KEY_REG,
                KEY_CHECK_DATE,
                KEY_HEIGHT,
                KEY_WEIGHT,
                KEY_BMI,
                KEY_WAIST,
                KEY_HIP,
                KEY_WHR,
                KEY_BTEMP,
                KEY_OXY_BLOOD,
                KEY_BGLUCOSE,
                KEY_BGTYPE,
                KEY_BP_SYS,
                KEY_BP_DIA,
                KEY_HEMOGLOBIN,
                KEY_CHOLESTEROL,
                KEY_UTYPE,
                KEY_UP,
                KEY_UU,
                KEY_ARR,
                KEY_RATE,
                KEY_UACID,
                KEY_HBSAG,
                KEY_ADDTEST,
                KEY_CSTATUS,
                KEY_USERNAME,
                KEY_BLOOD_GROUP,
                KEY_DONOR,
                KEY_SMOKING}, KEY_ID + "=?",
                new String[] { chkId}, null, null, null, null);

        if(cursor.moveToFirst()){
            values.put(KEY_REG, cursor.getString(1));
            values.put(KEY_CHECK_DATE, cursor.getString(2));
            values.put(KEY_HEIGHT, cursor.getString(3));
            values.put(KEY_WEIGHT, cursor.getString(4));
            values.put(KEY_BMI, cursor.getString(5));
            values.put(KEY_WAIST, cursor.getString(6));
            values.put(KEY_HIP, cursor.getString(7));
            values.put(KEY_WHR, cursor.getString(8));
            values.put(KEY_BTEMP, cursor.getString(9));
            values.put(KEY_OXY_BLOOD, cursor.getString(10));
            values.put(KEY_BGLUCOSE, cursor.getString(11));
            values.put(KEY_BGTYPE, cursor.getString(12));
            values.put(KEY_BP_SYS, cursor.getString(13));
            values.put(KEY_BP_DIA, cursor.getString(14));
            values.put(KEY_HEMOGLOBIN, cursor.getString(15));
            values.put(KEY_CHOLESTEROL, cursor.getString(16));
            values.put(KEY_UTYPE, cursor.getString(17));
            values.put(KEY_UP, cursor.getString(18));
            values.put(KEY_UU, cursor.getString(19));
            values.put(KEY_ARR, cursor.getString(20));
            values.put(KEY_RATE, cursor.getString(21));
            values.put(KEY_UACID, cursor.getString(22));
            values.put(KEY_HBSAG, cursor.getString(23));
            values.put(KEY_ADDTEST, cursor.getString(24));
            values.put(KEY_CSTATUS, cursor.getString(25));
            values.put(KEY_USERNAME, cursor.getString(cursor.getColumnIndex(KEY_USERNAME)));
            values.put(KEY_STATUS, message);
            values.put(KEY_BLOOD_GROUP, cursor.getString(cursor.getColumnIndex(KEY_BLOOD_GROUP)));
            values.put(KEY_DONOR, cursor.getString(cursor.getColumnIndex(KEY_DONOR)));
            values.put(KEY_SMOKING, cursor.getString(cursor.getColumnIndex(KEY_SMOKING)));

            String query = KEY_ID + " = ?";
            db.update(TABLE_CHECKUP, values, query, new String[] { cursor.getString(0) });
        }
        db.close();
    }

    /**
     * Writes serverId into the family row, which takes it out of the pending family queries. It
     * then closes the database and re-points the family's members. The member step runs even when
     * familyId matches no family row.
     */
    public void updateFamily(String familyId, String serverId){
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        String qry = "SELECT * FROM "+ TABLE_FAMILY+" WHERE " + KEY_ID + " = ?";
        Cursor cursor = db.rawQuery(qry, new String[] { String.valueOf(familyId) });

        if(cursor.moveToFirst()){
            values.put(KEY_SERVER_ID, serverId);
            values.put(KEY_FAMILY_TITLE, cursor.getString(cursor.getColumnIndex(KEY_FAMILY_TITLE)));
            values.put(KEY_PRIMARY_CONTACT, cursor.getString(cursor.getColumnIndex(KEY_PRIMARY_CONTACT)));
            values.put(KEY_FAMILY_SITE, cursor.getString(cursor.getColumnIndex(KEY_FAMILY_SITE)));
            values.put(KEY_FAMILY_NOTE, cursor.getString(cursor.getColumnIndex(KEY_FAMILY_NOTE)));
            values.put(KEY_REGISTRAR, cursor.getString(cursor.getColumnIndex(KEY_REGISTRAR)));
            values.put(KEY_REG_DATE, cursor.getString(cursor.getColumnIndex(KEY_REG_DATE)));

            String query = KEY_ID + " = ?";
            db.update(TABLE_FAMILY, values, query, new String[] { String.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))) });
        }
        db.close();
        // Must run after the family is saved, so members always end up holding a server id that
        // the family table also knows.
        updateFamilyIdOfMember(familyId, serverId);
    }

    /**
     * For each registration whose family_id is "local" plus oldFamilyId, replaces family_id with
     * newFamilyId and writes every other listed column back unchanged. For example, oldFamilyId
     * "7" and newFamilyId "152" turn each "local7" member into "152".
     */
    public void updateFamilyIdOfMember(String oldFamilyId, String newFamilyId){
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        // Members of a not yet synced family carry the local id prefixed with "local"
        String qry = "SELECT * FROM "+ TABLE_REGISTRATION+" WHERE " + KEY_FAMILY_ID + " = ?";
        Cursor cursor = db.rawQuery(qry, new String[] { "local" + oldFamilyId });

        if(cursor.moveToFirst()){
            do {
                // The same ContentValues is reused across rows, but every key is put again on each
                // pass, so no value carries over from the previous member.
                values.put(KEY_REG, cursor.getString(cursor.getColumnIndex(KEY_REG)));
                values.put(KEY_FAMILY_ID, newFamilyId);
                values.put(KEY_REG_DATE, cursor.getString(cursor.getColumnIndex(KEY_REG_DATE)));
                values.put(KEY_FIRST_NAME, cursor.getString(cursor.getColumnIndex(KEY_FIRST_NAME)));
                values.put(KEY_LAST_NAME, cursor.getString(cursor.getColumnIndex(KEY_LAST_NAME)));
                values.put(KEY_SEX, cursor.getString(cursor.getColumnIndex(KEY_SEX)));
                values.put(KEY_MARITAL_STS, cursor.getString(cursor.getColumnIndex(KEY_MARITAL_STS)));
                values.put(KEY_NID, cursor.getString(cursor.getColumnIndex(KEY_NID)));
                values.put(KEY_BID, cursor.getString(cursor.getColumnIndex(KEY_BID)));
                values.put(KEY_BLOOD_GROUP, cursor.getString(cursor.getColumnIndex(KEY_BLOOD_GROUP)));
                values.put(KEY_DOB, cursor.getString(cursor.getColumnIndex(KEY_DOB)));
                values.put(KEY_AGE, cursor.getString(cursor.getColumnIndex(KEY_AGE)));
                values.put(KEY_ADDRESS, cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
                values.put(KEY_REGISTRAR, cursor.getString(cursor.getColumnIndex(KEY_REGISTRAR)));
                values.put(KEY_MOBILE, cursor.getString(cursor.getColumnIndex(KEY_MOBILE)));
                values.put(KEY_USERNAME, cursor.getString(cursor.getColumnIndex(KEY_USERNAME)));
                values.put(KEY_PASSWORD, cursor.getString(cursor.getColumnIndex(KEY_PASSWORD)));
                values.put(KEY_GUARDIAN, cursor.getString(cursor.getColumnIndex(KEY_GUARDIAN)));
                values.put(KEY_EMAIL, cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
                values.put(KEY_SITE, cursor.getString(cursor.getColumnIndex(KEY_SITE)));

                values.put(KEY_STATUS, cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                String query = KEY_ID + " = ?";
                db.update(TABLE_REGISTRATION, values, query, new String[] { String.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID))) });
            }while(cursor.moveToNext());
        }
        db.close();
    }

    /**
     * Overwrites an existing checkup, found by the item's id, with the item's values. checkup_date
     * is the one exception and keeps its stored value from cursor index 2. Status also comes from
     * the item, so the caller decides whether the edited row counts as 'Undelivered' again.
     * Nothing happens if the id is unknown.
     */
    public void editLastCheckup(CheckUpItem chItem){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_CHECKUP, new String[] { KEY_ID, KEY_REG,
            KEY_CHECK_DATE,
            KEY_HEIGHT,
            KEY_WEIGHT,
            KEY_BMI,
            KEY_WAIST,
            KEY_HIP,
            KEY_WHR,
            KEY_BTEMP,
            KEY_OXY_BLOOD,
            KEY_BGLUCOSE,
            KEY_BGTYPE,
            KEY_BP_SYS,
            KEY_BP_DIA,
            KEY_HEMOGLOBIN,
            KEY_CHOLESTEROL,
            KEY_UTYPE,
            KEY_UP,
            KEY_UU,
            KEY_ARR,
            KEY_RATE,
            KEY_UACID,
            KEY_HBSAG,
            KEY_ADDTEST,
            KEY_CSTATUS,
            KEY_BLOOD_GROUP,
            KEY_DONOR,
            KEY_SMOKING}, KEY_ID+"=?",
            new String[] { String.valueOf(chItem.get_id()) }, null, null, null, null);

            if (cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put(KEY_REG, chItem.get_reg_no());
                values.put(KEY_CHECK_DATE, cursor.getString(2));
                values.put(KEY_HEIGHT, chItem.get_height());
                values.put(KEY_WEIGHT, chItem.get_weight());
                values.put(KEY_BMI, chItem.get_bmi());
                values.put(KEY_WAIST, chItem.get_waist());
                values.put(KEY_HIP, chItem.get_hip());
                values.put(KEY_WHR, chItem.get_whr());
                values.put(KEY_BTEMP, chItem.get_body_temp());
                values.put(KEY_OXY_BLOOD, chItem.get_oxy_blood());
                values.put(KEY_BGLUCOSE, chItem.get_blood_glucose());
                values.put(KEY_BGTYPE, chItem.get_blood_glucose_type());
                values.put(KEY_HEMOGLOBIN,chItem.get_hemoglobin());
                values.put(KEY_CHOLESTEROL, chItem.getCholesterol());
                values.put(KEY_BP_SYS, chItem.get_bp_sys());
                values.put(KEY_BP_DIA, chItem.get_bp_dia());
                values.put(KEY_UTYPE, chItem.get_urinary_glucose());
                values.put(KEY_UP, chItem.get_urinary_protein());
                values.put(KEY_UU, chItem.get_urinary_urobilinogen());
                values.put(KEY_ARR, chItem.get_arrhythmia());
                values.put(KEY_RATE, chItem.get_rate());
                values.put(KEY_UACID, chItem.getUric_acid());
                values.put(KEY_HBSAG, chItem.getHbsag());
                values.put(KEY_ADDTEST, chItem.getAdditional_test());
                values.put(KEY_CSTATUS, chItem.get_color_status());
                values.put(KEY_STATUS, chItem.get_status());
                values.put(KEY_USERNAME, chItem.getRegister_name());
                values.put(KEY_BLOOD_GROUP, chItem.getBlood_group());
                values.put(KEY_DONOR, chItem.getDonor());
                values.put(KEY_SMOKING, chItem.getSmoking_val());
                String query = KEY_ID + " = ?";
                db.update(TABLE_CHECKUP, values, query, new String[] {cursor.getString(0) });
           }
        cursor.close();
        db.close();
    }

	/**
	 * Counts rows by selecting all of them and taking the cursor's row count; the counters below
	 * use the same pattern with their own table or filter.
	 */
	public int getUserCount() {
		String countQuery = "SELECT  * FROM " + TABLE_USER;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

    public int getSiteCount() {
        String countQuery = "SELECT  * FROM " + TABLE_SITE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }
	
	public int getCheckupDataCount() {
		String countQuery = "SELECT  * FROM " + TABLE_CHECKUP;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}
	
	/**
	 * True when at least one registration has this reg_no; getSubject would return the first of
	 * them.
	 */
	public boolean checkRegExists(String regId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_REGISTRATION + " WHERE " + KEY_REG + " = ?", new String[] { regId });
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        db.close();
        return exists;
    }
	
	public int getRegistrationDataCount() {
		String countQuery = "SELECT  * FROM " + TABLE_REGISTRATION;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	public int getFamilyDataCount() {
		String countQuery = "SELECT  * FROM " + TABLE_FAMILY;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}



    /**
     * Counts all surveys, delivered or not.
     */
    public int getSurveyDataCount() {
        String countQuery = "SELECT  * FROM " + TABLE_SURVEY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

	/**
	 * Uses the same 'Undelivered' filter as getAllUndSubjects, so the two agree on what is
	 * pending.
	 */
	public int getUndRegistrationDataCount() {
		String countQuery = "SELECT  * FROM " + TABLE_REGISTRATION + " WHERE "+ KEY_STATUS +" = 'Undelivered'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * Matches getAllUndFamilies: families whose server_id is still the empty string.
	 */
	public int getUndFamilyDataCount() {
		String countQuery = "SELECT  * FROM " + TABLE_FAMILY + " WHERE "+ KEY_SERVER_ID +" = ''";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}


	/**
	 * Matches the status filter of getAllUndCheckup.
	 */
	public int getUndCheckupDataCount() {
		String countQuery = "SELECT  * FROM " + TABLE_CHECKUP + " WHERE "+ KEY_STATUS +" = 'Undelivered'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}
	
	/**
	 * getSingleUndSurvey returns one of these rows per call, so this count shows how many
	 * send-and-mark rounds are left.
	 */
	public int getUndSurveyDataCount() {
		String countQuery = "SELECT  * FROM " + TABLE_SURVEY + " WHERE "+ KEY_STATUS +" = 'Undelivered'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

    /**
     * Returns the first user row with this username, or null if there is none. The returned User
     * carries the userName argument rather than the stored value.
     */
    public User getUserInfo(String userName){
        SQLiteDatabase db = this.getReadableDatabase();
        User user = null;
        String userQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "+ KEY_USERNAME + " = ?";
        Cursor cursor = db.rawQuery(userQuery, new String[] { String.valueOf(userName) });
        if (cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
            String serverId = cursor.getString(cursor.getColumnIndex(KEY_SERVER_ID));
            String email = cursor.getString(cursor.getColumnIndex(KEY_EMAIL));
            String password = cursor.getString(cursor.getColumnIndex(KEY_PASSWORD));
            user = new User(id, serverId, userName, email, password);
        }
        return user;
    }

    /**
     * Fills only the local id, server id, name and auto-barcode setting of each Site; the title,
     * addresses, phone and logo columns are not read. Returns null when there are no sites.
     */
    public ArrayList<Site> getSites(){
        ArrayList<Site> siteList = new ArrayList<Site>();
        SQLiteDatabase db = this.getReadableDatabase();
        String allSitesQuery = "SELECT * FROM " + TABLE_SITE;
        Cursor cursor = db.rawQuery(allSitesQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Site site = new Site();
                site.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                site.setServerId(cursor.getString(cursor.getColumnIndex(KEY_SITE_ID)));
                site.setSiteName(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
                site.setAuto_barcode_generator(cursor.getString(cursor.getColumnIndex(KEY_AUTOBARID)));
                siteList.add(site);
            } while (cursor.moveToNext());
        }else{
            siteList = null;
        }
        return siteList;
    }

    /**
     * Looks up by the site's server id, not the local row id, and returns "No Site" when nothing
     * matches.
     */
    public String getSiteNameById(String id){
        String siteName =  "No Site";
        SQLiteDatabase db = this.getReadableDatabase();
        String siteNameQuery = "SELECT * FROM " + TABLE_SITE + " WHERE " + KEY_SITE_ID + "=?";
        Cursor cursor = db.rawQuery(siteNameQuery, new String[] { String.valueOf(id) });
        if(cursor.moveToFirst()){
            siteName = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        }
        return siteName;
    }
    /**
     * Looks up by the site's server id, like getSiteNameById, and returns an empty string when no
     * site matches.
     */
    public String getAutoBarById(String id){
        String barcode =  "";
        SQLiteDatabase db = this.getReadableDatabase();
        String sitebarcodeQuery = "SELECT * FROM " + TABLE_SITE + " WHERE " + KEY_SITE_ID + "=?";
        Cursor cursor = db.rawQuery(sitebarcodeQuery, new String[] { String.valueOf(id) });
        if(cursor.moveToFirst()){
            barcode = cursor.getString(cursor.getColumnIndex(KEY_AUTOBARID));
        }
        return barcode;
    }

	/**
	 * A null where clause removes every row. Because id is INTEGER PRIMARY KEY without
	 * AUTOINCREMENT, SQLite takes the largest existing id plus one for new rows, so ids start
	 * again from 1 once the table is empty.
	 */
	public void deleteAllSubjects() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_REGISTRATION, null, null);
		db.close();
	}

    public void deleteAllCheckup() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CHECKUP, null, null);
        db.close();
    }

    /**
     * Removes all stored logins, after which getUserInfo returns null and getUserCount returns 0.
     */
    public void deleteUsers() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_USER, null, null);
        db.close();
    }

    /**
     * Clears all sites, so getSites returns null and getSiteNameById returns "No Site" until sites
     * are added again.
     */
    public void deleteSites() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SITE, null, null);
        db.close();
    }

    /**
     * Also removes surveys still marked 'Undelivered'.
     */
    public void deleteAllSurveys(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SURVEY, null, null);
        db.close();
    }

}
