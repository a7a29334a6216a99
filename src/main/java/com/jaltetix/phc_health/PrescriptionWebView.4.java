package com.jaltetix.phc_health;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionWebView extends Activity {
    private final Context context = this;
    String message = "";
    int success = 0;
    JSONparser jsonParser = new JSONparser();
    String fullNameVal, checkupDate, jsonChkId, heightVal, weightVal, bmiVal, waistVal, hipVal, whRatioVal, btempVal, oxyBloodVal,
            bpSysVal, bpDiaVal, bglocVal, bglocTyp, bhemogVal, uriglucVal, uriprotVal, uriphVal, prateVal,
            arrtyVal, bcholVal, buricAcidVal, hbsVal, colStsVal, createDate, prescriptionId,
            drSignVal, drFullNameVal, drDegreeVal, drRegNoVal, prescription_Id, checkupId, extraSymptomVal, extraAdviceVal,
            presCreateDateVal, ccName,drugName, drugType, drugSize, drugDoze, drugInstruction, drugDuration, drugDurationUnit, specialInstruction, adviceBn, testName;
    JSONArray pDataList = null;
    JSONArray drInfoList = null;
    JSONArray presInfoList = null;
    JSONArray ccInfoList = null;
    JSONArray drugInfoList = null;
    JSONArray adviceInfoList = null;
    JSONArray testInfoList = null;
    private ProgressDialog pDialog;
    private static String presCall_url = "http://health-api.example/api/phc_api/prescription_except_client/";
    private static String drSign_url = "http://health-api.example/resource/img/doctor_signature/";
    private Bitmap bmp;
    private Image dr_sign_image;
    private String urlPart1;

    class RoundRectangle implements PdfPTableEvent {
        @Override
        public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart,
                                PdfContentByte[] canvases) {

            PdfContentByte cb = canvases[2];
            cb.roundRectangle(widths[0][0], heights[heights.length - 1] - 1,
                    widths[0][3] - widths[0][0] - 1,
                    heights[0] - heights[heights.length - 1] - 1, 4);
            cb.stroke();
        }
    }

    class RoundRectangle1 implements PdfPTableEvent {
        @Override
        public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart,
                                PdfContentByte[] canvases) {

            PdfContentByte cb = canvases[2];
            cb.roundRectangle(widths[0][0], heights[heights.length - 1] - 1,
                    widths[0][1] - widths[0][0] - 1,
                    heights[0] - heights[heights.length - 1] - 1, 4);
            cb.stroke();
        }
    }

    public void printColorEnAsPdf () {

        try {
            createPDFColorEn();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/" +fullNameVal+ " Prescription.pdf");
        if(file.exists()) {
            String type = "application/pdf";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = FileProvider.getUriForFile(context, (context.getApplicationContext().getPackageName() + ".provider"), file);
            intent.setDataAndType(data, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intentChooser = Intent.createChooser(intent, "Complete Action Using");
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intentChooser, 0);
            if (resInfoList.size() > 0) {
                startActivity(intentChooser);
            } else {
                Toast.makeText(this, "No application available to open this file", Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(this, " open to create pdf!", Toast.LENGTH_LONG).show();
        }
    }

    public void printBlackEnAsPdf () {
        try {
            createPDFBlackEn();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/" +fullNameVal+ " Prescription.pdf");
        if(file.exists()) {
            String type = "application/pdf";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = FileProvider.getUriForFile(context, (context.getApplicationContext().getPackageName() + ".provider"), file);
            intent.setDataAndType(data, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intentChooser = Intent.createChooser(intent, "Complete Action Using");
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intentChooser, 0);
            if (resInfoList.size() > 0) {
                startActivity(intentChooser);
            } else {
                Toast.makeText(this, "No application available to open this file", Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(this, " open to create pdf!", Toast.LENGTH_LONG).show();
        }
    }



    public void printAsPdfColorBangla () {
        try {
            createPDFForColorBangla();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/" +fullNameVal+ "prescription.pdf");
        if(file.exists()) {
            String type = "application/pdf";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.fromFile(file);
            intent.setDataAndType(data, type);
            Intent intentChooser = Intent.createChooser(intent, "Complete Action Using");
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intentChooser, 0);
            if (resInfoList.size() > 0) {
                startActivity(intentChooser);
            } else {
                Toast.makeText(this, "No application available to open this file", Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(this, " open to create pdf!", Toast.LENGTH_LONG).show();
        }
    }

    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        private String TAG = "DownloadImage";

        private Bitmap downloadImageBitmap(String sUrl) {
            Bitmap bitmap = null;
            try {
                InputStream inputStream = new URL(sUrl).openStream();   // Download Image from URL
                bitmap = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
                inputStream.close();
            } catch (Exception e) {
                Log.d(TAG, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadImageBitmap(params[0]);
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            saveImage(getApplicationContext(), result, "my_image.png");
        }
    }

    class PresColorBnFromServer extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String apiKey = SharedPref.getApiKey(context);
            String re = SharedPref.getRegistrar(context);
            re = re.replaceAll(" ", "_").toLowerCase();

            params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
            params.add(new BasicNameValuePair("username", Base64.encodeToString(re.getBytes(), Base64.NO_WRAP)));
            params.add(new BasicNameValuePair("checkup_id", Base64.encodeToString(urlPart1.getBytes(), Base64.NO_WRAP)));
            Log.e(urlPart1, "checkup ID");

            boolean isServerOkay = FileManager.isConnectedToServer(presCall_url, 30000);
            if (isServerOkay) {
                JSONObject json = jsonParser.makeHttpRequest(presCall_url, "POST", params);
                try {
                    success = json.getInt("success");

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
                        pDataList = json.getJSONArray("checkup_info"); // JSON Array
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
                            prescriptionId = sites.getString("prescription_id");
                        }

                        //Prescription info
                        presInfoList = json.getJSONArray("prescription_info");
                        for (int i = 0; i < presInfoList.length(); i++) {
                            JSONObject sites = presInfoList.getJSONObject(i);
                            prescription_Id = sites.getString("prescription_id");
                            checkupId = sites.getString("checkup_id");
                            extraSymptomVal = sites.getString("extra_symptom");
                            extraAdviceVal = sites.getString("extra_advice");

                            presCreateDateVal = sites.getString("create_date");
                            int sep = presCreateDateVal.indexOf(" ");
                            presCreateDateVal = presCreateDateVal.substring(0, sep);
                        }

                        drInfoList = json.getJSONArray("doctor_info");
                        for (int i = 0; i < drInfoList.length(); i++) {
                            JSONObject sites = drInfoList.getJSONObject(i);
                            drSignVal = sites.getString("signature_file");
                            drFullNameVal = sites.getString("fullname");
                            drDegreeVal = sites.getString("degree");
                            drRegNoVal = sites.getString("bma_reg_no");
                        }

                        //CC Info
                        ccInfoList = json.getJSONArray("cc_info");
                        for (int i = 0; i < ccInfoList.length(); i++) {
                            JSONObject sites = ccInfoList.getJSONObject(i);
                            ccName = sites.getString("cc_name");
                        }

                        //Drug Info
                        drugInfoList = json.getJSONArray("drug_info");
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

                        //Advice Info
                        adviceInfoList = json.getJSONArray("advice_info");
                        for (int i = 0; i < adviceInfoList.length(); i++) {
                            JSONObject sites = adviceInfoList.getJSONObject(i);
                            adviceBn = sites.getString("advice_bn");
                        }

                        //Test Info
                        testInfoList = json.getJSONArray("test_info");
                        for (int i = 0; i < testInfoList.length(); i++) {
                            JSONObject sites = testInfoList.getJSONObject(i);
                            testName = sites.getString("test_name");
                        }

                        try {
                            HttpGet httpRequest = new HttpGet(URI.create(drSign_url + drSignVal));
                            HttpClient httpclient = new DefaultHttpClient();
                            HttpResponse response = httpclient.execute(httpRequest);
                            HttpEntity entity = response.getEntity();
                            BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
                            bmp = BitmapFactory.decodeStream(bufHttpEntity.getContent());
                            httpRequest.abort();

                            //Dr Sign
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bmp.compress(Bitmap.CompressFormat.PNG, 30, stream);
                            byte[] bitmapdata = stream.toByteArray();

                            dr_sign_image = Image.getInstance(bitmapdata);
                            dr_sign_image.setAbsolutePosition(450, 642);
                            dr_sign_image.scaleToFit(100, 200);
                            dr_sign_image.setWidthPercentage(100);
                            dr_sign_image.scalePercent(50);
                        } catch (Exception e) {
                            Log.e("MyApp", e.getMessage());
                        }

                    } else {
                        message = json.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                message = "Couldn't connect to the server for getting prescription date list! Please try later.";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();

            if (success == 1) {
                printAsPdfColorBangla();
            } else if (success == 0) {
                Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();
                pDialog.dismiss();
            } else {
                Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();
                pDialog.dismiss();
            }
        }
    }

}
