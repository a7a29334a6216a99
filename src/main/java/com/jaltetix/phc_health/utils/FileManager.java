/*
 * Static helpers shared by the app. They check network reachability, show styled toasts and an
 * exit dialog, delete files and write a single-paragraph PDF at the external storage root, and do
 * date, age and text formatting. The largest method, setAllStatus, reads the latest stored
 * readings and the sex value from SharedPref and maps each reading to a Flag severity. It folds
 * related readings into one value by keeping the highest severity, then writes six grouped results
 * back to SharedPref. The class has no fields, so nothing is kept between calls.
 */
package com.jaltetix.phc_health.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.phc_health.R;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * General File/Folder manager class
 */


public class FileManager {

    // Check whether the server at the given url can be connected to
    public static boolean isConnectedToServer(String url, int timeout) {

        // Stays false unless connect() returns without throwing. Every exception, such as a
        // malformed URL, a refused connection or a timeout, is swallowed and reported as false. No
        // data is read from the connection.
        boolean isConnected = false;
        try {
            URL myUrl = new URL(url);
            URLConnection connection = myUrl.openConnection();
            // The timeout is in milliseconds, and URLConnection treats 0 as waiting without limit.
            connection.setConnectTimeout(timeout);
            connection.connect();
            isConnected = true;
        } catch (Exception e) {
        }
        return isConnected;
    }


    // Check wether internet connection is available via Wifi or Mobile Data
    public static boolean isOnline(Context eContext) {

        ConnectivityManager cm = (ConnectivityManager) eContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means there is no active network. A network that is still connecting
        // also counts as online, so true can be returned before data actually flows.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    // Check if wifi is enabled or Disabled
    public static boolean isWiFiEnabled(Context eContext) {
        WifiManager wm = (WifiManager) eContext.getSystemService(eContext.WIFI_SERVICE);
        // Reports only whether the Wi-Fi radio is switched on, not whether it is joined to a
        // network.
        return wm.isWifiEnabled();
    }

    //Check if mobile data is enabled or disabled
    public static boolean isMobileDataEnabled(Context eContext) {
        TelephonyManager tm = (TelephonyManager) eContext.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        boolean isEnabled = false;
        // Without a ready SIM the result is always false, whatever the setting says. The
        // "mobile_data" setting is read with a default of 1, so a missing entry counts as enabled.
        if (simState == TelephonyManager.SIM_STATE_READY) {
            isEnabled = Settings.Secure.getInt(eContext.getContentResolver(), "mobile_data", 1) == 1;
        }
        return isEnabled;
    }

    public static void showGreenToast(Context eContext, String text) {
        Toast msg = Toast.makeText(eContext, text, Toast.LENGTH_LONG);
        View view = msg.getView();
        // Tints the default toast view with the platform's dark holo green. showRedToast below
        // differs only in the colour.
        view.setBackgroundColor(eContext.getResources().getColor(android.R.color.holo_green_dark));
        msg.show();
    }

    public static void showRedToast(Context eContext, String text) {
        Toast msg = Toast.makeText(eContext, text, Toast.LENGTH_LONG);
        View view = msg.getView();
        view.setBackgroundColor(Color.RED);
        msg.show();
    }

    //Displays toast messages. Based on condition, shows red or green background and white text
    //Set isAlert to set red warning signal, else green
    public static void showAlertToast(Context context, String msg, boolean isAlert) {
        // The context must be an Activity, because it is cast here to reach the layout inflater
        // and its views.
        LayoutInflater inflater =((Activity)context).getLayoutInflater();
        View alertToastView = inflater.inflate(R.layout.custom_toast_view, (ViewGroup) ((Activity)context).findViewById(R.id.toastCustom));

        // set a message
        TextView textViewToast = (TextView) alertToastView.findViewById(R.id.textViewToast);
        textViewToast.setText(msg);

        // Alert toasts keep the layout's own background and icon. Non-alert toasts get the green
        // shape, and their icon is hidden with GONE so it takes no space.
        if(!isAlert) {
            // setBackground(Drawable) exists from JELLY_BEAN on, so older devices set the same
            // drawable by resource id instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                alertToastView.findViewById(R.id.toastCustom).setBackground(context.getResources().getDrawable(R.drawable.toast_green_shape));
            } else {
                alertToastView.findViewById(R.id.toastCustom).setBackgroundResource(R.drawable.toast_green_shape);
            }

            View imageViewToastIcon = alertToastView.findViewById(R.id.imageViewToastIcon);
            imageViewToastIcon.setVisibility(View.GONE);
        }

        // A Toast made with the constructor has no view, so setView must come before show.
        Toast toast = new Toast(context);
        toast.setView(alertToastView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    //Deletes file
    public static void deleteFile(Context context, String fileName) {
        // fileName is relative to the external storage root. A missing file is ignored, and the
        // boolean result of delete is discarded.
        String fileFullPath = Environment.getExternalStorageDirectory() + "/" + fileName;
        File file = new File(fileFullPath);
        if (file.exists()) {
            file.delete();
        }
    }

    //Calculates age from date of birth
    public static String calculateAge(int birthYear, int birthMonth, int birthDay) {
        // set() changes only year, month and day, so dob keeps today's time of day and just the
        // date fields are compared.
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // birth year,month (1-12) and day
        dob.set(birthYear, birthMonth - 1, birthDay);
        // This starts from the raw year difference and subtracts one if this year's birthday is
        // still ahead. Example: born in month 8, today in month 3, 34 years after the birth year,
        // gives 34 minus 1 = 33. Calendar is lenient by default, so a day past the month's end
        // rolls into the next month.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        int todayMonth = today.get(Calendar.MONTH);
        int dobMonth = dob.get(Calendar.MONTH);
        if (dobMonth > todayMonth) {
            age--;
        } else if (todayMonth == dobMonth) {
            int dobDay = dob.get(Calendar.DAY_OF_MONTH);
            int todayDay = today.get(Calendar.DAY_OF_MONTH);
            if (dobDay > todayDay) {
                age--;
            }
        }

        // Boxing to Integer and calling toString gives the same text as String.valueOf(age).
        String ageS = ((Integer) age).toString();

        return ageS;
    }

    //Calculates birth year from Age
    public static String calculateBirthYear(int age){
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Only the year is used. For age 40 the result is this year minus 40, even if the birthday
        // has not yet come this year.
        int birthYear = currentYear-age;

        String birthYr = String.valueOf(birthYear);

        return birthYr;
    }


    // Create PDF
    public static void createPDF(String pdfBody, String fileName) {
        Document doc = new Document();
        try {
            // ".pdf" is appended to fileName. An existing file with that name is overwritten,
            // because FileOutputStream truncates by default.
            File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName + ".pdf");
            FileOutputStream fOut = new FileOutputStream(file);
            // The writer must be bound to the document before open(), so that the added content
            // goes to fOut.
            PdfWriter.getInstance(doc, fOut);
            //open the document
            doc.open();
            Paragraph p1 = new Paragraph(pdfBody);
            // The whole body becomes one left-aligned Courier paragraph at the default size, and
            // line breaks inside pdfBody stay within that paragraph.
            Font paraFont= new Font(Font.FontFamily.COURIER);
            p1.setAlignment(Paragraph.ALIGN_LEFT);
            p1.setFont(paraFont);

            //add paragraph to document
            doc.add(p1);

        } catch (DocumentException de) {
            // Failures are only logged, so the caller gets no signal that the PDF was not written.
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        }
        finally {
            // close() in finally ends the document whether or not adding the paragraph succeeded.
            doc.close();
        }
    }

    //Get current system date and time
    public static String getSystemDateTime() {

        // Uses the default locale and time zone, with a 24-hour clock from HH.
        String currentDateAndTime =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        return currentDateAndTime;
    }

    //Capitalise the first letter of every word
    public static String capitalizeFirstWords(String str) {
        String result = "";
        // str must be non-empty: "" makes charAt(0) throw StringIndexOutOfBoundsException, and
        // null throws NullPointerException.
        char firstChar = str.charAt(0);
        result += Character.toUpperCase(firstChar);
        for (int i = 1; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only a space starts a new word; a tab or newline does not. The other letters are
            // left as they are, so "hello wORLD" becomes "Hello WORLD".
            if (str.charAt(i - 1) == ' ') {
                result += Character.toUpperCase(c);
            } else {
                result += c;
            }
        }
        return result;
    }

    //Alert dialog box. Creates an dialog to confirm Exit
    public static void alertDialogToExit(final Context context){
        // The context must be an Activity, because the OK handler casts it in order to finish it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.okay_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Activity myActivity = (Activity)context;
                // finish() closes only this activity. Cancelling afterwards dismisses the dialog
                // that is still showing.
                myActivity.finish();
                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.no_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });

        builder.setTitle("Warning!");
        builder.setMessage("Are you sure you want to quit?");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    //Set flag based values for Red/Yellow/Green states
    public static void setAllStatus(Context context){

        // Every status starts at 0, which is below Flag.GREEN (1). A missing or empty reading
        // leaves its status at 0, so a group with no readings is stored as 0, and 0 never wins a
        // max fold against a real flag.
        int bmiStat = 0;
        int bmiStatVal = 0;
        int whrStat = 0;
        int whrStatVal = 0;
        int bloodStat = 0;
        int bloodStatVal = 0;
        int oxyStat = 0;
        int bpStat = 0;
        int bgStat = 0;
        int bhStat = 0;
        int bcStat = 0;
        int rateStat = 0;
        int rateStatVal = 0;
        int prStat = 0;
        int arrStat = 0;
        int uriStat = 0;
        int uriStatVal = 0;
        int ugStat = 0;
        int upStat = 0;
        int uuStat = 0;
        int otherStat = 0;
        int otherStatVal = 0;
        int bTempStat = 0;
        int uricAcidStat = 0;
        int hbsAgStat = 0;


        // sexVal is compared with "m", and any other value uses the second set of thresholds.
        String sexVal = SharedPref.getSex(context);

        String prevBmi = SharedPref.getBMI(context);
        String prevWhRatio = SharedPref.getWHRatio(context);
        String prevOxyBlood = SharedPref.getOxyBlood(context);
        String prevBlSystol = SharedPref.getBpSystol(context);
        String prevBlDiastol = SharedPref.getBpDiastol(context);
        String prevPostpran = SharedPref.getPostprandial(context);
        String prevGlucose = SharedPref.getBlGlucose(context);
        String prevHemoglobin = SharedPref.getBlHem(context);
        String prevBCholesterol = SharedPref.getBlCholesterol(context);
        String prevPulse = SharedPref.getPulseRate(context);
        String prevArrh = SharedPref.getArrhythmia(context);
        String prevUriGlucose = SharedPref.getUrinaryGlucose(context);
        String prevUriProtein = SharedPref.getUrinaryProtein(context);
        String prevUriUrobil = SharedPref.getUrinaryUrobil(context);
        String prevBTemp = SharedPref.getBodyTemp(context);
        String prevUricAcid = SharedPref.getUricAcidVal(context);
        String prevHbsAg = SharedPref.getHbsAgVal(context);


        //BMI Flag Set
        if(prevBmi != null && !prevBmi.equals("")) {
            // Example: BMI "27.3" is not below 25 but is below 30, so it gets LIGHT_YELLOW. Values
            // of 35 or more get ORANGE.
            if(Double.valueOf(prevBmi) < 25) {
                bmiStat = Flag.GREEN;
            } else if(Double.valueOf(prevBmi) >= 25 && Double.valueOf(prevBmi) < 30) {
                bmiStat = Flag.LIGHT_YELLOW;
            } else if(Double.valueOf(prevBmi) >= 30 && Double.valueOf(prevBmi) < 35) {
                bmiStat = Flag.YELLOW;
            } else {
                bmiStat = Flag.ORANGE;
            }
            // BMI and waist-hip ratio are each stored as a single flag. The other groups fold
            // several readings together.
            bmiStatVal = bmiStat;
        }


        //Waist hip ratio flag set
        if(prevWhRatio != null && !prevWhRatio.equals("")) {

            // The cut-off is 0.9 for "m" and 0.85 otherwise. At or above the cut-off the result is
            // LIGHT_YELLOW, and this reading never goes higher.
            if (sexVal.equals("m")) {
                if(Double.valueOf(prevWhRatio) < 0.9) {
                    whrStat = Flag.GREEN;
                }
                else {
                    whrStat = Flag.LIGHT_YELLOW;
                }
            } else {
                if(Double.valueOf(prevWhRatio) < 0.85) {
                    whrStat = Flag.GREEN;
                }
                else {
                    whrStat = Flag.LIGHT_YELLOW;
                }
            }
            whrStatVal = whrStat;
        }


        //Blood Oxygen flag set
        if(prevOxyBlood != null && !prevOxyBlood.equals("") ) {

            // Higher is better here: 94 gives LIGHT_YELLOW, and anything below 90 gives ORANGE.
            if (Double.valueOf(prevOxyBlood) >= 96) {
                oxyStat = Flag.GREEN;
            } else if (Double.valueOf(prevOxyBlood) >= 93 && Double.valueOf(prevOxyBlood) < 96) {
                oxyStat = Flag.LIGHT_YELLOW;
            } else if (Double.valueOf(prevOxyBlood) >= 90 && Double.valueOf(prevOxyBlood) < 93) {
                oxyStat = Flag.YELLOW;
            } else {
                oxyStat = Flag.ORANGE;
            }
        }

        //Blood Pressure flag set
        if(prevBlSystol != null && prevBlDiastol != null && !prevBlSystol.equals("") && !prevBlDiastol.equals("") ) {

            int sysHStatus = 0;

            if (Double.valueOf(prevBlSystol) < 130) {
                sysHStatus = Flag.GREEN;
            } else if (Double.valueOf(prevBlSystol) >= 130 && Double.valueOf(prevBlSystol) < 140) {
                sysHStatus = Flag.LIGHT_YELLOW;
            } else if (Double.valueOf(prevBlSystol) >= 140 && Double.valueOf(prevBlSystol) < 180) {
                sysHStatus = Flag.YELLOW;
            } else {
                sysHStatus = Flag.ORANGE;
            }

            int diasHStatus = 0;

            if (Double.valueOf(prevBlDiastol) < 85) {
                diasHStatus = Flag.GREEN;
            } else if (Double.valueOf(prevBlDiastol) >= 85 && Double.valueOf(prevBlDiastol) < 90) {
                diasHStatus = Flag.LIGHT_YELLOW;
            } else if (Double.valueOf(prevBlDiastol) >= 90 && Double.valueOf(prevBlDiastol) < 110) {
                diasHStatus = Flag.YELLOW;
            } else {
                diasHStatus = Flag.ORANGE;
            }

            // Keeps the worse of the two. Example: systolic 135 gives LIGHT_YELLOW (2) and
            // diastolic 95 gives YELLOW (3), so bpStat is YELLOW.
            bpStat = (sysHStatus > diasHStatus) ? sysHStatus : diasHStatus;

        }

        //Glucose flag set
        if(prevPostpran != null && !prevPostpran.equals("") && prevGlucose != null && !prevGlucose.equals("") ) {

            // Blood sugar level range Flag Setting

            if (prevPostpran.equals("FBS")) {

                // These fasting thresholds apply when the stored type is exactly "FBS". For
                // example, 6.0 gives LIGHT_YELLOW.
                if (Double.valueOf(prevGlucose) < 5.5) {
                    bgStat = Flag.GREEN;
                } else if (Double.valueOf(prevGlucose) >= 5.5 && Double.valueOf(prevGlucose) < 7.0) {
                    bgStat = Flag.LIGHT_YELLOW;
                } else if (Double.valueOf(prevGlucose) > 6.94 && Double.valueOf(prevGlucose) < 11.11) {
                    bgStat = Flag.YELLOW;
                } else {
                    bgStat = Flag.ORANGE;
                }
            } else {
                // Any other non-empty type uses these thresholds, where the same 6.0 gives GREEN.
                if (Double.valueOf(prevGlucose) < 7.7) {
                    bgStat = Flag.GREEN;
                } else if (Double.valueOf(prevGlucose) >= 7.7 && Double.valueOf(prevGlucose) < 11.11) {
                    bgStat = Flag.LIGHT_YELLOW;
                } else if (Double.valueOf(prevGlucose) > 11.05 && Double.valueOf(prevGlucose) < 11.16) {
                    bgStat = Flag.YELLOW;
                } else {
                    bgStat = Flag.ORANGE;
                }
            }

        }

        //Hemoglobin Flag set
        if(prevHemoglobin != null && !prevHemoglobin.equals("")) {

            // Higher is better: 11 gives LIGHT_YELLOW, and anything below 8 gives ORANGE.
            if (Double.valueOf(prevHemoglobin) >= 12) {
                bhStat = Flag.GREEN;
            } else if (Double.valueOf(prevHemoglobin) >= 10 && Double.valueOf(prevHemoglobin) < 12) {
                bhStat = Flag.LIGHT_YELLOW;
            } else if (Double.valueOf(prevHemoglobin) >= 8 && Double.valueOf(prevHemoglobin) < 10) {
                bhStat = Flag.YELLOW;
            } else {
                bhStat = Flag.ORANGE;
            }

        }

        //Blood Cholesterol flag set
        if(prevBCholesterol != null && !prevBCholesterol.equals("")) {

            // The upper bounds are inclusive: 200 gives GREEN, 225 LIGHT_YELLOW, 239 YELLOW and
            // 240 ORANGE.
            if (Double.valueOf(prevBCholesterol) <= 200) {
                bcStat = Flag.GREEN;
            } else if (Double.valueOf(prevBCholesterol) > 200 && Double.valueOf(prevBCholesterol) <= 225) {
                bcStat = Flag.LIGHT_YELLOW;
            } else if (Double.valueOf(prevBCholesterol) > 225 && Double.valueOf(prevBCholesterol) <= 239) {
                bcStat = Flag.YELLOW;
            } else {
                bcStat = Flag.ORANGE;
            }

        }

        // The blood group is the maximum over oxygen, pressure, glucose, hemoglobin and
        // cholesterol, which relies on Flag values rising with severity. Example: oxygen GREEN
        // (1), pressure YELLOW (3) and the rest 0 give 3.
        bloodStat = oxyStat;
        bloodStat = (bpStat > bloodStat) ? bpStat : bloodStat;
        bloodStat = (bgStat > bloodStat) ? bgStat : bloodStat;
        bloodStat = (bhStat > bloodStat) ? bhStat : bloodStat;
        bloodStat = (bcStat > bloodStat) ? bcStat : bloodStat;

        bloodStatVal = bloodStat;



        //Pulse rate flag set
        if(prevPulse != null && !prevPulse.equals("")) {

            // [60,100) gives GREEN. [50,60) and [100,120) give LIGHT_YELLOW. Anything else, under
            // 50 or 120 and above, gives YELLOW, and pulse never reaches ORANGE.
            if (Double.valueOf(prevPulse) >= 60 && Double.valueOf(prevPulse) < 100) {
                prStat = Flag.GREEN;
            } else if (Double.valueOf(prevPulse) >= 50 && Double.valueOf(prevPulse) < 60) {
                prStat = Flag.LIGHT_YELLOW;
            } else if (Double.valueOf(prevPulse) >= 100 && Double.valueOf(prevPulse) < 120) {
                prStat = Flag.LIGHT_YELLOW;
            } else {
                prStat = Flag.YELLOW;
            }

        }

        //Arrhythmia flag set
        if(prevArrh != null && !prevArrh.equals("")) {

            // Only the exact, case-sensitive text "Normal" gives GREEN. Any other non-empty text
            // gives YELLOW.
            if (prevArrh.equals("Normal")) {
                arrStat = Flag.GREEN;
            } else {
                arrStat = Flag.YELLOW;
            }

        }

        rateStat = prStat;
        // The rate group is the higher of the pulse and arrhythmia flags.
        rateStat = (arrStat > rateStat) ? arrStat : rateStat;

        rateStatVal = rateStat;

        //Urinary Glucose flag set

        if(prevUriGlucose != null && !prevUriGlucose.equals("")) {

            // The urine strings are matched exactly: "-" gives GREEN, "+-" gives LIGHT_YELLOW, and
            // any other text, such as "+" or "++", gives YELLOW.
            if (prevUriGlucose.equals("-")) {
                ugStat = Flag.GREEN;
            } else if (prevUriGlucose.equals("+-")) {
                ugStat = Flag.LIGHT_YELLOW;
            } else {
                ugStat = Flag.YELLOW;
            }

        }

        //Urinary Protein flag set
        if(prevUriProtein != null && !prevUriProtein.equals("")) {

            if (prevUriProtein.equals("-")) {
                upStat = Flag.GREEN;
            } else if (prevUriProtein.equals("+-")) {
                upStat = Flag.LIGHT_YELLOW;
            } else {
                upStat = Flag.YELLOW;
            }

        }

        //Urinary Urobil flag set
        if(prevUriUrobil != null && !prevUriUrobil.equals("")) {

            // For this reading "+-" gives GREEN, and every other value, "-" included, gives
            // YELLOW.
            if (prevUriUrobil.equals("+-")) {
                uuStat = Flag.GREEN;
            } else {
                uuStat = Flag.YELLOW;
            }

        }

        // The urine group is the maximum of glucose, protein and the reading above.
        uriStat = ugStat;
        uriStat = (upStat > uriStat) ? upStat : uriStat;
        uriStat = (uuStat > uriStat) ? uuStat : uriStat;

        uriStatVal = uriStat;


        //Body Temperature Flag set
        if(prevBTemp != null && !prevBTemp.equals("")) {

            // Below 37 gives GREEN, [37,37.5) gives LIGHT_YELLOW, and 37.5 or more gives YELLOW.
            if (Double.valueOf(prevBTemp) < 37) {
                bTempStat = Flag.GREEN;
            } else if (Double.valueOf(prevBTemp) >= 37 && Double.valueOf(prevBTemp) < 37.5) {
                bTempStat = Flag.LIGHT_YELLOW;
            } else {
                bTempStat = Flag.YELLOW;
            }

        }

        //Uric Acid flag set
        if(prevUricAcid != null && !prevUricAcid.equals("")) {

            if (sexVal.equals("m")) {
                if (Double.valueOf(prevUricAcid) < 3.5 && Double.valueOf(prevUricAcid) <= 7) {
                    uricAcidStat = Flag.GREEN;
                }else if (Double.valueOf(prevUricAcid) > 7 && Double.valueOf(prevUricAcid) < 8) {
                    // For "m", values above 7 and below 8 give YELLOW, 8 or more give ORANGE, and
                    // every other value ends as GREEN. Example: 7.5 gives YELLOW.
                    uricAcidStat = Flag.YELLOW;
                } else if (Double.valueOf(prevUricAcid) >= 8) {
                    uricAcidStat = Flag.ORANGE;
                }  else {
                    uricAcidStat = Flag.GREEN;
                }
            } else {
                if (Double.valueOf(prevUricAcid) < 2.4 && Double.valueOf(prevUricAcid) <= 6) {
                    uricAcidStat = Flag.GREEN;
                }else if (Double.valueOf(prevUricAcid) >= 6 && Double.valueOf(prevUricAcid) < 7) {
                    // For other sexes, [6,7) gives YELLOW, 7 or more gives ORANGE, and lower
                    // values give GREEN.
                    uricAcidStat = Flag.YELLOW;
                } else if (Double.valueOf(prevUricAcid) >= 7) {
                    uricAcidStat = Flag.ORANGE;
                }  else {
                    uricAcidStat = Flag.GREEN;
                }
            }



        }

        //Hbs flag set
        if(prevHbsAg != null && !prevHbsAg.equals("")) {
            // Only the exact text "Positive" gives ORANGE. Any other text, "Negative" included,
            // gives GREEN.
            if (prevHbsAg.equals("Positive")) {
                hbsAgStat = Flag.ORANGE;
            } else {
                hbsAgStat = Flag.GREEN;
            }

        }

        // The "other" group is the maximum of temperature, uric acid and the HBsAg flag.
        otherStat = bTempStat;
        otherStat = (uricAcidStat > otherStat) ? uricAcidStat : otherStat;
        otherStat = (hbsAgStat > otherStat) ? hbsAgStat : otherStat;

        otherStatVal = otherStat;

        //Set flag statuses which determine the states to Shared Preferences
        SharedPref.setBmiStatVal(context, bmiStatVal);
        // Together with the BMI line above, six grouped values are written, and 0 in any of them
        // means no readings for that group. They are written only after every block has parsed
        // without error.
        SharedPref.setWhrStatVal(context, whrStatVal);
        SharedPref.setBloodStatVal(context, bloodStatVal);
        SharedPref.setRateStatVal(context, rateStatVal);
        SharedPref.setUriStatVal(context, uriStatVal);
        SharedPref.setOtherStatVal(context, otherStatVal);

    }

    //Get current date and time as string
    public static String getCurrentDateTimeWithoutTimeStamp(){
        // Despite the name, the result includes hours, minutes and seconds, in the same pattern as
        // getSystemDateTime.
        String sDate = "";
        Calendar cal = Calendar.getInstance();
        Date todaysDate = cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        sDate = FileManager.getDateStringFormat(todaysDate, sdf);

        return(sDate);
    }

    public static String getDateStringFormat(Date vDate, SimpleDateFormat sdf){
        // Any exception thrown while formatting, such as one caused by a null argument, is printed
        // and leaves the result as "".
        String date = "";
        try{
            date = sdf.format(vDate);
        }catch(Exception pe){
            pe.printStackTrace();
        }
        return date;
    }

    //Convert Farenhite to celcius
    public static double farenhiteToCelsius(double value){
        double newValue;
        double auxiliar = value-32;
        // 5.0 forces floating-point division, because 5/9 in integers would be 0. Example: 98.6
        // minus 32 is 66.6, and 66.6 times 5/9 is 37.0.
        double ratio = 5.0/9;
        newValue = auxiliar * ratio;
        return newValue;

    }

    //Convert a date string from one date format to another
    public static String convertSdfFormat(String inputFormat, String inputDate, String outputFormat) throws ParseException {
        // Parse failures are caught inside, so the caller gets inputDate back unchanged. An
        // invalid pattern string throws from the SimpleDateFormat constructors, before the try
        // block. Example: input "dd/MM/yyyy" with output "yyyy-MM-dd" reorders the fields.
        String convertedString = inputDate;
        SimpleDateFormat inputFormatSdf = new SimpleDateFormat(inputFormat);
        SimpleDateFormat outputFormatSdf = new SimpleDateFormat(outputFormat);
        try {
            Date date = inputFormatSdf.parse(inputDate);
            convertedString = outputFormatSdf.format(date);
        } catch (ParseException pe) {
            Log.e("CONVERTER-DATE", String.format("ERROR: %s, from format: %s, to format %s", pe.getMessage(), inputFormat, outputFormat));
        }
        return convertedString;
    }
}
