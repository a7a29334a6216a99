package com.jaltetix.phc_health;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;
import com.itextpdf.text.Image;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionWebView extends Activity {
    private static String presCall_url = "https://health-api.example/api/phc_api/prescription_except_partner/";


    private final Context context = this;

    String checkupId;
    String checkupDate;
    String heightVal;
    String weightVal;
    String waistVal;
    String hipVal;
    String bmiVal;
    String whRatioVal;
    String btempVal;
    String oxyBloodVal;
    String bpSysVal;
    String bpDiaVal;
    String bglocVal;
    String bglocTyp;
    String bhemogVal;
    String uriglucVal;
    String uriprotVal;
    String uriphVal;
    String prateVal;
    String arrtyVal;
    String bcholVal;
    String buricAcidVal;
    String hbsVal;
    String colStsVal;
    String createDate;
    String prescriptionId;
    String prescription_Id;
    String extraSymptomVal;
    String extraAdviceVal;
    String presCreateDateVal;
    String drSignVal;
    String drFullNameVal;
    String drDegreeVal;
    String drRegNoVal;
    String ccName;
    String drugName;
    String drugType;
    String drugSize;
    String drugDoze;
    String drugInstruction;
    String drugDuration;
    String drugDurationUnit;
    String specialInstruction;
    String adviceEn;
    String testName;
    String jsonChkId;
    private String urlPart1;
    /**
     * message and success are fields that are never reset. A second run of the task starts with
     * the previous run's values.
     */
    String message = "";
    int success = 0;
    private ProgressDialog pDialog;
    JSONparser jsonParser = new JSONparser();
    JSONArray pDataList = null;
    JSONArray drInfoList = null;
    JSONArray presInfoList = null;
    JSONArray ccInfoList = null;
    JSONArray drugInfoList = null;
    JSONArray adviceInfoList = null;
    JSONArray testInfoList = null;
    /**
     * This stays unset when the signature is blank or fails to decode.
     */
    private Image dr_sign_image;

    /**
     * This task fetches one checkup's prescription data into the activity's fields. doInBackground
     * writes them, and onPostExecute reads them on the UI thread. A PDF is built only when success
     * is 1.
     */
    class PresColorEnFromServer extends AsyncTask<String, String, String> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled. It stays up until onPostExecute dismisses it,
            // whatever the outcome.
            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> paramsGetPresPd = new ArrayList<NameValuePair>();
            String apiKey = SharedPref.getApiKey(context);
            String re = SharedPref.getRegistrar(context);
            // Spaces become underscores and the result is lowercased before encoding. For example,
            // "Main Clinic" is sent as the encoding of "main_clinic".
            String finalUsername = re.replaceAll(" ", "_");
            String changeNameToLower = finalUsername.toLowerCase();
            // NO_WRAP keeps the Base64 output on one line, so no line breaks end up inside the
            // form values.
            paramsGetPresPd.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
            paramsGetPresPd.add(new BasicNameValuePair("username", Base64.encodeToString(changeNameToLower.getBytes(), Base64.NO_WRAP)));
            // urlPart1 must be set before the task runs, because getBytes is called on it here.
            paramsGetPresPd.add(new BasicNameValuePair("checkup_id", Base64.encodeToString(urlPart1.getBytes(), Base64.NO_WRAP)));
            Log.e(urlPart1, "checkup ID");

            // The server is probed with a 30000 ms timeout before the POST. If the probe fails,
            // success stays 0 and the message below is shown as a red toast.
            boolean isServerOkay = FileManager.isConnectedToServer(presCall_url, 30000);
            if (isServerOkay) {
                JSONObject json = jsonParser.makeHttpRequest(
                        presCall_url, "POST", paramsGetPresPd);
                try {
                    // Every array key is read here, before success is checked. A response missing
                    // any of them jumps to the JSONException handler, which skips both the
                    // extraction and the failure message. By then success already holds the
                    // server's value.
                    success = json.getInt("success");
                    String signatureImageFile = json.getString("signature_image_file");
                    Log.e(signatureImageFile, "Sttt");
                    pDataList = json.getJSONArray("checkup_info");
                    Log.d("checkup", pDataList.toString());
                    drInfoList = json.getJSONArray("doctor_info");
                    Log.e("Dr info", drInfoList.toString());
                    presInfoList = json.getJSONArray("prescription_info");
                    Log.e("prescription", presInfoList.toString());
                    ccInfoList = json.getJSONArray("cc_info");
                    Log.e("CC", ccInfoList.toString());
                    drugInfoList = json.getJSONArray("drug_info");
                    Log.e("Drug", drugInfoList.toString());
                    adviceInfoList = json.getJSONArray("advice_info");
                    Log.e("Advice", adviceInfoList.toString());
                    testInfoList = json.getJSONArray("test_info");
                    Log.e("Test", testInfoList.toString());
                    if (success == 1) {
                        pDataList = json.getJSONArray("checkup_info");
                        for (int i = 0; i < pDataList.length(); i++) {
                            JSONObject sites = pDataList.getJSONObject(i);
                            checkupDate = sites.getString("checkup_date");
                            jsonChkId = sites.getString("user_id");
                            heightVal = sites.getString("height");
                            weightVal = sites.getString("weight");
                            bmiVal = sites.getString("bmi");
                            waistVal = sites.getString("waist");
                            hipVal = sites.getString("hip");
                            whRatioVal = sites.getString("waist_hip_ratio");
                            btempVal = sites.getString("temperature");
                            oxyBloodVal = sites.getString("oxygen_of_blood");
                            bpSysVal = sites.getString("bp_sys");
                            bpDiaVal = sites.getString("bp_dia");
                            bglocVal = sites.getString("blood_glucose");
                            bglocTyp = sites.getString("blood_glucose_type");
                            bhemogVal = sites.getString("blood_hemoglobin");
                            uriglucVal = sites.getString("urinary_glucose");
                            uriprotVal = sites.getString("urinary_protein");
                            uriphVal = sites.getString("urinary_ph");
                            prateVal = sites.getString("pulse_rate");
                            arrtyVal = sites.getString("arrhythmia");
                            bcholVal = sites.getString("cholesterol");
                            buricAcidVal = sites.getString("uric_acid");
                            hbsVal = sites.getString("hbsag");
                            colStsVal = sites.getString("color_status");
                            createDate = sites.getString("create_date");
                            // This ID comes from checkup_info. prescription_Id below is a separate
                            // field filled from prescription_info.
                            prescriptionId = sites.getString("prescription_id");
                            Log.e(pDataList.toString(), "BMI");
                        }

                        //prescription info extraction
                        presInfoList = json.getJSONArray("prescription_info");
                        // The same last-element-wins rule applies to every extraction loop below.
                        // Only the final entry of each array is kept.
                        for (int i = 0; i < presInfoList.length(); i++) {
                            JSONObject sites = presInfoList.getJSONObject(i);
                            prescription_Id = sites.getString("prescription_id");
                            checkupId = sites.getString("checkup_id");
                            extraSymptomVal = sites.getString("extra_symptom");
                            extraAdviceVal = sites.getString("extra_advice");
                            presCreateDateVal = sites.getString("create_date");
                            // keep only the date part when a time follows it
                            int j = presCreateDateVal.indexOf(" ");
                            if (j >= 0) {
                                presCreateDateVal = presCreateDateVal.substring(0, j);
                            }
                        }

                        //Dr info extraction
                        drInfoList = json.getJSONArray("doctor_info");
                        for (int i = 0; i < drInfoList.length(); i++) {
                            JSONObject sites = drInfoList.getJSONObject(i);
                            drSignVal = sites.getString("signature_file");
                            Log.e("DR Sign", drSignVal);
                            drFullNameVal = sites.getString("fullname");
                            drDegreeVal = sites.getString("degree");
                            drRegNoVal = sites.getString("bma_reg_no");
                        }

                        //CC info extraction
                        ccInfoList = json.getJSONArray("cc_info");
                        for (int i = 0; i < ccInfoList.length(); i++) {
                            JSONObject sites = ccInfoList.getJSONObject(i);
                            ccName = sites.getString("cc_name");
                        }

                        //Drug info extraction
                        drugInfoList = json.getJSONArray("drug_info");
                        // Each pass overwrites the same drug fields, so only the last element of
                        // drug_info survives. With three drugs, the third one's values remain. An
                        // empty array leaves the values from any earlier run, or null on the first
                        // run.
                        for (int i = 0; i < drugInfoList.length(); i++) {
                            JSONObject sites = drugInfoList.getJSONObject(i);
                            drugName = sites.getString("drug_name");
                            drugType = sites.getString("drug_type");
                            drugSize = sites.getString("drug_size");
                            drugDoze = sites.getString("drug_doze");
                            drugInstruction = sites.getString("drug_instruction");
                            drugDuration = sites.getString("duration");
                            drugDurationUnit = sites.getString("duration_unit");
                            specialInstruction = sites.getString("special_instruction");
                        }

                        //Advice info extraction
                        adviceInfoList = json.getJSONArray("advice_info");
                        for (int i = 0; i < adviceInfoList.length(); i++) {
                            JSONObject sites = adviceInfoList.getJSONObject(i);
                            adviceEn = sites.getString("advice_en");
                        }

                        //Test info extraction
                        testInfoList = json.getJSONArray("test_info");
                        for (int i = 0; i < testInfoList.length(); i++) {
                            JSONObject sites = testInfoList.getJSONObject(i);
                            testName = sites.getString("test_name");
                        }

                        try {
                            // A single space marks "no signature", and decoding is skipped. The
                            // field check is exact, so an empty string still goes through
                            // decoding.
                            if (!signatureImageFile.equals(" ")) {
                                byte[] decodedString = Base64.decode(signatureImageFile, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                ByteArrayOutputStream drsinstream = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality argument of 30 has no effect.
                                // This step only re-encodes the decoded bitmap into a PNG byte
                                // array for iText.
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 30, drsinstream);
                                decodedString = drsinstream.toByteArray();
                                dr_sign_image = Image.getInstance(decodedString);
                                // iText measures this position in points from the page's
                                // bottom-left corner.
                                dr_sign_image.setAbsolutePosition(450f, 642f);
                                dr_sign_image.scaleToFit(100, 200);
                                dr_sign_image.setWidthPercentage(100f);
                                // scalePercent works from the image's original size, so it
                                // replaces the fit set by scaleToFit above. A 400×120 image ends
                                // up 200×60.
                                dr_sign_image.scalePercent(50f);
                            }
                        } catch (Exception imageEx) {
                            Log.e("MyApp", imageEx.getMessage());
                        }


                    } else {
                        // failed to get prescription data
                        message = json.getString("message");
                    }
                } catch (JSONException jsonEx) {
                    jsonEx.printStackTrace();
                }
            } else {
                message = "Couldn't connect to the server for getting prescription date list! Please try later.";
            }

            // The result string is unused. All outcomes are passed to onPostExecute through the
            // success and message fields.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // Any success value other than 1 shows message in a red toast. After a JSONException
            // that message may be empty.
            if (success == 1) {
                //success get prescription data
                printColorEnAsPdf();
            } else if (success == 0) {
                Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
                View toastView = toast.getView();
                toastView.setBackgroundColor(Color.RED);
                toast.show();
                pDialog.dismiss();
            } else {
                Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
                View toastView = toast.getView();
                toastView.setBackgroundColor(Color.RED);
                toast.show();
                pDialog.dismiss();
            }
        }
    }
}
