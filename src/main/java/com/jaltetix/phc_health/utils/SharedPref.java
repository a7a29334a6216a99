/*
 * Keeps the app's login, patient, check-up, status and settings values in several Android
 * SharedPreferences files, with one static setter and one static getter per key. Each method opens
 * its file by name in MODE_PRIVATE, then either reads one key or writes through an editor followed
 * by commit(), so the matching getter can read a stored value back at once from anywhere in the
 * app. Check-up readings share the file "CheckUpData", and storing height or weight, or waist or
 * hip, also recomputes and stores BMI or the waist-hip ratio once both inputs are present.
 * Per-category status numbers live in "Worst Health Status", patient details in "Patient Info" and
 * the logged-in account in "User Info". Each clear method empties one file, except clearData,
 * which also empties the status file.
 */
package com.jaltetix.phc_health.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Every member is static, so callers never create an instance; each call needs a Context that can
 * open the preference files. Getters return null, or the default they name, for any key that was
 * never stored or has since been cleared, so callers must check the result before parsing it.
 */
public class SharedPref {
	/**
	 * Two shared handles. sharedPreferences is reassigned to a named file at the start of every
	 * method that uses it, and sharedPref is reassigned to the default preferences, so no call
	 * relies on a handle left behind by an earlier one.
	 */
	static SharedPreferences sharedPreferences = null,sharedPref=null;
	/**
	 * Writes login_status as true together with all the account fields in one commit, so
	 * getLoginStatus turns true only with userName, email, apiKey, userId and fullName stored
	 * beside it. A later call overwrites the earlier account's values key by key; only logOut
	 * removes them.
	 */
	public static void setLoginAndUser(Context context, String userName, String password, String email, String apiKey, String userId, String fullName) {
		sharedPreferences = context.getSharedPreferences("User Info",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("login_status", true);
        editor.putString("user_name", userName);
		editor.putString("password", password);
		editor.putString("email", email);
		editor.putString("apikey", apiKey);
        editor.putString("userId", userId);
        editor.putString("fullName",fullName);
		// commit() writes the file before it returns, so a getter called straight afterwards sees
		// the new values. Every setter in this class ends the same way.
		editor.commit();
	}

    /**
     * Stored in its own file, which neither logOut nor any clear method here touches, so the
     * language choice survives logout and the clearing of check-up data.
     */
    public static void setLangSelection(Context context, int languageSelection) {
        sharedPreferences = context.getSharedPreferences("Language Pref",
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Selected Language", languageSelection);
        editor.commit();
    }

    /**
     * The unit is kept in its own file, which no clear method here empties.
     */
    public static void setBloodTemperatureUnit(Context context, int which) {
        sharedPreferences = context.getSharedPreferences("temp_unit_pref",
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("temp_unit", which);
        editor.commit();
    }

    public static int getBloodTemperatureUnit(Context context) {
        sharedPreferences = context.getSharedPreferences("temp_unit_pref",
                context.MODE_PRIVATE);
        // Returns 3 when no unit has been stored yet, so a fresh install reads 3 rather than 0.
        int unit = sharedPreferences.getInt("temp_unit",3);
        return unit;
    }

    /**
     * Each status setter writes one int key into the "Worst Health Status" file. The seven keys
     * are independent and nothing here derives one from the others, so the caller that works out
     * the worst value must store it through this method itself. clearStatus, and clearData through
     * it, remove all seven at once.
     */
    public static void setWStatVal(Context context, int wStatVal) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("Worst Status Value", wStatVal);
		editor.commit();
	}

	public static void setBmiStatVal(Context context, int bmiStatVal) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("BMI Status Value", bmiStatVal);
		editor.commit();
	}

	/**
	 * getBlStatVal reads this key back, even though its name does not match this setter's.
	 */
	public static void setBloodStatVal(Context context, int bloodStatVal) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("Blood Data Status Value", bloodStatVal);
		editor.commit();
	}

	public static void setWhrStatVal(Context context, int whrStatVal) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("WHR Status Value", whrStatVal);
		editor.commit();
	}

	public static void setRateStatVal(Context context, int rateStatVal) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("Rate Data Status Value", rateStatVal);
		editor.commit();
	}

	public static void setUriStatVal(Context context, int urinaryStatVal) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("Urinary Data Status Value", urinaryStatVal);
		editor.commit();
	}

	public static void setOtherStatVal(Context context, int otherStatVal) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("Other Data Status Value", otherStatVal);
		editor.commit();
	}


	/**
	 * Stores the height, then reads Weight back from the same file. If a weight is present, BMI is
	 * recomputed from the pair; otherwise BMI keeps whatever it held, which is nothing after
	 * clearData.
	 */
	public static void setHeight(Context context, String height) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Height", height);
		// The height is committed before setBMI runs, so if the stored weight fails to parse, the
		// new height stays saved while BMI is not updated and the exception reaches the caller.
		editor.commit();
		String weightStr;

		// The read uses the same CheckUpData handle opened above, so it sees any weight committed
		// by an earlier setWeight.
		weightStr = sharedPreferences.getString("Weight", null);

		// Recompute BMI once both height and weight are known
		if (weightStr != null) {
			String weight = weightStr;
			setBMI(context, weight, height);
		}

	}

	/**
	 * Mirrors setHeight. It stores the weight, then recomputes BMI only if a height is already
	 * saved, so entering the two values in either order leaves BMI set after the second one.
	 */
	public static void setWeight(Context context, String weight) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Weight", weight);
		editor.commit();
		String heightStr;

		// Reading after the commit means the height comes from the file, while the weight comes
		// from the argument just written.
		heightStr = sharedPreferences.getString("Height", null);

		// Recompute BMI once both height and weight are known
		if (heightStr != null) {
			String height = heightStr;
			setBMI(context, weight, height);
		}

	}

	/**
	 * Parses both strings with Double.valueOf, so a null argument throws NullPointerException and
	 * a non-numeric one throws NumberFormatException, both before anything is written. A height of
	 * "0" does not throw: the division yields infinity or NaN, and that result is formatted and
	 * stored. Example: weight "70" and height "175" give 70 / (1.75 × 1.75) = 70 / 3.0625 =
	 * 22.857…, which is stored as "22.86".
	 */
	public static void setBMI(Context context, String weight, String height) {
		// Height is given in centimetres and converted to metres
		Double bmi = Double.valueOf(weight)
				/ ((Double.valueOf(height) / 100) * (Double.valueOf(height) / 100));
		// with a point whatever the device's language, as the screens read it back as a number
		DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
		String BMI = String.valueOf(df2.format(bmi));

		// Reopens CheckUpData, the file setHeight or setWeight has just written, so BMI lands
		// beside its inputs and clearData removes all of them together.
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("BMI", BMI);
		editor.commit();
	}

	/**
	 * Stores the waist, then recomputes the waist-hip ratio only if a hip value is already saved.
	 * The waist is committed first, so it stays saved even if the ratio cannot be computed.
	 */
	public static void setWaist(Context context, String waist) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Waist", waist);
		editor.commit();
		String hipStr;
		hipStr = sharedPreferences.getString("Hip", null);

		// Without a hip there is no ratio to compute, so the "Waist-Hip Ratio" key keeps its
		// previous value, or stays absent.
		if (hipStr != null) {
			String hip = hipStr;
			setWHRatio(context, waist, hip);
		}
	}

	/**
	 * Counterpart to setWaist. It stores the hip, then recomputes the ratio from the saved waist,
	 * so the ratio appears after whichever of the two is entered second.
	 */
	public static void setHip(Context context, String hip) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Hip", hip);
		editor.commit();
		String waisStr;

		waisStr = sharedPreferences.getString("Waist", null);

		// The waist comes from the file and the hip from the argument just committed.
		if (waisStr != null) {
			String waist = waisStr;
			setWHRatio(context, waist, hip);
		}

	}

	/**
	 * Divides waist by hip with no unit conversion, so both must be in the same unit. A null or
	 * non-numeric argument throws before anything is written, while a hip of "0" yields infinity
	 * or NaN, which is stored. Example: waist "80" and hip "100" give 0.8. Because "###.##" sets
	 * no minimum integer digit, this is stored as ".8", which Double.valueOf still parses back to
	 * 0.8.
	 */
	public static void setWHRatio(Context context, String waist, String hip) {
		Double whRatio = Double.valueOf(waist) / Double.valueOf(hip);
		// with a point whatever the device's language, as the screens read it back as a number
		DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
		String WHRatio = String.valueOf(df2.format(whRatio));

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stored in CheckUpData under a key containing a hyphen; getWHRatio reads the same
		// spelling.
		editor.putString("Waist-Hip Ratio", WHRatio);
		editor.commit();
	}

	/**
	 * The blood type is stored as free text, and nothing here parses it; getBlType reads it back.
	 */
	public static void setBloodType(Context context, String blType) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Blood Type", blType);
		editor.commit();
	}

	/**
	 * The donor flag is kept as a string, so callers must compare it with the same text they
	 * stored. getDonorPrefStatus returns null until this method has run.
	 */
	public static void setDonorPrefStatus(Context context, String donorStat) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("isDonor", donorStat);
		editor.commit();
	}

	public static void setOxyBlood(Context context, String oxyBlood) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Oxygenation of Blood", oxyBlood);
		editor.commit();
	}

	/**
	 * Both readings go into one commit, so the two keys are written together; read them back with
	 * getBpSystol and getBpDiastol.
	 */
	public static void setBloodPressure(Context context, String bpSystol,
			String bpDiastol) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Systolic", bpSystol);
		editor.putString("Diastolic", bpDiastol);
		editor.commit();
	}

	/**
	 * Fasting and postprandial glucose are written in one commit; read them back with getBlGlucose
	 * and getPostprandial.
	 */
	public static void setBloodGlucose(Context context, String glucose,String postprandial) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Blood Glucose", glucose);
		editor.putString("Postprandial", postprandial);
		editor.commit();
	}

	/**
	 * Read back by getBlHem.
	 */
	public static void setBloodHemoglobin(Context context, String hemoglobin) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Blood Hemoglobin", hemoglobin);
		editor.commit();

	}

	/**
	 * Read back by getBlCholesterol.
	 */
	public static void setBloodCholesterol(Context context, String cholesterol) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Blood Cholesterol", cholesterol);
		editor.commit();

	}

	public static void setPulseRate(Context context, String pRate) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Pulse Rate", pRate);
		editor.commit();
	}

	/**
	 * The key is spelled "Arrythmia", and getArrhythmia reads that same spelling, so renaming it
	 * means changing both places together.
	 */
	public static void setArrhythmia(Context context, String arrhythmia) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Arrythmia", arrhythmia);
		editor.commit();
	}

	/**
	 * Each urinary reading is kept as text under its own key in CheckUpData, and clearData wipes
	 * it.
	 */
	public static void setUrinaryGlucose(Context context, String uGlucose) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Urinary Glucose", uGlucose);
		editor.commit();
	}

	public static void setUrinaryProtein(Context context, String uProtein) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Urinary Protein", uProtein);
		editor.commit();
	}

	public static void setUrinaryUrobil(Context context, String uUrobil) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Urinary Urobilinogen", uUrobil);
		editor.commit();

	}

	/**
	 * Stored exactly as entered; nothing here converts it to or from the unit kept by
	 * setBloodTemperatureUnit.
	 */
	public static void setBodyTemp(Context context, String bTemp) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Body Temperature", bTemp);
		editor.commit();

	}

	/**
	 * From here down to setAddTestVal, each setter writes one result string into CheckUpData under
	 * its own key, and the getter with the matching name reads it back.
	 */
	public static void setSmokingVal(Context context, String smokingVal) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Smoking Habit", smokingVal);
		editor.commit();

	}

	public static void setMalariaVal(Context context, String malariaVal) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Malaria", malariaVal);
		editor.commit();
	}

	/**
	 * Stored under "Kalazar" and read back by getKalazarVal.
	 */
	public static void setKalazarVal(Context context, String kalazaorVal) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Kalazar", kalazaorVal);
		editor.commit();
	}

	public static void setUricAcidVal(Context context, String uAcid) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Uric Acid", uAcid);
		editor.commit();

	}

	/**
	 * Read back by getHeliPyloriaVal, whose name does not match this setter's.
	 */
	public static void setHeliPyloriVal(Context context, String pyloriVal) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Helicobacter pylori", pyloriVal);
		editor.commit();
	}

	public static void setPregnancyVal(Context context, String pregnancyVal) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Pregnancy", pregnancyVal);
		editor.commit();

	}

	public static void setHbsAgVal(Context context, String HbsAgVal) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("HbsAg", HbsAgVal);
		editor.commit();
	}

	public static void setAddTestVal(Context context, String addTestVal) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Additional Test", addTestVal);
		editor.commit();

	}

	/**
	 * Patient details go to the "Patient Info" file, which clearData leaves in place; only
	 * clearUser removes them.
	 */
	public static void setRegNo(Context context, String regNoVal) {

		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Patient Reg No", regNoVal);
		editor.commit();

	}

	public static void setFullName(Context context, String fullName) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Patient Full Name", fullName);
		editor.commit();
	}

	public static void setSex(Context context, String sex) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Patient Sex", sex);
		editor.commit();
	}

	/**
	 * Birth date and age are stored under separate keys, and nothing here derives one from the
	 * other, so callers must keep them consistent.
	 */
	public static void setDob(Context context, String dob) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Patient BirthDate", dob);
		editor.commit();
	}

	public static void setAge(Context context, String age) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Patient Age", age);

		editor.commit();
	}

	/**
	 * Keeps one answer string in its own "question6" file, which no clear method here removes, so
	 * it lasts across patients and logout until it is overwritten.
	 */
	public static void setQuses6(Context context, String q6) {
		sharedPreferences = context.getSharedPreferences(
				"question6", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Q6", q6);

		editor.commit();
	}

	/**
	 * Returns null until setQuses6 has stored an answer.
	 */
	public static String getQuses6(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"question6", Context.MODE_PRIVATE);
		String answer = sharedPreferences.getString("Q6", null);

		return answer;
	}


	public static void setAddress(Context context, String address) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Patient Address", address);
		editor.commit();
	}

	public static void setMobile(Context context, String mobile) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Patient Mobile", mobile);
		editor.commit();
	}

	/**
	 * The key contains both an underscore and a space, and getRegistrar reads it with that same
	 * spelling.
	 */
	public static void setRegistrar(Context context, String registrar) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Patient_Registrar Name", registrar);
		editor.commit();
	}

	/**
	 * Stored in CheckUpData, so clearData wipes the id together with the readings; getChkRowId
	 * reads it back.
	 */
	public static void setChkId(Context context, String rowId) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Checkup Id", rowId);
		editor.commit();
	}

	/**
	 * Writes to the separate "rememberMe" file, reusing the key names of "User Info". Because the
	 * files are different, logOut leaves these values in place; only clearRememberMeData removes
	 * them.
	 */
	public static void setRememberMeData(Context context, String ussername, String password) {
		sharedPreferences = context.getSharedPreferences("rememberMe",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user_name", ussername);
        editor.putString("password", password);
        editor.commit();
    }

	/**
	 * Each getter from here reopens its file and returns the stored string, or null when the key
	 * was never written or has been cleared.
	 */
	public static String getRegNo(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		String usrRegNo = sharedPreferences.getString("Patient Reg No", null);

		return usrRegNo;
	}

	/**
	 * Reads the account holder's name that setLoginAndUser stored in "User Info", not the patient
	 * name that getFullName reads from "Patient Info".
	 */
	public static String getFullNameAsUser(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"User Info", Context.MODE_PRIVATE);
		String usrFullName = sharedPreferences.getString("fullName",
				null);

		return usrFullName;
	}

	public static String getSex(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		String usrSex = sharedPreferences.getString("Patient Sex", null);

		return usrSex;
	}

	public static String getDob(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		String usrDob = sharedPreferences.getString("Patient BirthDate", null);

		return usrDob;
	}

	public static String getAge(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		String usrAge = sharedPreferences.getString("Patient Age", null);

		return usrAge;
	}

	public static String getAddress(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		String usrAddress = sharedPreferences.getString("Patient Address",
				null);

		return usrAddress;
	}

	public static String getMobile(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		String usrMobile = sharedPreferences.getString("Patient Mobile", null);

		return usrMobile;
	}

	public static String getRegistrar(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		String usrRegistrar = sharedPreferences.getString("Patient_Registrar Name", null);

		return usrRegistrar;
	}

	/**
	 * Returns the raw string as stored, without parsing it or converting its unit.
	 */
	public static String getHeight(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String height = sharedPreferences.getString("Height", null);

		return height;
	}

	public static String getWeight(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String weight = sharedPreferences.getString("Weight", null);

		return weight;
	}

	/**
	 * Holds the text setBMI produced. It can be null while height is set if no weight has been
	 * entered, and a removal through clearSingleData can leave it stale.
	 */
	public static String getBMI(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String bmi = sharedPreferences.getString("BMI", null);

		return bmi;
	}

	public static String getWaist(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String waist = sharedPreferences.getString("Waist", null);

		return waist;
	}

	public static String getHip(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String hip = sharedPreferences.getString("Hip", null);

		return hip;
	}

	/**
	 * May begin with a decimal point, for example ".8", for the reason given in setWHRatio.
	 */
	public static String getWHRatio(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String whRatio = sharedPreferences.getString("Waist-Hip Ratio", null);

		return whRatio;
	}

	/**
	 * Returns the value that setBloodType stored.
	 */
	public static String getBlType(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String blType = sharedPreferences.getString("Blood Type", null);

		return blType;
	}

	public static String getDonorPrefStatus(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String donorStat = sharedPreferences.getString("isDonor", null);

		return donorStat;
	}

	public static String getOxyBlood(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String oxyBlood = sharedPreferences.getString("Oxygenation of Blood",
				null);

		return oxyBlood;
	}

	public static String getBpSystol(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String bpSystol = sharedPreferences.getString("Systolic", null);

		return bpSystol;
	}

	public static String getBpDiastol(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String bpDiastol = sharedPreferences
				.getString("Diastolic", null);

		return bpDiastol;
	}

	public static String getBlGlucose(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String blGlucose = sharedPreferences.getString("Blood Glucose",
				null);

		return blGlucose;
	}

    public static String getPostprandial(Context context) {
        sharedPreferences = context.getSharedPreferences("CheckUpData",
                Context.MODE_PRIVATE);
        String postpran = sharedPreferences.getString("Postprandial",
                null);

        return postpran;
    }

	/**
	 * Returns the value that setBloodHemoglobin stored.
	 */
	public static String getBlHem(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String blHemoglobin = sharedPreferences.getString(
				"Blood Hemoglobin", null);

		return blHemoglobin;
	}

	public static String getBlCholesterol(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String blCholesterol = sharedPreferences.getString(
				"Blood Cholesterol", null);

		return blCholesterol;
	}

	public static String getUrinaryGlucose(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String uGlucose = sharedPreferences.getString(
				"Urinary Glucose", null);

		return uGlucose;
	}

	public static String getUrinaryProtein(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String uProtein = sharedPreferences.getString("Urinary Protein",
				null);
		return uProtein;
	}

	public static String getUrinaryUrobil(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String uUrobil = sharedPreferences.getString("Urinary Urobilinogen",
				null);
		return uUrobil;
	}

	public static String getPulseRate(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String pRate = sharedPreferences.getString("Pulse Rate", null);

		return pRate;
	}

	/**
	 * Uses the same "Arrythmia" spelling as setArrhythmia.
	 */
	public static String getArrhythmia(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String arrythmia = sharedPreferences.getString("Arrythmia",
				null);

		return arrythmia;
	}

	public static String getBodyTemp(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String btemp = sharedPreferences.getString("Body Temperature", null);

		return btemp;
	}

	public static String getSmokingVal(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String smoking = sharedPreferences.getString("Smoking Habit",
				null);

		return smoking;
	}

	public static String getMalariaVal(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String malaria = sharedPreferences
				.getString("Malaria", null);

		return malaria;
	}

	public static String getKalazarVal(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String kalazarVal = sharedPreferences.getString(
				"Kalazar", null);

		return kalazarVal;
	}

	/**
	 * Returns the value that setHeliPyloriVal stored.
	 */
	public static String getHeliPyloriaVal(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String heliPylori = sharedPreferences.getString(
				"Helicobacter pylori", null);

		return heliPylori;

	}

	public static String getUricAcidVal(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String uricAcid = sharedPreferences.getString("Uric Acid",
				null);

		return uricAcid;

	}

	public static String getHbsAgVal(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String hbsAg = sharedPreferences.getString("HbsAg", null);

		return hbsAg;

	}

	public static String getPregnancyVal(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String pregnancy = sharedPreferences.getString(
				"Pregnancy", null);

		return pregnancy;
	}

	public static String getAddTestVal(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String addTestVal = sharedPreferences.getString(
				"Additional Test", null);

		return addTestVal;
	}

	/**
	 * Returns 0 when the key is absent. Every status getter does the same, so after clearStatus a
	 * stored 0 and a missing value look identical.
	 */
	public static int getWStatVal(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", Context.MODE_PRIVATE);
		int wStatVal = sharedPreferences.getInt("Worst Status Value", 0);

		return wStatVal;
	}

	public static int getBmiStatVal(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", Context.MODE_PRIVATE);
		int bmiStatVal = sharedPreferences.getInt("BMI Status Value",
				0);
		return bmiStatVal;
	}

	public static int getWhrStatVal(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", Context.MODE_PRIVATE);
		int whrStatVal = sharedPreferences.getInt("WHR Status Value", 0);
		return whrStatVal;
	}

	/**
	 * Reads the key that setBloodStatVal writes.
	 */
	public static int getBlStatVal(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", Context.MODE_PRIVATE);
		int bloodStatVal = sharedPreferences.getInt("Blood Data Status Value", 0);
		return bloodStatVal;
	}

	public static int getRateStatVal(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", Context.MODE_PRIVATE);
		int rateStatVal = sharedPreferences
				.getInt("Rate Data Status Value", 0);
		return rateStatVal;
	}

	public static int getUriStatVal(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", Context.MODE_PRIVATE);
		int urinaryStatVal = sharedPreferences.getInt(
				"Urinary Data Status Value", 0);
		return urinaryStatVal;
	}

	public static int getOtherStatVal(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", Context.MODE_PRIVATE);
		int otherStatVal = sharedPreferences.getInt("Other Data Status Value",
				0);
		return otherStatVal;
	}

	/**
	 * Returns the value that setChkId stored.
	 */
	public static String getChkRowId(Context context) {
		sharedPreferences = context.getSharedPreferences("CheckUpData",
				Context.MODE_PRIVATE);
		String chkRowId = sharedPreferences.getString("Checkup Id", null);

		return chkRowId;
	}

	/**
	 * From here to getDefaultAddress, the getters read the app's default preferences, which this
	 * class never writes. clearSettingsData is the only method here that empties them, and each
	 * getter returns null when its key has never been set.
	 */
	public static String getLocId(Context context) {
		sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String locId = sharedPref.getString("siteName",
				null);

		return locId;
	}

	public static String getRegNoPrefix(Context context) {
		sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String prefix = sharedPref.getString("regNoPrefix",
				null);

		return prefix;
	}

    public static String getDoctorMobile(Context context) {
        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String mobile = sharedPref.getString("doctorMobile",
                null);

        return mobile;
    }

	public static String getFooterTitle(Context context) {
		sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String title = sharedPref.getString("companyName",
				null);

		return title;
	}

	public static String getFooterAddress(Context context) {
		sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String address = sharedPref.getString("companyAddress",
				null);

		return address;
	}

	public static String getFooterMobile(Context context) {
		sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String mobile = sharedPref.getString("companyMobile",
				null);

		return mobile;
	}

	public static String getFooterAltMobile(Context context) {
		sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String altMobile = sharedPref.getString("altMobile",
				null);

		return altMobile;
	}

	/**
	 * Returns false when the flag has never been set or the default preferences have been cleared.
	 */
	public static boolean getUserDefaultPreference(Context context) {
		sharedPref = PreferenceManager
				.getDefaultSharedPreferences(context);
		boolean defPreference = sharedPref.getBoolean("isDefaultChecked",
				false);

		return defPreference;
	}

	public static String getDefaultAddress(Context context) {
		sharedPref = PreferenceManager
				.getDefaultSharedPreferences(context);
		String defAddress = sharedPref.getString(
				"defaultAddress", null);

		return defAddress;
	}

    /**
     * Returns the id stored at login, or null after logOut.
     */
    public static String getUserId(Context context) {
        sharedPreferences = context.getSharedPreferences(
                "User Info", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("userId", null);

        return userId;

    }

	/**
	 * Returns the patient's name, which is separate from the account name that getFullNameAsUser
	 * returns.
	 */
	public static String getFullName(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", Context.MODE_PRIVATE);
		String fullName = sharedPreferences.getString("Patient Full Name",
				null);

		return fullName;

	}

    public static String getUserName(Context context) {
        sharedPreferences = context.getSharedPreferences(
                "User Info", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("user_name",
                null);

        return userName;
    }

	public static String getApiKey(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"User Info", Context.MODE_PRIVATE);
		String apiKey = sharedPreferences
				.getString("apikey", null);

		return apiKey;
	}

	/**
	 * True only from setLoginAndUser until logOut, because logOut empties the whole file and the
	 * default read here is false.
	 */
	public static boolean getLoginStatus(Context context) {
		sharedPreferences = context.getSharedPreferences("User Info",
				Context.MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean("login_status",
				false);

		return status;
	}

    /**
     * Read from "rememberMe", so these values survive logOut.
     */
    public static String getUserNameAsRememberMe(Context context) {
        sharedPreferences = context.getSharedPreferences(
                "rememberMe", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("user_name", null);
        return userName;
    }

    public static String getPasswordAsRememberMe(Context context) {
        sharedPreferences = context.getSharedPreferences(
                "rememberMe", Context.MODE_PRIVATE);
        String password = sharedPreferences.getString("password", null);
        return password;
    }

    /**
     * Returns -1 until setLangSelection has stored a value.
     */
    public static int getSelectedLang(Context context) {
        sharedPreferences = context.getSharedPreferences("Language Pref",
                Context.MODE_PRIVATE);
        int langSelection = sharedPreferences.getInt("Selected Language", -1);

        return langSelection;
    }

	/**
	 * Empties CheckUpData, including the derived BMI, the ratio and the checkup id, then empties
	 * the status file through clearStatus. Patient, account, remember-me, language, unit,
	 * question6 and default settings values are left untouched.
	 */
	public static void clearData(Context context) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
		// Runs after the readings have been committed, so once clearData returns both files are
		// empty and every status getter reads 0.
		clearStatus(context);

	}

	/**
	 * Removes one key from CheckUpData only. The key must match the stored string exactly, for
	 * example "BMI". Derived values are not touched, so removing "Height" leaves the last BMI in
	 * place, and a key that is not present changes nothing.
	 */
	public static void clearSingleData(Context context, String key) {

		sharedPreferences = context.getSharedPreferences("CheckUpData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(key);
		editor.commit();

	}

	/**
	 * Resets all seven status values to absent without touching the readings; clearData also calls
	 * it.
	 */
	public static void clearStatus(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Worst Health Status", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Removes every key in Patient Info, so each patient getter returns null afterwards.
	 */
	public static void clearUser(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"Patient Info", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Empties the whole default preferences file. Afterwards every getter from getLocId to
	 * getDefaultAddress returns null, except getUserDefaultPreference, which returns false.
	 */
	public static void clearSettingsData(Context context) {
		sharedPref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.clear();
		editor.commit();
	}

    /**
     * Clears all of User Info, including login_status, so afterwards getLoginStatus returns false
     * and getUserId, getUserName and getApiKey return null.
     */
    public static void logOut(Context context) {
        sharedPreferences = context.getSharedPreferences("User Info", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The only method here that removes the remembered username and password.
     */
    public static void clearRememberMeData(Context context) {
        sharedPreferences = context.getSharedPreferences("rememberMe",
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }
}
