/*
 * Only constants: string keys and labels, server URL prefixes, date-format patterns, a
 * temperature-unit code pair and five read-only lookup maps from integer codes or language labels
 * to drawables, text or locale tags. Nothing is computed and no state changes after class
 * initialisation, so there is no call order to follow. Several fields share the same text, so
 * matching is by value, not by field name.
 */
package com.jaltetix.phc_health.utils;

import com.jaltetix.phc_health.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no methods and is used only through its static members, so every reference reads the same
 * shared values.
 */
public class BaseString {
    /**
     * Groups together the optional-settings keys: the temperature-unit entry, the language
     * selection and the default flag.
     */
    public static final String PREFS_OPTSETTINGS = "Optional Settings";
    public static final String PREF_TEMP_UNIT = "temp_unit_pref";
    public static final String KEY_LANG_SELECTION = "Selected Language";
    public static final String defaultPref = "isDefaultChecked";
    public static final String LOCAL_TAG = "local";
    public static final String Online_Up_Stat = "OnlineUpdateStat";

    //-------user login variables-----------//
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_APIKEY = "apikey";
    public static final String KEY_FULLNAME = "fullName";
    public static final String KEY_LOGIN_STATUS = "login_status";
    /**
     * checkupId ("Check Up Id") and chkId ("Checkup Id") differ in spacing and case, so they are
     * separate keys and cannot be swapped.
     */
    public static final String checkupId = "Check Up Id";
    public static final String PREFS_REMEMBERME = "rememberMe";
    public static final String KEY_USER_NAME = "user_name";
    public static final String Up_Stat = "updateStat";
    public static final String PREFS_LOGINUSER = "User Info";
    public static final String PREFS_INPUT = "CheckUpData";
    public static final String PREFS_LANG = "Language Pref";

    //------health status value------//
    public static final String PREFS_HSTATVAL = "Worst Health Status";
    public static final String bmiStatVal = "BMI Status Value";
    public static final String whrStatVal = "WHR Status Value";
    public static final String bloodStatVal = "Blood Data Status Value";
    public static final String rateStatVal = "Rate Data Status Value";
    public static final String urinaryStatVal = "Urinary Data Status Value";
    public static final String otherStatVal = "Other Data Status Value";
    public static final String wStatVal = "Worst Status Value";
    public static final String TAG_MESSAGE = "message";
    public static final String TAG_SUCCESS = "success";

    //---------login check key-----------//
    public static final String TAG_APIKEY = "api_key";
    public static final String TAG_ROLE = "role_info";
    public static final String TAG_EMAIL = "email";
    public static final String TAG_PASSWORD = "password";
    public static final String TAG_USER_INFO = "user_info";
    public static final String TAG_FAMILY_CREATE_DATE = "registration_date";
    public static final String TAG_FAMILYTITLE = "household_name";
    public static final String TAG_USERNAME = "user_name";
    public static final String TAG_USERID = "user_id";
    public static final String TAG_SITEID = "phc_site_id";
    public static final String TAG_ACCOUNT_ID = "account_id";
    public static final String TAG_NOTE = "family_note";
    public static final String TAG_CON_PERSON = "primary_contact_person";
    public static final String TAG_FAMILY_SERVER_ID = "family_server_id";
    //Prefix of url
    public static final String serverUrlPrefix = "https://health-server.example/api/phc_api/";
    public static final String serverUrlPrefixNew = "https://health-server.example/apiv2/";
    /**
     * Image URLs are built from a separate prefix, so changing the API prefixes above does not
     * move the signature images.
     */
    public static final String serverUrlPrefixForImages = "http://health-server.example/resource/img/doctor_signature/";
    public static final String NEW_API_KEY = "YOUR_API_KEY";
    //----------------female reproductive------------//
    public static final String pregnancy = "Pregnancy";
    //grid names
    public static final String grid_1 = "BMI( Body Mass Index )";
    public static final String grid_2 = "Waist-Hip Ratio";
    public static final String grid_3 = "Blood Related";
    public static final String grid_4 = "Rate( Pulse & Heart )";
    public static final String grid_5 = "Urinary System";
    public static final String grid_6 = "Miscellaneous";
    //Patient info
    public static final String usrRegNo = "Patient Reg No";
    public static final String usrRegistrar = "Patient_Registrar Name";
    public static final String usrFullName = "Patient Full Name";
    public static final String usrDob = "Patient BirthDate";
    public static final String usrAge = "Patient Age";
    public static final String usrSex = "Patient Sex";
    public static final String usrMobile = "Patient Mobile";
    public static final String usrAddress = "Patient Address";
    //-----------health parameter variables--------//
    public static final String bmi = "BMI";
    public static final String chkId = "Checkup Id";
    public static final String height = "Height";
    public static final String weight = "Weight";
    public static final String hip = "Hip";
    public static final String waist = "Waist";
    public static final String whRatio = "Waist-Hip Ratio";
    //---------Blood Tests variables------------//
    public static final String blPressure = "Blood Pressure";
    public static final String blGlucose = "Blood Glucose";
    public static final String blCholesterol = "Blood Cholesterol";
    public static final String blHemoglobin = "Blood Hemoglobin";
    //Blood Group Types
    public static final String bgOPos = "O+";
    public static final String bgONeg = "O-";
    public static final String bgABPos = "AB+";
    public static final String bgABNeg = "AB-";
    public static final String bgAPos = "A+";
    public static final String bgANeg = "A-";
    public static final String bgBPos = "B+";
    public static final String bgBNeg = "B-";
    public static final String blType = "Blood Type";
    public static final String donorStat = "isDonor";
    public static final String bpSystol = "Systolic";
    public static final String bpDiastol = "Diastolic";
    public static final String pRate = "Pulse Rate";
    //-----urine test variables-----//
    public static final String uGlucose = "Urinary Glucose";
    public static final String postpran  = "Postprandial";
    public static final String uProtein = "Urinary Protein";
    public static final String uUrobil = "Urinary Urobilinogen";
    //-----rate variables----------//
    public static final String oxyBlood = "Oxygenation of Blood";
    public static final String arrythmia = "Arrythmia";
    //----symptoms and sign-------------//
    public static final String hbsAg = "HbsAg";
    public static final String heliPylori = "Helicobacter pylori";
    //-------------parasitic form-----------//
    public static final String malaria = "Malaria";
    public static final String kalazar = "Kalazar";
    // Other Test
    public static final String addTest = "Additional Test";
    public static final String smoking = "Smoking Habit";
    public static final String uricAcid = "Uric Acid";
    //------body temperature-------------//
    public static final String btemp = "Body Temperature";
    public static final String footerTitle = "companyName";
    public static final String footerAddress = "companyAddress";
    public static final String footerCellOne = "companyMobile";
    public static final String footerCellTwo = "altMobile";
    public static final String doctorMobile = "doctorMobile";
    public static final String regNoPrefix = "regNoPrefix";
    public static final String defaultAddress = "defaultAddress";
    public static final String siteId = "siteName";
    //------date time formatting
    public static final String FULL_SPACE_FORMAT = "E, dd MMM yyyy HH:mm:ss Z";
    public static final String SHORT_HYPHEN_FORMAT_DATABASE = "yyyy-MM-dd";
    public static final String LONG_HYPHEN_FORMAT_DATABASE = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String SHORT_HYPHEN_FORMAT_WITH_TIMESTAMP_DATABASE = "yyyy-MM-dd HH:mm:ss";
    /**
     * The British and American short forms differ only in the order of day and month, so a string
     * parsed with the wrong one swaps the two when both are 12 or below.
     */
    public static final String SHORT_SLASH_FORMAT_BRITISH = "dd/MM/yyyy";
    public static final String LONG_HYPHEN_FORMAT_BRITISH = "dd-MMM-yyyy";
    public static final String SHORT_SLASH_FORMAT_AMERICAN = "MM/dd/yyyy";
    public static final String LONG_HYPHEN_FORMAT_AMERICAN = "MMM-dd-yyyy";
    public static final String SHORT_HYPHEN_FORMAT_WITH_TIMESTAMP_BRITISH = "dd-MM-yyyy HH:mm:ss";
    /**
     * hh with aa gives a 12-hour clock plus an AM/PM marker, unlike the HH patterns used
     * elsewhere.
     */
    public static final String DATE_TIME_WITH_AMPM_FORMAT = "dd/MM/yyyy hh:mm aa";
    public static final String LONG_FORMAT_BRITISH = "dd MMM yyyy";
    public static final String SPECIAL_FORMAT_1 = "ddMMM yyyy";
    public static final String PREFS_USER = "Patient Info";
    public static final String CheckDateforUpdate = "CheckDateforUpdate";
    public static final String CHK_REQ = "checkupRequiredStatus";
    public static final String SUR_REQ = "surveyRequiredStatus";
    public static final String KEY_APPOINTMENT_DATA = "appointmentData";
    /**
     * The three delivery tags are plain labels with no numeric code, unlike the mapped statuses
     * below.
     */
    public static final String TAG_DELIVERED = "Delivered";
    public static final String TAG_UNDELIVERED = "Undelivered";
    public static final String TAG_PROBLEMATIC = "Problematic";
    public static final String KEY_USER_ID = "userId";
    public static final String FAMILY_ID = "familyId";

    public static final String auto_barcode_generator = "auto_barcode_generator";

    public static final String tempUnit = "temp_unit";

    /**
     * The double-brace initialiser fills an anonymous HashMap subclass and the unmodifiable
     * wrapper makes any later put throw UnsupportedOperationException. Only codes 1 to 5 exist;
     * get(0) or get(6) returns null, and unboxing that null into an int throws
     * NullPointerException.
     */
    public static final Map<Integer, Integer> covidColorCodeMapping = Collections.unmodifiableMap(new HashMap<Integer, Integer>() {{
        put(1, R.drawable.large_green_dot);
        put(2, R.drawable.large_light_yellow_dot);
        put(3, R.drawable.large_yellow_dot);
        put(4, R.drawable.large_orange_dot);
        put(5, R.drawable.large_red_dot);
    }});
    /**
     * Unlike the five-level map above, this one stops at 4, so a code of 5 is valid there but
     * returns null here.
     */
    public static final Map<Integer, Integer> checkupColorCodeMapping = Collections.unmodifiableMap(new HashMap<Integer, Integer>() {{
        put(1, R.drawable.normal);
        put(2, R.drawable.worried);
        put(3, R.drawable.sick);
        put(4, R.drawable.severe_sick);
    }});
    /**
     * Priority codes start at 1, with 1 as the most urgent, so a lower number means a higher
     * priority.
     */
    public static final Map<Integer, String> appointmentPriorityMapping = Collections.unmodifiableMap(new HashMap<Integer, String>() {{
        put(1, "Urgent");
        put(2, "Medium");
        put(3, "Low");
    }});

    /**
     * Status codes start at 0, unlike priority, so 0 means Pending here while get(0) on the
     * priority map returns null.
     */
    public static final Map<Integer, String> appointmentStatusMapping = Collections.unmodifiableMap(new HashMap<Integer, String>() {{
        put(0, "Pending");
        put(1, "Completed");
        put(2, "Cancelled");
        put(3, "Assigned");
    }});

    /**
     * Fields in an interface are implicitly public static final, so C and F are fixed int codes;
     * code 1 means Celsius and 2 means Fahrenheit, and any other value matches neither.
     */
    public interface TempUnit {

        int C = 1;
        int F = 2;
    }

    /**
     * Keys are language names shown in each language's own script and values are locale tags, so
     * the visible label is looked up to pick the locale. An unknown label returns null.
     */
    public static final Map<String, String> localeMapping = Collections.unmodifiableMap(new HashMap<String, String>() {{
        // This is the only entry whose tag includes a region; the others give only a language
        // code.
        put("English(US)", "en_US");
        put("বাংলা", "bn");
        put("日本人", "ja");
        put("Bahasa Melayu", "ms");
        put("हिन्दी", "hi");
        put("اردو", "ur");
        put("ไทย", "th");
        put("中文", "zh");
        // Keys are matched exactly, so this lower-case "bahasa" will not match a capitalised
        // "Bahasa Indonesia".
        put("bahasa Indonesia", "in");
        // The key is written with Unicode escapes, which the Java compiler turns into the same
        // characters as a literal, so a label must match them code point for code point.
        put("\u1787\u1793\u1787\u17b6\u178f\u17b7\u1781\u17d2\u1798\u17c2\u179a", "km");
    }});
}
