/*
 * Downloads one checkup and its prescription, copies the JSON reply into string fields, lays those
 * fields out as iText tables in an A4 PDF and hands the finished file to a viewer app. onCreate
 * starts PresColorBnFromServer when the saved language is 1 and PresColorEnFromServer otherwise;
 * each task's doInBackground fills the fields off the main thread, and its onPostExecute calls a
 * print method, which runs the matching create method and then looks for the file by the same
 * name. The three create methods share the image fields, the reusable cell field and the
 * blood-pressure status ints, so they depend on a completed fetch and on running one at a time.
 * Each reading is turned into a coloured dot by fixed thresholds, and the overall color_status
 * picks the rectangle shown in the patient header.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEvent;
import com.itextpdf.text.pdf.PdfWriter;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang3.StringEscapeUtils;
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

/**
 * Activity that builds the checkup report and prescription PDF from the fields below.
 * <p>
 * This Activity renders one checkup and prescription into a PDF on external storage. The fields
 * must be filled before createPDFBlackEn runs. Readings are strings, and the literal "null" marks
 * a missing value. A Java null in any field that is compared reaches the outer catch as a
 * NullPointerException.
 */
public class PrescriptionWebView extends Activity {
    /**
     * Patient and prescription text fields. regNoVal, fullNameVal, sexVal and ageVal are read from
     * SharedPref in onCreate, not from the server reply, while extraSymptomVal comes from the
     * prescription_info rows. fullNameVal also forms the PDF file name, so each create method and
     * its print method must build the same path from it, character for character.
     */
    String extraSymptomVal, regNoVal, fullNameVal, sexVal, ageVal;
    /**
     * Body measurements and prescription keys, copied as raw strings from the last checkup_info
     * row. The create methods parse them with Float.parseFloat only after ruling out the literal
     * "null", so any other non-numeric text stops the whole PDF through the outer catch.
     * checkupDate is shortened in place to the text before its first space while a PDF is built,
     * and prescriptionId decides whether the right column holds a prescription or a health
     * message.
     */
    String heightVal, weightVal, whRatioVal, hipVal, waistVal, bmiVal, checkupDate, colStsVal, extraAdviceVal, prescriptionId;
    /**
     * Vital-sign and lab readings, also raw strings. bglocTyp selects the glucose thresholds:
     * "FBS" uses the fasting limits and any other value except "null" uses the higher set.
     * uriglucVal, uriprotVal and arrtyVal are matched against exact words, so a value outside the
     * listed words is printed but gets no indicator.
     */
    String btempVal, oxyBloodVal, bpSysVal, bpDiaVal, bglocVal, bglocTyp, bhemogVal, uriglucVal, uriprotVal, bcholVal, prateVal, arrtyVal;
    /**
     * hbsVal is rewritten in place from "positive" or "negative" to the capitalised form before it
     * is printed; buricAcidVal is judged by ranges that depend on sexVal.
     */
    String hbsVal, buricAcidVal;
    /**
     * Doctor block values. currentDatePres is set to today's date each time a PDF is built and
     * printed only when there is no prescription; presCreateDateVal, trimmed to its date part by
     * the fetch task, is printed when there is one.
     */
    String currentDatePres, drDegreeVal, drRegNoVal, drFullNameVal, presCreateDateVal;
    /**
     * Scratch fields for one list entry. The fetch tasks leave the last array entry in them, and
     * the create methods overwrite them again while walking ccInfoList, drugInfoList,
     * adviceInfoList and testInfoList, so between calls they only hold the last item seen.
     */
    String ccName, drugType, drugName, drugDoze, drugDuration, adviceEn, testName, drugInstruction, drugSize, drugDurationUnit, specialInstruction;
    /**
     * Blood-pressure levels from 1 (green) to 4 (red). They start at 0 and are not reset by the
     * create methods, so when one of the two readings is "null" the other field keeps its earlier
     * value and still takes part in the comparison; with both readings missing on first use,
     * bpStat stays 0 and the white placeholder is drawn.
     */
    int bpStat = 0, diasHStatus, sysHStatus;
    /**
     * Blood glucose after conversion from mg/dl to mmol/l. It is a field because the value cell
     * sets it and the indicator cell, built just after, reads it.
     */
    double bglocfloat;
    /**
     * Cell under construction. Each layout block assigns a new PdfPCell here, styles it and adds
     * it to a table before the next block replaces it, so the field carries no meaning from one
     * block to the next.
     */
    private PdfPCell cell;
    /**
     * Arrays from the server reply, null until a fetch task sets them. A create method that
     * reaches the prescription branch while any of them is still null throws a
     * NullPointerException on length(), and the outer catch abandons the PDF.
     */
    JSONArray ccInfoList = null;
    JSONArray drugInfoList = null;
    JSONArray adviceInfoList = null;
    JSONArray testInfoList = null;
    /**
     * Images built from drawables or decoded bytes near the start of each create method and shared
     * by every cell that shows them. The rectangles mark the overall color_status in the header,
     * the circles mark each reading, and white_rec_image fills the indicator column when a reading
     * is missing. dr_sign_image is set only by a fetch task and keeps its last value when decoding
     * fails.
     */
    private Image bgImage, barcode_image, dr_sign_image, red_rec_image, yellow_rec_image, green_rec_image, orange_rec_image, white_rec_image, red_circle_image, yellow_circle_image, green_circle_image, orange_circle_image;
    /**
     * Colour for the heading rule, parsed by WebColors from a hex string; the two title cells draw
     * a 3-point bottom border in it.
     */
    BaseColor border_color = WebColors.getRGBColor("#003366");
    /**
     * Lighter colour for the 1-point rules under the seven patient information cells.
     */
    BaseColor border_color_light = WebColors.getRGBColor("#e0ebeb");

	/**
	 * Font created in createPDFForColorBangla from a TrueType file in the app's assets with
	 * Identity-H encoding and embedding, so the Bangla glyphs are stored in the PDF itself and do
	 * not depend on fonts installed on the reader's device.
	 */
	BaseFont banglaFont;
	/**
	 * 10-point font on banglaFont; it is set on the advice paragraph before the advice chunks are
	 * added so that the Bangla advice text is drawn with the glyphs it needs.
	 */
	Font customBangla;
	/**
	 * Bangla advice text from the advice_bn key; both the Bangla fetch task and the Bangla layout
	 * overwrite it once per advice entry.
	 */
	String adviceBn;

    /**
     * Endpoint the Bangla fetch posts to. The signature image for that layout is not part of the
     * reply; it is downloaded separately from drSign_url plus the doctor's signature_file name.
     */
    private static String presCallColorBn_url = "https://health-api.example/api/phc_api/prescription_except_client/";
    /**
     * Base address for signature files; PresColorBnFromServer appends drSignVal and downloads the
     * result with an HTTP GET on its background thread.
     */
    private static String drSign_url = "http://health-api.example/resource/img/doctor_signature/";
    /**
     * Signature bitmap decoded from that download, recompressed to PNG bytes before being turned
     * into dr_sign_image.
     */
    private Bitmap bmp;

	/**
	 * Endpoint for PresBlackEnFromServer; its reply carries the signature inline as Base64 text in
	 * signature_image_file.
	 */
	private static String presCallBlackEn_url = "https://health-api.example/api/phc_api/prescription_except_client/";
	/**
	 * The activity itself, held in a field so the inner task classes can reach SharedPref, the
	 * progress dialog and resources through one reference.
	 */
	private final Context context = this;

    /**
     * Endpoint for PresColorEnFromServer, which also expects the signature inline in
     * signature_image_file.
     */
    private static String presCall_url = "https://health-api.example/api/phc_api/prescription_except_partner/";
    /**
     * Values copied from the reply alongside the readings: checkupId and prescription_Id come from
     * prescription_info, while uriphVal, userId and createDate come from checkup_info.
     */
    String checkupId;
    String uriphVal;
    String createDate;
    String prescription_Id;
    /**
     * signature_file name from the doctor_info row; the Bangla fetch appends it to drSign_url to
     * download the signature.
     */
    String drSignVal;
    String userId;
    /**
     * Checkup id passed in the launching Intent under the "Check Up Id" extra; each fetch task
     * Base64-encodes it into the checkup_id request parameter.
     */
    private String selectedCheckupId;
    /**
     * message and success are fields. A reply that cannot be read sets success back to 0; otherwise
     * a second run of the task starts with the previous run's values.
     */
    String message = "";
    int success = 0;
    /**
     * Progress dialog shared by the fetch tasks; each onPreExecute replaces it with a new dialog
     * and the matching onPostExecute dismisses it.
     */
    private ProgressDialog pDialog;
    /**
     * One parser instance is reused by every fetch task to post the parameters and return the
     * reply as a JSONObject.
     */
    JSONparser jsonParser = new JSONparser();
    /**
     * Checkup, doctor and prescription rows from the last reply. The fetch loops copy each row
     * into the same fields, so when an array has several rows only the last row's values survive.
     */
    JSONArray pDataList = null;
    JSONArray drInfoList = null;
    JSONArray presInfoList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any task starts, since every doInBackground calls getBytes on it;
        // getStringExtra returns null when the launching Intent has no such extra.
        selectedCheckupId = getIntent().getStringExtra("Check Up Id");
        // Patient identity comes from stored preferences, so the header shows the saved name,
        // registration number, sex and age rather than values from the checkup reply.
        fullNameVal = SharedPref.getFullName(context);
        regNoVal = SharedPref.getRegNo(context);
        sexVal = SharedPref.getSex(context);
        ageVal = SharedPref.getAge(context);
        // Language 1 selects the Bangla layout; any other value selects the coloured English
        // layout. Each task shows its own dialog and, on success, calls its print method from
        // onPostExecute on the main thread.
        if (SharedPref.getSelectedLang(context) == 1) {
            new PresColorBnFromServer().execute();
        } else {
            new PresColorEnFromServer().execute();
        }
    }


    // Draws a rounded border around a three-column table
    class RoundRectangle implements PdfPTableEvent {
        /**
         * Called by iText after the table is laid out. widths[0] holds the x positions of the
         * first row's column borders, and heights holds the y positions of the row borders from
         * top to bottom. For a three-column table widths[0] has four entries, so widths[0][3] -
         * widths[0][0] is the full table width; a table with fewer columns would index past the
         * end of that array.
         */
        public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {
            PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
            float width3 = widths[0][3]-widths[0][0];
            final float padding = 1f;

            int i =0;
            // Draws one rectangle from the bottom border up to the top border, shrunk by the
            // 1-point padding, with corner radius 4. Example: widths[0] = {30, 114, 142, 170} and
            // heights = {700, 670} give x 30, y 669, width 139 and height 29.
            cb.roundRectangle(
                    widths[i][0],
                    heights[heights.length - 1] - padding,
                    width3 - padding,
                    heights[0] - heights[heights.length - 1] - padding,
                    4);
            // stroke only outlines the path, so the box is a border on the line canvas and the
            // cells inside are not filled.
            cb.stroke();
        }
    }
    // Draws a rounded border around a single-column table
    class RoundRectangle1 implements PdfPTableEvent {
        public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {
            // For a one-column table widths[0] has two entries, so widths[0][1] - widths[0][0] is
            // the width of the single column and therefore of the whole table.
            PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
            float width3 = widths[0][1] - widths[0][0];
            final float padding = 1f;

            int i = 0;
            // Same rectangle as the three-column event; it outlines the prescription table, whose
            // only cell has a fixed height of 550, so the box height follows that cell.
            cb.roundRectangle(
                    widths[i][0],
                    heights[heights.length - 1] - padding,
                    width3 - padding,
                    heights[0] - heights[heights.length - 1] - padding,
                    4);
            cb.stroke();
        }
    }
    // Builds the health checkup report and prescription PDF and writes it to external storage
    public void createPDFColorEn() throws FileNotFoundException, DocumentException {

        // A4 page with 5-point margins on every side. The body sits in two try blocks: failures
        // before the inner try, such as the path check or the barcode writer, reach the outer
        // catch directly; failures inside it pass through the finally, and anything other than
        // DocumentException or IOException then reaches the outer catch too. Since every Exception
        // is caught here, callers can only detect failure by looking at the file.
        Document doc = new Document(PageSize.A4, 5,5,5,5);
        try {
            // path to save PDF
            File baseDir = Environment.getExternalStorageDirectory();
            // The file is named from the patient's full name plus " Prescription.pdf" at the root
            // of external storage; printColorEnAsPdf rebuilds exactly this path to open it, so the
            // two must change together.
            File file = new File(baseDir, fullNameVal+" Prescription.pdf");
            // Canonical paths resolve "..", symbolic links and repeated separators. A name such as
            // "../x" resolves to a parent of the base directory and fails the prefix test below.
            // The separator is appended so that a sibling directory whose name merely starts with
            // the base directory's name is not accepted.
            String basePath = baseDir.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            // Only after this check passes is the output stream opened, which creates or truncates
            // the file at once; from then on the file exists even if a later step fails, and the
            // print method will find it.
            if (!file.getCanonicalPath().startsWith(basePath)) {
                // Thrown before the inner try, so it goes straight to the outer catch and nothing
                // is written.
                throw new IOException("Invalid file name: " + file.getName());
            }
            // creating an instance of FileOutputStream file which is output stream to be used for writing the file.
            FileOutputStream fOut = new FileOutputStream(file);
            // Getting the instance of PDF writer
            PdfWriter.getInstance(doc, fOut);

            // Date Format
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = dateFormat.format(new Date());

            // open the document
            doc.open();

            PdfPTable pt = new PdfPTable(2);
            pt.setWidthPercentage(100);
            float widths[] = new float[]{20f, 45f};
            pt.setWidths(widths);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);

            // Convert to byte array
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.login_logo)).getBitmap();
            // The logo bitmap is re-encoded as PNG bytes because iText's Image.getInstance takes
            // encoded image data, not an Android Bitmap.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            // These bytes become bgImage inside the inner try, where a failure to read them is
            // logged as an IOException or DocumentException.
            byte[] bitmapdata = stream.toByteArray();


            // Encodes the registration number as a Codabar barcode. The 20 by 40 size is a
            // minimum; the writer widens the matrix to fit the content. A value the Codabar writer
            // rejects throws here, outside the inner try, so the PDF stops in the outer catch.
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BitMatrix bitMatrix = multiFormatWriter.encode(regNoVal, BarcodeFormat.CODABAR, 20, 40);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // BarcodeEncoder turns the bit matrix into a black-and-white Bitmap, which is then
            // PNG-encoded for iText like the logo.
            Bitmap barcodebit = barcodeEncoder.createBitmap(bitMatrix);

            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            // Android ignores the quality argument for PNG, so 50 here and 100 for the other
            // images both give lossless output.
            barcodebit.compress(Bitmap.CompressFormat.PNG, 50, stream2);
            barcode_image = Image.getInstance(stream2.toByteArray());
            // scaleToFit(100, 200) bounds the image to 100 by 200 points keeping its aspect ratio;
            // the barcode cell is later built with fit set to true, which scales the image to the
            // cell width again.
            barcode_image.setAbsolutePosition(450f, 642f);
            barcode_image.scaleToFit(100f,200f);
            barcode_image.setWidthPercentage(200.0f);

            // Green CIRCLE Image
            Bitmap greenCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_green)).getBitmap();
            // Each status image below follows the same steps: drawable bitmap to PNG bytes to
            // iText Image, then scaled. The circles mark single readings and the rectangles mark
            // the overall color_status in the header.
            ByteArrayOutputStream greenCirstream = new ByteArrayOutputStream();
            greenCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, greenCirstream);
            green_circle_image = Image.getInstance(greenCirstream.toByteArray());
            green_circle_image.setAbsolutePosition(450f, 642f);
            green_circle_image.scaleToFit(100f,200f);
            green_circle_image.setWidthPercentage(100.0f);
            // scalePercent works from the image's original size, so it replaces the earlier
            // scaleToFit result; each circle ends up at half of its natural size.
            green_circle_image.scalePercent(50f);

            // Red CIRCLE Image
            Bitmap redCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_red)).getBitmap();
            ByteArrayOutputStream redCirstream = new ByteArrayOutputStream();
            redCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, redCirstream);
            red_circle_image = Image.getInstance(redCirstream.toByteArray());
            red_circle_image.setAbsolutePosition(450f, 642f);
            red_circle_image.scaleToFit(100f,200f);
            red_circle_image.setWidthPercentage(100.0f);
            red_circle_image.scalePercent(50f);

            // Orange CIRCLE Image
            Bitmap orangeCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_orange)).getBitmap();
            ByteArrayOutputStream orangeCirstream = new ByteArrayOutputStream();
            orangeCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, orangeCirstream);
            orange_circle_image = Image.getInstance(orangeCirstream.toByteArray());
            orange_circle_image.setAbsolutePosition(450f, 642f);
            orange_circle_image.scaleToFit(100f,200f);
            orange_circle_image.setWidthPercentage(100.0f);
            orange_circle_image.scalePercent(50f);

            // Yellow CIRCLE Image
            Bitmap yellowCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_yellow)).getBitmap();
            ByteArrayOutputStream yellowCirstream = new ByteArrayOutputStream();
            yellowCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, yellowCirstream);
            yellow_circle_image = Image.getInstance(yellowCirstream.toByteArray());
            yellow_circle_image.setAbsolutePosition(450f, 642f);
            yellow_circle_image.scaleToFit(100f,200f);
            yellow_circle_image.setWidthPercentage(100.0f);
            yellow_circle_image.scalePercent(50f);

            // Green RECTANGULAR Image
            Bitmap greenRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.green)).getBitmap();
            ByteArrayOutputStream greenRecstream = new ByteArrayOutputStream();
            greenRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, greenRecstream);
            green_rec_image = Image.getInstance(greenRecstream.toByteArray());
            green_rec_image.setAbsolutePosition(450f, 642f);
            green_rec_image.scaleToFit(100f,200f);
            green_rec_image.setWidthPercentage(100.0f);
            // Rectangles use 40 percent against 50 for the circles; they appear inline in the
            // 25-point header cell and, for the white one, as the placeholder in the indicator
            // column.
            green_rec_image.scalePercent(40f);

            // Red RECTANGULAR Image
            Bitmap redRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.red)).getBitmap();
            ByteArrayOutputStream redRecstream = new ByteArrayOutputStream();
            redRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, redRecstream);
            red_rec_image = Image.getInstance(redRecstream.toByteArray());
            red_rec_image.setAbsolutePosition(450f, 642f);
            red_rec_image.scaleToFit(100f,200f);
            red_rec_image.setWidthPercentage(100.0f);
            red_rec_image.scalePercent(40f);

            // Orange RECTANGULAR Image
            Bitmap orangeRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.orange)).getBitmap();
            ByteArrayOutputStream orangeRecstream = new ByteArrayOutputStream();
            orangeRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, orangeRecstream);
            orange_rec_image = Image.getInstance(orangeRecstream.toByteArray());
            orange_rec_image.setAbsolutePosition(450f, 642f);
            orange_rec_image.scaleToFit(100f,200f);
            orange_rec_image.setWidthPercentage(100.0f);
            orange_rec_image.scalePercent(40f);

            // Yellow RECTANGULAR Image
            Bitmap yellowRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.yellow)).getBitmap();
            ByteArrayOutputStream yellowRecstream = new ByteArrayOutputStream();
            yellowRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, yellowRecstream);
            yellow_rec_image = Image.getInstance(yellowRecstream.toByteArray());
            yellow_rec_image.setAbsolutePosition(450f, 642f);
            yellow_rec_image.scaleToFit(100f,200f);
            yellow_rec_image.setWidthPercentage(100.0f);
            yellow_rec_image.scalePercent(40f);

            // White RECTANGULAR Image
            Bitmap whiteRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.white)).getBitmap();
            // white_rec_image is drawn whenever a reading is missing, and for height, weight, hip
            // and urinary pH, so the indicator column holds content of the same shape in every
            // row.
            ByteArrayOutputStream whiteRecstream = new ByteArrayOutputStream();
            whiteRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, whiteRecstream);
            white_rec_image = Image.getInstance(whiteRecstream.toByteArray());
            white_rec_image.setAbsolutePosition(450f, 642f);
            white_rec_image.scaleToFit(100f,200f);
            white_rec_image.setWidthPercentage(100.0f);
            white_rec_image.scalePercent(40f);

            // Inside this try, DocumentException and IOException are only logged; the finally
            // closes the document whichever way the block ends.
            try {
                // The logo bytes prepared earlier become the left cell of the title row.
                bgImage = Image.getInstance(bitmapdata);
                bgImage.setAbsolutePosition(450f, 642f);

                // BODY ROUND RECTANGLE

                PdfPTableEvent bodyRR = new RoundRectangle();
                // Both events keep no state, so one RoundRectangle instance is shared by all
                // nineteen reading tables and this RoundRectangle1 instance by the prescription
                // table.
                PdfPTableEvent prescRR = new RoundRectangle1();

                // Title Table

                PdfPTable titletable = new PdfPTable(2);
                // Two columns in a 1:6 ratio: the logo takes one seventh of the page width and the
                // centred heading text six sevenths.
                titletable.setWidths(new int[]{1, 6});

                // Each header cell first clears all borders, then sets per-side widths. In iText a
                // positive side width switches that side back on and a zero width switches it off,
                // so only the 3-point bottom rule in border_color is drawn.
                cell = new PdfPCell(new Phrase());
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(3);
                cell.setBorderColor(border_color);
                cell.addElement(bgImage);
                cell.setPaddingLeft(15f);
                cell.setPaddingTop(5f);
                cell.setPaddingBottom(5f);
                // The fixed 90-point height keeps the title row the same height whatever size the
                // logo renders at.
                cell.setFixedHeight(90);
                titletable.addCell(cell);
                titletable.setWidthPercentage(100);

                // ---- title information
                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(3);
                cell.setBorderColor(border_color);
                // Cell alignment affects only text-mode content; the paragraphs added below with
                // addElement switch the cell to composite mode and carry their own ALIGN_CENTER.
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);

                // FontFactory resolves "Times-Bold" and "Times" to iText's built-in Times faces,
                // so no font file is needed for the English text.
                Paragraph header_title = new Paragraph("GramHealth: Portable Health Clinic", FontFactory.getFont("Times-Bold",16));
                header_title.setAlignment(Element.ALIGN_CENTER);

                Paragraph header_title1 = new Paragraph("Example Health Institute", FontFactory.getFont("Times",12));
                header_title1.setAlignment(Element.ALIGN_CENTER);

                Paragraph header_title2 = new Paragraph("1 Example Street, Sample City", FontFactory.getFont("Times",12));
                header_title2.setAlignment(Element.ALIGN_CENTER);

                Paragraph header_title3 = new Paragraph("Phone: 00000000000", FontFactory.getFont("Times",12));
                header_title3.setAlignment(Element.ALIGN_CENTER);


                cell.addElement(header_title);
                cell.addElement(header_title1);
                cell.addElement(header_title2);
                cell.addElement(header_title3);
                // This second cell completes the two-column title row; PdfPTable only writes a row
                // once all its cells are present, so every table here must receive a multiple of
                // its column count.
                titletable.addCell(cell);
                titletable.setWidthPercentage(100);


                // Registration Information

                PdfPTable registrationTex = new PdfPTable(1);

                // A one-cell table holds the report title so it spans the full width between the
                // title row and the patient row.
                cell = new PdfPCell(new Phrase("Health Checkup Report And Prescription", FontFactory.getFont("Times-Bold",16)));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(5f);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                registrationTex.addCell(cell);
                registrationTex.setWidthPercentage(100);

                // Seven equal columns make one row: ID and name labels, their values, gender and
                // age labels, their values, date and status labels, their values, and the barcode.
                // Exactly seven cells are added, because iText leaves an incomplete last row out.
                PdfPTable infoTable = new PdfPTable(7);
                infoTable.setWidths(new int[]{2, 2, 2, 2, 2, 2, 2});

                    /*-------patient id info---------*/

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                // The 1-point bottom rule in border_color_light is the only visible edge, and the
                // 25-point fixed height keeps the text cells of the row aligned.
                cell.setBorderWidthBottom(1);
                cell.setBorderColor(border_color_light);
                cell.setFixedHeight(25);
                cell.setPaddingTop(0f);
                cell.setPaddingLeft(4f);
                // The two labels are separate elements in one cell, so each appears on its own
                // line in the cell's composite content.
                Phrase patientID = new Phrase("", FontFactory.getFont("Times", 12));
                patientID.add("Patient ID ");
                Phrase patientName = new Phrase("", FontFactory.getFont("Times", 12));
                patientName.add("Patient Name ");

                cell.addElement(patientID);
                cell.addElement(patientName);
                infoTable.addCell(cell);
                // setWidthPercentage is called again after each cell; only the last value, 100, is
                // in force when the table is added to the document.
                infoTable.setWidthPercentage(90);

                    /*-------patient id info value---------*/

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(1);
                cell.setBorderColor(border_color_light);
                cell.setFixedHeight(25);
                cell.setPaddingTop(0f);
                cell.setPaddingLeft(4f);
                Phrase patientIDval = new Phrase("", FontFactory.getFont("Times", 12));
                // Values are prefixed with ": " so they read as the continuation of the label
                // column to their left.
                patientIDval.add(": "+regNoVal);
                Phrase patientNameVal = new Phrase("", FontFactory.getFont("Times", 12));
                patientNameVal.add(": "+fullNameVal);

                cell.addElement(patientIDval);
                cell.addElement(patientNameVal);
                infoTable.addCell(cell);
                infoTable.setWidthPercentage(100);

                    /*-------Gender & Age info---------*/

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(1);
                cell.setBorderColor(border_color_light);
                cell.setFixedHeight(25);
                cell.setPaddingTop(0f);
                cell.setPaddingLeft(4f);
                Phrase genderText = new Phrase("", FontFactory.getFont("Times", 12));
                genderText.add("Gender ");
                Phrase ageText = new Phrase("", FontFactory.getFont("Times", 12));
                genderText.add("\nAge");

                cell.addElement(genderText);
                cell.addElement(ageText);
                infoTable.addCell(cell);
                infoTable.setWidthPercentage(100);

                /*-------Gender & Age info value---------*/

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(1);
                cell.setBorderColor(border_color_light);
                cell.setFixedHeight(25);
                cell.setPaddingTop(0f);
                cell.setPaddingLeft(4f);
                Phrase genderVal = new Phrase("", FontFactory.getFont("Times", 12));

                // Only the exact value "m" prints Male; "f", an empty string or any other value
                // prints Female.
                if (sexVal.equals("m")){
                    genderVal.add(": Male");
                }else{
                    genderVal.add(": Female");
                }
                Phrase ageValu = new Phrase("", FontFactory.getFont("Times", 12));
                // ageVal is printed as stored in preferences, followed by " Years".
                ageValu.add(": "+ageVal+" Years");

                cell.addElement(genderVal);
                cell.addElement(ageValu);
                infoTable.addCell(cell);
                infoTable.setWidthPercentage(100);

                        /*-------Checkup Date & Health Status info---------*/

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(1);
                cell.setBorderColor(border_color_light);
                cell.setFixedHeight(25);
                cell.setPaddingTop(0f);
                cell.setPaddingLeft(4f);
                Phrase checkupDateText = new Phrase("", FontFactory.getFont("Times", 12));
                checkupDateText.add("Checkup Date");
                checkupDateText.add(new Chunk(":"));
                Phrase healthStsText = new Phrase("", FontFactory.getFont("Times", 12));
                healthStsText.add("Health Status");


                cell.addElement(checkupDateText);
                cell.addElement(healthStsText);
                infoTable.addCell(cell);
                infoTable.setWidthPercentage(100);

                /*-------Checkup date info value---------*/

                int j = checkupDate.indexOf(" ");
                // Keeps the text before the first space, dropping a time part, and overwrites the
                // field. checkupDate must contain a space: without one, indexOf returns -1 and
                // substring(0, -1) throws, ending the build in the outer catch, so each build
                // needs a fresh value from a fetch.
                checkupDate = checkupDate.substring(0,j);
                Paragraph p1 = new Paragraph("", FontFactory.getFont("Times", 12));
                p1.setSpacingAfter(5);
                p1.add(": " + checkupDate);
                Paragraph p = new Paragraph();
                // color_status "4" to "1" pick red, orange, yellow and green rectangles; any other
                // value leaves the status paragraph empty. Chunk(image, 0, 0, true) places the
                // image inline with no offset and lets the line height grow to fit it.
                if (colStsVal.equals("4")){
                    p.add(new Chunk(red_rec_image, 0, 0, true));
                }
                if (colStsVal.equals("3")){
                    p.add(new Chunk(orange_rec_image, 0, 0, true));
                }
                if (colStsVal.equals("2")){
                    p.add(new Chunk(yellow_rec_image, 0, 0, true));
                }
                if (colStsVal.equals("1")){
                    p.add(new Chunk(green_rec_image, 0, 0, true));
                }

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(1);
                cell.setBorderColor(border_color_light);
                cell.setFixedHeight(25);
                cell.setPaddingTop(0f);
                cell.setPaddingLeft(4f);
                cell.addElement(p1);
                cell.addElement(p);
                infoTable.addCell(cell);
                infoTable.setWidthPercentage(100);

                        /*-------Barcode---------*/

                cell = new PdfPCell(barcode_image, true);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(1);
                cell.setBorderColor(border_color_light);
                cell.setFixedHeight(50);
                cell.setPaddingTop(5f);
                cell.setPaddingLeft(5f);
                infoTable.addCell(cell);


                /*-------------------------------------------Health Checkup  Information---------------------------*/

                PdfPTable foterTable = new PdfPTable(2);
                // Two columns in a 2.5:6 ratio: about 29 percent of the width for the stacked
                // reading tables and 71 percent for the prescription box, since 2.5 / 8.5 = 0.294.
                float[] widthsFoterTable = new float[]{2.5f,6f};
                foterTable.setWidths(widthsFoterTable);
                // Borderless holder cell; each reading table is added to it as an element, so the
                // tables stack vertically in the left column in the order they are added at the
                // end.
                PdfPCell checkupTableCell = new PdfPCell();
                checkupTableCell.setBorder(Rectangle.NO_BORDER);

                PdfPTable checkupTable = null;
                /*-----Hight-----*/
                checkupTable = new PdfPTable(3);
                // Every reading table has three columns in a 3:1:1 ratio, giving 60 percent for
                // the label and reference range, 20 percent for the value and 20 percent for the
                // indicator. The 2-point spacing after each table separates the rounded boxes
                // drawn by bodyRR.
                checkupTable.setWidths(new float[]{3, 1, 1});
                checkupTable.setWidthPercentage(100);
                checkupTable.setSpacingAfter(2f);
                checkupTable.setTableEvent(bodyRR);

                    /*---------Hight (textViewName)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                // The label cell's fixed height of 30 points sets the height of each reading box,
                // so a label and its range line must fit in that space.
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph hp = new Paragraph("Height", FontFactory.getFont("Times", 10));
                cell.addElement(hp);
                checkupTable.addCell(cell);

                // A "null" reading shows a single space, so the value cell is still created and
                // the row keeps its three cells.
                if (heightVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(heightVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                checkupTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(3f);

                // Height has no thresholds, so its indicator column always holds the white
                // placeholder above the unit text.
                cell.addElement(white_rec_image);
                Paragraph hightU = new Paragraph("cm", FontFactory.getFont("Times", 8));
                hightU.setIndentationLeft(8);
                cell.addElement(hightU);
                checkupTable.addCell(cell);

                    /*---------Weight (textViewName)-----------*/

                PdfPTable weightTable = new PdfPTable(3);
                weightTable.setWidths(new float[]{3, 1, 1});
                weightTable.setWidthPercentage(100);
                weightTable.setTableEvent(bodyRR);
                weightTable.setSpacingAfter(2f);

                    /*---------Weight (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph weightV = new Paragraph("Weight", FontFactory.getFont("Times", 10));
                cell.addElement(weightV);
                weightTable.addCell(cell);

                if (weightVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(weightVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                weightTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);
                // Weight, like height and hip, is shown without a status, and the placeholder
                // keeps the unit text at the same position as in rows that have a dot.
                cell.addElement(white_rec_image);
                Paragraph weigthU = new Paragraph("Kg", FontFactory.getFont("Times", 8));
                weigthU.setIndentationLeft(8);
                cell.addElement(weigthU);
                weightTable.addCell(cell);

                    /*---------BMI (textViewName)-----------*/

                PdfPTable bmiTable = new PdfPTable(3);
                bmiTable.setWidthPercentage(100);
                bmiTable.setWidths(new float[]{3, 1, 1});
                bmiTable.setTableEvent(bodyRR);
                bmiTable.setSpacingAfter(2f);

                    /*---------BMI (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph bmip = new Paragraph("BMI", FontFactory.getFont("Times", 10));
                cell.addElement(bmip);
                // The reference range is printed under the label in 8-point type with a 10-point
                // indent; it is text only and does not drive the thresholds below.
                Paragraph bmipv = new Paragraph("(18.5-25)", FontFactory.getFont("Times", 8));
                bmipv.setIndentationLeft(10);
                cell.addElement(bmipv);
                bmiTable.addCell(cell);

                if (bmiVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(bmiVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                bmiTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // BMI bands: below 25 green, 25 up to 30 yellow, 30 up to 35 orange, 35 and above
                // red. The four tests do not overlap, so exactly one dot is added; for example
                // "27.4" gives yellow. A missing BMI leaves this cell with no image at all.
                if (!bmiVal.equals("null")){

                    // Any value other than "null" must parse as a number; text such as "N/A"
                    // throws NumberFormatException, which neither inner catch takes, so the build
                    // ends in the outer catch after the finally has run.
                    float bmifloat = Float.parseFloat(bmiVal);

                    if (bmifloat<25){
                        cell.addElement(green_circle_image);
                    }

                    if (bmifloat>=25 && bmifloat<30){
                        cell.addElement(yellow_circle_image);
                    }

                    if (bmifloat>=30 && bmifloat<35){
                        cell.addElement(orange_circle_image);
                    }

                    if (bmifloat>=35){
                        cell.addElement(red_circle_image);
                    }

                }
                bmiTable.addCell(cell);

                    /*---------waist (textViewName)-----------*/

                PdfPTable waistTable = new PdfPTable(3);
                waistTable.setWidthPercentage(100);
                waistTable.setWidths(new float[]{3, 1, 1});
                waistTable.setTableEvent(bodyRR);
                waistTable.setSpacingAfter(2f);

                    /*---------waist (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph waistV = new Paragraph("Waist", FontFactory.getFont("Times", 10));
                cell.addElement(waistV);

                // The printed range depends on sex in the same way as the thresholds below: under
                // 90 for "m", under 80 for any other value.
                if (sexVal.equals("m")){
                    Paragraph waistpv = new Paragraph("(<90)", FontFactory.getFont("Times", 8));
                    waistpv.setIndentationLeft(10);
                    cell.addElement(waistpv);
                }else {
                    Paragraph waistpv = new Paragraph("(<80)", FontFactory.getFont("Times", 8));
                    waistpv.setIndentationLeft(10);
                    cell.addElement(waistpv);
                }

                waistTable.addCell(cell);

                if (waistVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(waistVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                waistTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Waist has two states only: below the limit green, at or above it yellow.
                // Example: a reading of "80" when sexVal is not "m" is yellow, because the green
                // test is a strict less-than.
                if (!waistVal.equals("null")){
                    float waistfloat = Float.parseFloat(waistVal);

                    if (sexVal.equals("m")){
                        if (waistfloat<90){
                            cell.addElement(green_circle_image);
                        }

                        if (waistfloat>=90){
                            cell.addElement(yellow_circle_image);
                        }
                    }else {
                        if (waistfloat<80){
                            cell.addElement(green_circle_image);
                        }

                        if (waistfloat>=80){
                            cell.addElement(yellow_circle_image);
                        }
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                Paragraph weistU = new Paragraph("cm", FontFactory.getFont("Times", 8));
                weistU.setIndentationLeft(8);
                cell.addElement(weistU);

                waistTable.addCell(cell);

                    /*---------hip (textViewName)-----------*/

                PdfPTable hipTable = new PdfPTable(3);
                hipTable.setWidths(new float[]{3, 1, 1});
                hipTable.setWidthPercentage(100);
                hipTable.setTableEvent(bodyRR);
                hipTable.setSpacingAfter(2f);

                    /*---------hip (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph hipV = new Paragraph("Hip", FontFactory.getFont("Times", 10));
                cell.addElement(hipV);
                hipTable.addCell(cell);

                if (hipVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(hipVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                hipTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);
                cell.addElement(white_rec_image);
                Paragraph hipU = new Paragraph("cm", FontFactory.getFont("Times", 8));
                hipU.setIndentationLeft(8);
                cell.addElement(hipU);
                hipTable.addCell(cell);


                    /*---------Waist/Hip (textViewName)-----------*/

                PdfPTable weistHipTable = new PdfPTable(3);
                weistHipTable.setWidths(new float[]{3, 1, 1});
                weistHipTable.setWidthPercentage(100);
                weistHipTable.setTableEvent(bodyRR);
                weistHipTable.setSpacingAfter(2f);

                    /*---------Waist/Hip (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Phrase whr = new Phrase("Waist-Hip Ratio", FontFactory.getFont("Times", 10));
                cell.addElement(whr);

                // The waist-hip ratio uses 0.90 for "m" and 0.85 otherwise, again green below the
                // limit and yellow at or above it.
                if (sexVal.equals("m")){
                    Paragraph whrr = new Paragraph("(M < 0.90)", FontFactory.getFont("Times", 8));
                    whrr.setIndentationLeft(10);
                    cell.addElement(whrr);
                }else {
                    Paragraph whrr = new Paragraph("(F < 0.85)", FontFactory.getFont("Times", 8));
                    whrr.setIndentationLeft(10);
                    cell.addElement(whrr);
                }

                weistHipTable.addCell(cell);

                if (whRatioVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(whRatioVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                weistHipTable.addCell(cell);

                cell = new PdfPCell(new Phrase());
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);
                if (!whRatioVal.equals("null")){
                    // The reading is a float and the limits are double literals, so the float is
                    // widened before comparing. "0.90" parses to 0.899999976 and passes < 0.9 as
                    // green, while "0.85" parses to 0.850000024 and fails < 0.85, giving yellow.
                    float whRatiofloat = Float.parseFloat(whRatioVal);

                    if (sexVal.equals("m")){
                        if (whRatiofloat<0.9){
                            cell.addElement(green_circle_image);
                        }

                        if (whRatiofloat>=0.9){
                            cell.addElement(yellow_circle_image);
                        }
                    }else {
                        if (whRatiofloat<0.85){
                            cell.addElement(green_circle_image);
                        }

                        if (whRatiofloat>=0.85){
                            cell.addElement(yellow_circle_image);
                        }
                    }

                }else {
                    cell.addElement(white_rec_image);
                }
                weistHipTable.addCell(cell);

                    /*---------Body Temperature (textViewName)-----------*/

                PdfPTable bodyTemTable = new PdfPTable(3);
                bodyTemTable.setWidths(new float[]{3, 1, 1});
                bodyTemTable.setWidthPercentage(100);
                bodyTemTable.setTableEvent(bodyRR);
                bodyTemTable.setSpacingAfter(2f);

                    /*---------Body Temperature (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph btf = new Paragraph("Body Temparature", FontFactory.getFont("Times", 10));
                cell.addElement(btf);
                Paragraph btr = new Paragraph("(98.2-98.6)", FontFactory.getFont("Times", 8));
                btr.setIndentationLeft(10);
                cell.addElement(btr);
                bodyTemTable.addCell(cell);

                if (btempVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(btempVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                bodyTemTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Temperature bands in Fahrenheit: below 98.6 green, 98.6 up to 99.5 yellow, 99.5
                // and above orange; there is no red. Because "98.6" parses to the float
                // 98.59999847, a reading of exactly 98.6 is shown green.
                if (!btempVal.equals("null")){
                    float btempfloat = Float.parseFloat(btempVal);

                    if (btempfloat<98.6){
                        cell.addElement(green_circle_image);
                    }

                    if (btempfloat>=98.6 && btempfloat<99.5){
                        cell.addElement(yellow_circle_image);
                    }

                    if (btempfloat>=99.5){
                        cell.addElement(orange_circle_image);
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                Paragraph btU = new Paragraph("°F", FontFactory.getFont("Times", 8));
                btU.setIndentationLeft(10);
                cell.addElement(btU);

                bodyTemTable.addCell(cell);

                    /*---------Oxygen of Blood (textViewName)-----------*/

                PdfPTable oxyBloodTable = new PdfPTable(3);
                oxyBloodTable.setWidths(new float[]{3, 1, 1});
                oxyBloodTable.setWidthPercentage(100);
                oxyBloodTable.setTableEvent(bodyRR);
                oxyBloodTable.setSpacingAfter(2f);

                    /*---------Oxygen of Blood (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph oobV = new Paragraph("Oxygen of Blood", FontFactory.getFont("Times", 10));
                cell.addElement(oobV);
                Paragraph oobV1 = new Paragraph("(96-100)", FontFactory.getFont("Times", 8));
                oobV1.setIndentationLeft(10);
                cell.addElement(oobV1);
                oxyBloodTable.addCell(cell);

                if (oxyBloodVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(oxyBloodVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                oxyBloodTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Oxygen saturation bands: 96 and above green, 93 up to 96 yellow, 90 up to 93
                // orange, below 90 red. Example: "94" is yellow.
                if (!oxyBloodVal.equals("null")){
                    float oxyBloodfloat = Float.parseFloat(oxyBloodVal);

                    if (oxyBloodfloat>=96){
                        cell.addElement(green_circle_image);
                    }
                    if (oxyBloodfloat>=93 && oxyBloodfloat<96){
                        cell.addElement(yellow_circle_image);
                    }

                    if (oxyBloodfloat>=90 && oxyBloodfloat<93){
                        cell.addElement(orange_circle_image);
                    }

                    if (oxyBloodfloat<90){
                        cell.addElement(red_circle_image);
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                Paragraph oobU = new Paragraph("%", FontFactory.getFont("Times", 8));
                oobU.setIndentationLeft(10);
                cell.addElement(oobU);

                oxyBloodTable.addCell(cell);

                    /*---------Blood Pressure (textViewName)-----------*/

                PdfPTable bloodPresTable = new PdfPTable(3);
                bloodPresTable.setWidths(new float[]{3, 1, 1});
                bloodPresTable.setWidthPercentage(100);
                bloodPresTable.setTableEvent(bodyRR);
                bloodPresTable.setSpacingAfter(2f);

                    /*---------Blood Pressure (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph bpV = new Paragraph("Blood Pressure", FontFactory.getFont("Times", 10));
                cell.addElement(bpV);
                Paragraph bpV1 = new Paragraph("(90-140,60-89)", FontFactory.getFont("Times", 8));
                bpV1.setIndentationLeft(10);
                cell.addElement(bpV1);
                bloodPresTable.addCell(cell);

                // Both pressures are printed as "sys/dia" only when both are present; if either is
                // "null" the value cell is blank, yet the indicator below still uses whichever
                // reading is present.
                if (bpSysVal.equals("null") || bpDiaVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(bpSysVal+"/"+bpDiaVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                bloodPresTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Systolic levels: below 130 is 1, 130 up to 140 is 2, 140 up to 180 is 3, 180 and
                // above is 4. A "null" reading skips this block and leaves sysHStatus at whatever
                // it held before.
                if (!bpSysVal.equals("null")){
                    float bpSysfloat = Float.parseFloat(bpSysVal);

                    if (bpSysfloat<130){
                        sysHStatus = 1;
                    }else if(bpSysfloat>=130 && bpSysfloat<140) {
                        sysHStatus = 2;
                    }else if (bpSysfloat>=140 && bpSysfloat<180){
                        sysHStatus = 3;
                    }else {
                        sysHStatus = 4;
                    }

                }
                // Diastolic levels: below 85 is 1, 85 up to 90 is 2, 90 up to 110 is 3, 110 and
                // above is 4; a "null" reading leaves diasHStatus unchanged.
                if (!bpDiaVal.equals("null")){
                    float bpDiafloat = Float.parseFloat(bpDiaVal);

                    if (bpDiafloat<85){
                        diasHStatus = 1;
                    }else if(bpDiafloat>=85 && bpDiafloat<90) {
                        diasHStatus = 2;
                    }else if (bpDiafloat>=90 && bpDiafloat<110){
                        diasHStatus = 3;
                    }else {
                        diasHStatus = 4;
                    }

                }

                // the worse of the systolic and diastolic status decides the indicator
                if (sysHStatus > diasHStatus){
                    bpStat = sysHStatus;
                }else {
                    bpStat = diasHStatus;
                }

                // Example: 135/80 gives systolic 2 and diastolic 1, so bpStat is 2 and a yellow
                // dot is drawn; 120/95 gives 1 and 3, so orange. Level 0, reached only when
                // neither field has been set, falls to the default white placeholder.
                switch (bpStat) {
                    case 1:
                        cell.addElement(green_circle_image);
                        break;

                    case 2:
                        cell.addElement(yellow_circle_image);
                        break;

                    case 3:
                        cell.addElement(orange_circle_image);
                        break;

                    case 4:
                        cell.addElement(red_circle_image);
                        break;

                    default:
                        cell.addElement(white_rec_image);
                }

                Paragraph bpU = new Paragraph("mm.Hg", FontFactory.getFont("Times", 7));
                bpU.setIndentationLeft(0);
                cell.addElement(bpU);

                bloodPresTable.addCell(cell);

                    /*---------Blood Glucose (textViewName)-----------*/

                PdfPTable bloodGluTable = new PdfPTable(3);
                bloodGluTable.setWidths(new float[]{3, 1, 1});
                bloodGluTable.setWidthPercentage(100);
                bloodGluTable.setTableEvent(bodyRR);
                bloodGluTable.setSpacingAfter(2f);

                    /*---------Blood Glucose (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph bgV = new Paragraph("Blood Glucose", FontFactory.getFont("Times", 10));
                cell.addElement(bgV);
                Paragraph bgV1 = new Paragraph("(FBS < 5.5,PBS < 7.7)", FontFactory.getFont("Times", 8));
                bpV1.setIndentationLeft(10);
                cell.addElement(bgV1);
                bloodGluTable.addCell(cell);

                // The value is shown only when both the reading and its type are present; a type
                // without a reading, or the reverse, gives a blank cell.
                if (bglocVal.equals("null") || bglocTyp.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    // mg/dl to mmol/l
                    bglocfloat = Double.parseDouble(bglocVal);
                    // Example: "126" becomes 7.0, while "100" becomes 5.555555555555555. The cell
                    // prints the full double text followed by the type in brackets, such as
                    // "5.555555555555555(FBS)", which is why it uses a 7-point font.
                    bglocfloat=bglocfloat/18;
                    cell = new PdfPCell(new Paragraph(bglocfloat+"("+bglocTyp + ")", FontFactory.getFont("Times-Bold", 7)));
                }

                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                bloodGluTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // The comparisons read bglocfloat as set by the value cell just above, so this
                // block must stay after it; when either string is "null" the white placeholder is
                // drawn instead.
                if (!bglocVal.equals("null") && !bglocTyp.equals("null")){

                    // Fasting bands in mmol/l: below 5.56 green, 5.56 up to 7.0 yellow, 7.0 up to
                    // 11.11 orange, 11.11 and above red. Example: 126 mg/dl gives 7.0, which is
                    // orange.
                    if (bglocTyp.equals("FBS")){
                        if (bglocfloat<5.56){
                            cell.addElement(green_circle_image);
                        }
                        if (bglocfloat>=5.56 && bglocfloat<7.0){
                            cell.addElement(yellow_circle_image);
                        }

                        if (bglocfloat>=7.0 && bglocfloat<11.11){
                            cell.addElement(orange_circle_image);
                        }

                        if (bglocfloat>=11.11){
                            cell.addElement(red_circle_image);
                        }

                    }else {
                        // Any type other than "FBS" uses the higher bands: below 7.78 green, 7.78
                        // up to 11.11 yellow, 11.11 up to 16.67 orange, 16.67 and above red.
                        // Example: 180 mg/dl gives 10.0, which is yellow.
                        if (bglocfloat<7.78){
                            cell.addElement(green_circle_image);
                        }
                        if (bglocfloat>=7.78 && bglocfloat<11.11){
                            cell.addElement(yellow_circle_image);
                        }

                        if (bglocfloat>=11.11 && bglocfloat<16.67){
                            cell.addElement(orange_circle_image);
                        }

                        if (bglocfloat>=16.67){
                            cell.addElement(red_circle_image);
                        }

                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                Paragraph bgU = new Paragraph("mmol/l", FontFactory.getFont("Times", 7));
                bgU.setIndentationLeft(0);
                cell.addElement(bgU);

                bloodGluTable.addCell(cell);

                    /*---------Blood Hemoglobin (textViewName)-----------*/

                PdfPTable bloodHemoTable = new PdfPTable(3);
                bloodHemoTable.setWidths(new float[]{3, 1, 1});
                bloodHemoTable.setWidthPercentage(100);
                bloodHemoTable.setTableEvent(bodyRR);
                bloodHemoTable.setSpacingAfter(2f);

                    /*---------Blood Hemoglobin (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph bhV = new Paragraph("Blood Hemoglobin", FontFactory.getFont("Times", 10));
                cell.addElement(bhV);
                Paragraph bhV1 = new Paragraph("(\u226412 g/dl)", FontFactory.getFont("Times", 8));
                bhV1.setIndentationLeft(10);
                cell.addElement(bhV1);
                bloodHemoTable.addCell(cell);

                if (bhemogVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(bhemogVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                bloodHemoTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Hemoglobin bands in g/dl: 12 and above green, 10 up to 12 yellow, 8 up to 10
                // orange, below 8 red. Example: "9.5" is orange.
                if (!bhemogVal.equals("null")){
                    float bhemogfloat = Float.parseFloat(bhemogVal);

                    if (bhemogfloat>=12){
                        cell.addElement(green_circle_image);
                    }
                    if (bhemogfloat>=10 && bhemogfloat<12){
                        cell.addElement(yellow_circle_image);
                    }

                    if (bhemogfloat>=8 && bhemogfloat<10){
                        cell.addElement(orange_circle_image);
                    }

                    if (bhemogfloat<8){
                        cell.addElement(red_circle_image);
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                Paragraph bhU = new Paragraph("g/dl", FontFactory.getFont("Times", 7));
                bhU.setIndentationLeft(8);
                cell.addElement(bhU);

                bloodHemoTable.addCell(cell);

                    /*---------Urinary Glucose (textViewName)-----------*/

                PdfPTable uriGluTable = new PdfPTable(3);
                uriGluTable.setWidths(new float[]{3, 1, 1});
                uriGluTable.setWidthPercentage(100);
                uriGluTable.setTableEvent(bodyRR);
                uriGluTable.setSpacingAfter(2f);

                    /*---------Urinary Glucose (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph ugV = new Paragraph("Urinary Glucose", FontFactory.getFont("Times", 10));
                cell.addElement(ugV);
                Paragraph ugV1 = new Paragraph("(+/-)", FontFactory.getFont("Times", 8));
                bgV1.setIndentationLeft(10);
                cell.addElement(ugV1);
                uriGluTable.addCell(cell);

                if (uriglucVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(uriglucVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                uriGluTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Urinary glucose is a word, not a number: "-" green, "+-" yellow, "Others"
                // orange. The match is exact and case-sensitive, so any other text, such as "+",
                // is printed but draws no indicator.
                if (!uriglucVal.equals("null")){
                    if (uriglucVal.equals("-")){
                        cell.addElement(green_circle_image);
                    }
                    if (uriglucVal.equals("+-")){
                        cell.addElement(yellow_circle_image);
                    }

                    if (uriglucVal.equals("Others")){
                        cell.addElement(orange_circle_image);
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                uriGluTable.addCell(cell);

                    /*---------Urinary Protein (textViewName)-----------*/

                PdfPTable uriProTable = new PdfPTable(3);
                uriProTable.setWidths(new float[]{3, 1, 1});
                uriProTable.setWidthPercentage(100);
                uriProTable.setTableEvent(bodyRR);
                uriProTable.setSpacingAfter(2f);

                        /*---------Urinary Protein (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph upV = new Paragraph("Urinary Protein", FontFactory.getFont("Times", 10));
                cell.addElement(upV);
                Paragraph upV1 = new Paragraph("(+/-)", FontFactory.getFont("Times", 8));
                bhV1.setIndentationLeft(10);
                cell.addElement(upV1);
                uriProTable.addCell(cell);

                if (uriprotVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(uriprotVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                uriProTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Urinary protein uses the same exact word mapping as urinary glucose.
                if (!uriprotVal.equals("null")){
                    if (uriprotVal.equals("-")){
                        cell.addElement(green_circle_image);
                    }
                    if (uriprotVal.equals("+-")){
                        cell.addElement(yellow_circle_image);
                    }

                    if (uriprotVal.equals("Others")){
                        cell.addElement(orange_circle_image);
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                uriProTable.addCell(cell);

                    /*---------Urinary p^H (textViewName)-----------*/

                PdfPTable uriPhTable = new PdfPTable(3);
                uriPhTable.setWidths(new float[]{3, 1, 1});
                uriPhTable.setWidthPercentage(100);
                uriPhTable.setTableEvent(bodyRR);
                uriPhTable.setSpacingAfter(2f);

                        /*---------Urinary p^H (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph uphV = new Paragraph("Urinary pH", FontFactory.getFont("Times", 10));
                cell.addElement(uphV);
                Paragraph uphV1 = new Paragraph("(7-9)", FontFactory.getFont("Times", 8));
                uphV1.setIndentationLeft(10);
                cell.addElement(uphV1);
                uriPhTable.addCell(cell);

                // The urinary pH row shows its label and range, a blank 12-point value cell and
                // the white placeholder whatever the reply holds.
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",12)));
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                uriPhTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);
                cell.addElement(white_rec_image);
                uriPhTable.addCell(cell);

                    /*---------Pulse Rate (textViewName)-----------*/

                PdfPTable pulsRateTable = new PdfPTable(3);
                pulsRateTable.setWidths(new float[]{3, 1, 1});
                pulsRateTable.setWidthPercentage(100);
                pulsRateTable.setTableEvent(bodyRR);
                pulsRateTable.setSpacingAfter(2f);

                    /*---------Pulse Rate (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph prV = new Paragraph("Pulse Rate", FontFactory.getFont("Times", 10));
                cell.addElement(prV);
                Paragraph prV1 = new Paragraph("(60-100 beats/min)", FontFactory.getFont("Times", 8));
                prV1.setIndentationLeft(10);
                cell.addElement(prV1);
                pulsRateTable.addCell(cell);

                if (prateVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(prateVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                pulsRateTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Pulse bands in beats per minute: 60 up to 100 green; 50 up to 60 or 100 up to
                // 120 yellow; below 50 or 120 and above orange. Example: "100" is yellow because
                // the green band excludes its upper end.
                if (!prateVal.equals("null")){
                    float pratefloat = Float.parseFloat(prateVal);

                    if (pratefloat>=60 && pratefloat<100){
                        cell.addElement(green_circle_image);
                    }
                    if ((pratefloat>=50 && pratefloat<60) || (pratefloat>=100 && pratefloat<120)){
                        cell.addElement(yellow_circle_image);
                    }

                    if (pratefloat<50 || pratefloat>=120){
                        cell.addElement(orange_circle_image);
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                pulsRateTable.addCell(cell);

                    /*---------Arrhythmia (textViewName)-----------*/

                PdfPTable arrtyTable = new PdfPTable(3);
                arrtyTable.setWidths(new float[]{3, 1, 1});
                arrtyTable.setWidthPercentage(100);
                arrtyTable.setTableEvent(bodyRR);
                arrtyTable.setSpacingAfter(2f);

                    /*---------Arrhythmia (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph arV = new Paragraph("Arrhythmia", FontFactory.getFont("Times", 10));
                cell.addElement(arV);
                arrtyTable.addCell(cell);

                if (arrtyVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    // Arrhythmia is text rather than a number, so it is set in 8-point type
                    // instead of 10 to fit the narrow value column.
                    cell = new PdfPCell(new Phrase(arrtyVal, FontFactory.getFont("Times-Bold",8)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                arrtyTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Only "Normal" (green) and "Others" (yellow) draw a dot; any other text leaves
                // the cell empty.
                if (!arrtyVal.equals("null")){

                    if (arrtyVal.equals("Normal")){
                        cell.addElement(green_circle_image);
                    }

                    if (arrtyVal.equals("Others")){
                        cell.addElement(yellow_circle_image);
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                arrtyTable.addCell(cell);

                    /*------------Blood Cholesterol-------------*/

                PdfPTable bloodChoTable = new PdfPTable(3);
                bloodChoTable.setWidths(new float[]{3, 1, 1});
                bloodChoTable.setWidthPercentage(100);
                bloodChoTable.setTableEvent(bodyRR);
                bloodChoTable.setSpacingAfter(2f);

                    /*---------Blood Cholesterol (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph bcV = new Paragraph("Blood Cholesterol", FontFactory.getFont("Times", 10));
                cell.addElement(bcV);
                Paragraph bcV1 = new Paragraph("(200<=)", FontFactory.getFont("Times", 8));
                bcV1.setIndentationLeft(10);
                cell.addElement(bcV1);
                bloodChoTable.addCell(cell);

                if (bcholVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(bcholVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                bloodChoTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Cholesterol bands in mg/dl: 200 and below green, above 200 up to 225 yellow,
                // above 225 and below 240 orange, 240 and above red. Here the green band includes
                // its upper limit; for example "225" is yellow and "200" green.
                if (!bcholVal.equals("null")){

                    float bcholfloat=Float.parseFloat(bcholVal);

                    if (bcholfloat<=200){
                        cell.addElement(green_circle_image);
                    }

                    if (bcholfloat>200 && bcholfloat<=225){
                        cell.addElement(yellow_circle_image);
                    }

                    if (bcholfloat>225 && bcholfloat<240){
                        cell.addElement(orange_circle_image);
                    }

                    if (bcholfloat>=240){
                        cell.addElement(red_circle_image);
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                Paragraph bcU = new Paragraph("mg/dl", FontFactory.getFont("Times", 7));
                bcU.setIndentationLeft(5);
                cell.addElement(bcU);
                bloodChoTable.addCell(cell);
            /*----------------------------------------------------------------*/
                    /*---------Blood Uric Acid (textViewName)-----------*/

                PdfPTable bloodUricTable = new PdfPTable(3);
                bloodUricTable.setWidths(new float[]{3, 1, 1});
                bloodUricTable.setWidthPercentage(100);
                bloodUricTable.setTableEvent(bodyRR);
                bloodUricTable.setSpacingAfter(2f);

                    /*---------Blood Uric Acid (Score)-----------*/

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph uaV = new Paragraph("Blood Uric Acid", FontFactory.getFont("Times", 10));
                cell.addElement(uaV);

                // The printed uric acid range follows the same sex split as the thresholds below.
                if (sexVal.equals("m")){
                    Paragraph uaV1 = new Paragraph("(3.5-7.0)", FontFactory.getFont("Times", 8));
                    uaV1.setIndentationLeft(10);
                    cell.addElement(uaV1);
                }else {
                    Paragraph uaV1 = new Paragraph("(2.4-6.0)", FontFactory.getFont("Times", 8));
                    uaV1.setIndentationLeft(10);
                    cell.addElement(uaV1);
                }
                bloodUricTable.addCell(cell);

                if (buricAcidVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    cell = new PdfPCell(new Phrase(buricAcidVal, FontFactory.getFont("Times-Bold",10)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                bloodUricTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                // Uric acid bands for "m": above 3.5 up to 7.0 green, above 7.0 and below 8.0
                // orange, 8.0 and above red; otherwise above 2.4 up to 6.0 green, above 6.0 and
                // below 7.0 orange, 7.0 and above red. There is no yellow, and a reading at or
                // below the lower limit, such as "3.5" for "m", draws no dot.
                if (!buricAcidVal.equals("null")){
                    float buricAfloat = Float.parseFloat(buricAcidVal);

                    if (sexVal.equals("m")){
                        if (buricAfloat>3.5 && buricAfloat<=7.0){
                            cell.addElement(green_circle_image);
                        }

                        if (buricAfloat>7.0 && buricAfloat<8.0){
                            cell.addElement(orange_circle_image);
                        }

                        if (buricAfloat>=8.0){
                            cell.addElement(red_circle_image);
                        }
                    }else {
                        if (buricAfloat>2.4 && buricAfloat<=6.0){
                            cell.addElement(green_circle_image);
                        }

                        if (buricAfloat>6.0 && buricAfloat<7.0){
                            cell.addElement(orange_circle_image);
                        }

                        if (buricAfloat>=7.0){
                            cell.addElement(red_circle_image);
                        }
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                Paragraph uaU = new Paragraph("mg/dl", FontFactory.getFont("Times", 7));
                uaU.setIndentationLeft(5);
                cell.addElement(uaU);

                bloodUricTable.addCell(cell);

            /*----------------------------------------------------------------*/
                    /*---------HBsAg (textViewName)-----------*/

                PdfPTable hbsAgTable = new PdfPTable(3);
                hbsAgTable.setWidths(new float[]{3, 1, 1});
                hbsAgTable.setWidthPercentage(100);
                hbsAgTable.setTableEvent(bodyRR);
                hbsAgTable.setSpacingAfter(2f);

                    /*---------HBsAg (Score)-----------*/

                cell = new PdfPCell(new Phrase("HBsAg", FontFactory.getFont("Times", 10)));
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setFixedHeight(30);
                hbsAgTable.addCell(cell);


                if (hbsVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    // Lower-case "positive" and "negative" are rewritten in the field itself, so
                    // the indicator test below only has to match the capitalised forms; any other
                    // text is printed unchanged.
                    if (hbsVal.equals("positive")){
                        hbsVal="Positive";
                    }if (hbsVal.equals("negative")){
                        hbsVal="Negative";
                    }
                    cell = new PdfPCell(new Phrase(hbsVal, FontFactory.getFont("Times-Bold",7)));
                }
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                hbsAgTable.addCell(cell);

                cell = new PdfPCell(new Phrase(" "));
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setBorderWidthBottom(0);
                cell.setPaddingLeft(10f);
                cell.setPaddingTop(5f);

                if (!hbsVal.equals("null")){

                    // Positive draws red and Negative green; other text draws nothing, while
                    // "null" takes the placeholder branch.
                    if (hbsVal.equals("Positive")){
                        cell.addElement(red_circle_image);
                    }

                    if (hbsVal.equals("Negative")){
                        cell.addElement(green_circle_image);
                    }

                }else {
                    cell.addElement(white_rec_image);
                }

                hbsAgTable.addCell(cell);

                // The tables are stacked in this order, which is the order the readings appear on
                // the page; the whole stack is one cell, so it sits beside the prescription box in
                // a single footer row.
                checkupTableCell.addElement(checkupTable);
                checkupTableCell.addElement(weightTable);
                checkupTableCell.addElement(bmiTable);
                checkupTableCell.addElement(waistTable);
                checkupTableCell.addElement(hipTable);
                checkupTableCell.addElement(weistHipTable);
                checkupTableCell.addElement(bodyTemTable);
                checkupTableCell.addElement(oxyBloodTable);
                checkupTableCell.addElement(bloodPresTable);
                checkupTableCell.addElement(bloodGluTable);
                checkupTableCell.addElement(bloodHemoTable);
                checkupTableCell.addElement(uriGluTable);
                checkupTableCell.addElement(uriProTable);
                checkupTableCell.addElement(uriPhTable);
                checkupTableCell.addElement(pulsRateTable);
                checkupTableCell.addElement(arrtyTable);
                checkupTableCell.addElement(bloodChoTable);
                checkupTableCell.addElement(bloodUricTable);
                checkupTableCell.addElement(hbsAgTable);

                // The left column cell is added first; the prescription cell added later completes
                // the two-cell footer row.
                foterTable.addCell(checkupTableCell);

                /*------------------------------------------------prescription info------------------------------------*/

                PdfPCell presTableCell = new PdfPCell();
                presTableCell.setBorder(Rectangle.NO_BORDER);

                PdfPTable presTable = new PdfPTable(1);
                presTable.setWidthPercentage(100);
                presTable.setSpacingAfter(1f);

                // prescRR outlines the single column of presTable.
                presTable.setTableEvent(prescRR);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                // A fixed height of 550 points keeps the prescription box the same size whether
                // the prescription is long, short or absent; content taller than that is cut off
                // rather than growing the cell.
                cell.setFixedHeight(550);

                // A prescription_id of "null" means no prescription exists for this checkup; the
                // cell then holds a message chosen by color_status instead of the lists below.
                if (!prescriptionId.equals("null")){

                    Paragraph presCc = new Paragraph("C/C:", FontFactory.getFont("Times-Bold",10));
                    presCc.setIndentationLeft(10);
                    cell.addElement(presCc);
                    Paragraph presCcVal = new Paragraph(" ", FontFactory.getFont("Times-Bold",10));
                    presCcVal.setIndentationLeft(10);

                    // Chief complaints are joined into one paragraph, each prefixed with " » ".
                    // ccInfoList must have been set by a fetch task, or length() throws and the
                    // PDF is abandoned.
                    for (int i=0; i <ccInfoList.length();i++)
                    {
                        JSONObject sites = ccInfoList.getJSONObject(i);
                        ccName = sites.getString("cc_name");

                        presCcVal.add(new Chunk(" » " + ccName));

                    }
                    // extra_symptom is appended after the list on every run, whatever text it
                    // holds, including the literal "null".
                    presCcVal.add(" » " + extraSymptomVal);
                    Paragraph presRxLine = new Paragraph("-------------------------------------------------------------------------------------------------", FontFactory.getFont("Times-Bold",10));
                    presRxLine.setIndentationLeft(10);
                    cell.addElement(presCcVal);
                    cell.addElement(presRxLine);

                    Paragraph presRx = new Paragraph("Rx", FontFactory.getFont("Times-Bold",10));
                    presRx.setSpacingAfter(10f);
                    presRx.setIndentationLeft(10);

                    cell.addElement(presRx);

                    // Each drug produces four paragraphs: a numbered name line, the dose line
                    // indented further, the special instruction, and a blank spacer. The number is
                    // the array index plus one, so the first drug is "1)".
                    for (int i=0; i <drugInfoList.length();i++)
                    {
                        JSONObject sites = drugInfoList.getJSONObject(i);
                        drugType = sites.getString("drug_type");
                        drugName = sites.getString("drug_name");

                        drugType = sites.getString("drug_type");
                        drugSize = sites.getString("drug_size");
                        drugDoze = sites.getString("drug_doze");
                        drugInstruction = sites.getString("drug_instruction");
                        drugDuration = sites.getString("duration");
                        drugDurationUnit = sites.getString("duration_unit");
                        specialInstruction = sites.getString("special_instruction");

                        // A "null" drug_size becomes a space so the name line does not end with
                        // the word null.
                        if (drugSize.equals("null")){
                            drugSize=" ";
                        }

                        Paragraph presRxVal = new Paragraph((i+1)+") "+drugType + ". " + drugName+" "+drugSize, FontFactory.getFont("Times-Bold",10));
                        presRxVal.setIndentationLeft(10);

                        // The dose line joins doze, instruction, and duration with its unit in
                        // brackets; for doze "1+0+1", instruction "after meal", duration "7" and
                        // unit "days" it reads "1+0+1 after meal ( 7 days ) ".
                        Paragraph presRxUnitVal = new Paragraph(drugDoze +" "+ drugInstruction + " ( "+ drugDuration +" " +  drugDurationUnit + " ) ", FontFactory.getFont("Times-Bold",10));
                        presRxUnitVal.setIndentationLeft(50);

                        Paragraph presRxInstVal = new Paragraph(specialInstruction, FontFactory.getFont("Times-Bold",10));
                        presRxInstVal.setIndentationLeft(40);

                        Paragraph presEmpt = new Paragraph(" ", FontFactory.getFont("Times-Bold",10));
                        presEmpt.setIndentationLeft(40);
                        presEmpt.setSpacingAfter(1f);

                        cell.addElement(presRxVal);
                        cell.addElement(presRxUnitVal);
                        cell.addElement(presRxInstVal);
                        cell.addElement(presEmpt);
                    }

                    Paragraph presAdviceText = new Paragraph("Advice:", FontFactory.getFont("Times-Bold",10));
                    presAdviceText.setIndentationLeft(10);

                    cell.addElement(presAdviceText);

                    Paragraph presAdviceVal = new Paragraph(" ", FontFactory.getFont("Times-Bold",10));
                    presAdviceVal.setIndentationLeft(10);
                    presAdviceVal.setSpacingAfter(40f);

                    // Advice entries use the English advice_en key and are joined on one line like
                    // the complaints; the 40-point spacing after the paragraph separates advice
                    // from the test list.
                    for (int i=0; i <adviceInfoList.length();i++)
                    {
                        JSONObject sites = adviceInfoList.getJSONObject(i);
                        adviceEn = sites.getString("advice_en");

                        presAdviceVal.add(new Chunk(" » " + adviceEn));
                    }

                    presAdviceVal.add(new Chunk(" » " + extraAdviceVal));

                    cell.addElement(presAdviceVal);

                    Paragraph presTest = new Paragraph("Test:", FontFactory.getFont("Times-Bold",10));
                    presTest.setIndentationLeft(10);

                    Paragraph presTestVal = new Paragraph(" ", FontFactory.getFont("Times-Bold",10));
                    presTestVal.setIndentationLeft(10);

                    // Test names are joined the same way; the "Test:" heading is added after the
                    // loop but still lands above the list, since the cell shows elements in the
                    // order they are added.
                    for (int i=0; i <testInfoList.length();i++)
                    {
                        JSONObject sites = testInfoList.getJSONObject(i);
                        testName = sites.getString("test_name");

                        presTestVal.add(new Chunk(" » " + testName));
                    }

                    cell.addElement(presTest);
                    cell.addElement(presTestVal);
                }else {



                    // Without a prescription, color_status "1" and "2" give congratulation
                    // messages, "3" and "4" the same consultation advice, and any other value a
                    // pair of blank lines so the cell still has content.
                    if (colStsVal.equals("1")){
                        Paragraph presHelthStat = new Paragraph("Congratulation!\nYou have a very good health.\n", FontFactory.getFont("Times-Bold",10));
                        presHelthStat.setIndentationLeft(10);

                        Paragraph presCheckStat = new Paragraph("Keep it up.", FontFactory.getFont("Times-Bold",10));
                        presCheckStat.setIndentationLeft(10);

                        cell.addElement(presHelthStat);
                        cell.addElement(presCheckStat);
                    }else if (colStsVal.equals("2")){
                        Paragraph presHelthStat = new Paragraph("Congratulation!\nYou have a good health.\n", FontFactory.getFont("Times-Bold",10));
                        presHelthStat.setIndentationLeft(10);

                        Paragraph presCheckStat = new Paragraph("Please follow the instruction of the health advisor to keep it up.", FontFactory.getFont("Times-Bold",10));
                        presCheckStat.setIndentationLeft(10);

                        cell.addElement(presHelthStat);
                        cell.addElement(presCheckStat);
                    }else if (colStsVal.equals("3")){
                        Paragraph presHelthStat = new Paragraph("Your Health condition requires a doctors consultation.\n", FontFactory.getFont("Times-Bold",10));
                        presHelthStat.setIndentationLeft(10);

                        Paragraph presCheckStat = new Paragraph("Please check with your doctor.", FontFactory.getFont("Times-Bold",10));
                        presCheckStat.setIndentationLeft(10);

                        cell.addElement(presHelthStat);
                        cell.addElement(presCheckStat);
                    }else if (colStsVal.equals("4")){
                        Paragraph presHelthStat = new Paragraph("Your Health condition requires a doctors consultation.\n", FontFactory.getFont("Times-Bold",10));
                        presHelthStat.setIndentationLeft(10);

                        Paragraph presCheckStat = new Paragraph("Please check with your doctor.", FontFactory.getFont("Times-Bold",10));
                        presCheckStat.setIndentationLeft(10);

                        cell.addElement(presHelthStat);
                        cell.addElement(presCheckStat);
                    }else {
                        Paragraph presHelthStat = new Paragraph(" \n", FontFactory.getFont("Times-Bold",10));
                        presHelthStat.setIndentationLeft(10);

                        Paragraph presCheckStat = new Paragraph(" ", FontFactory.getFont("Times-Bold",10));
                        presCheckStat.setIndentationLeft(10);

                        cell.addElement(presHelthStat);
                        cell.addElement(presCheckStat);
                    }

                }

                presTable.addCell(cell);

                /*-------Dr. information-------*/

                PdfPTable drInfoTable = new PdfPTable(1);
                drInfoTable.setWidthPercentage(100);
                cell = new PdfPCell();
                // The doctor block is a separate single-cell table, 90 points high, placed under
                // the prescription box in the same right-hand column cell.
                cell.setFixedHeight(90);

                // Today's date in year-month-day form with zero padding, printed only in the
                // no-prescription signature block.
                SimpleDateFormat dateFormatPres1 = new SimpleDateFormat("yyyy-MM-dd");
                currentDatePres = dateFormatPres1.format(new Date());

                // Without a prescription the block shows a blank signature line and today's date;
                // with one it shows dr_sign_image, the doctor's name with degree and registration
                // number, and the date the prescription was created.
                if (prescriptionId.equals("null")){
                    Paragraph drparainfo = new Paragraph("\n---------------\nSignature", FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparainfo);

                    Paragraph drparaDate = new Paragraph("Date:"+currentDatePres, FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparaDate);

                    Paragraph drparaCell = new Paragraph("Cell: 00000-000000 (10AM-6PM) ", FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparaCell);
                }else {
                    cell.addElement(dr_sign_image);
                    Paragraph drparainfo = new Paragraph(drFullNameVal+"("+drDegreeVal+")\nBMDC Reg. No: "+drRegNoVal, FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparainfo);

                    Paragraph drparaDate = new Paragraph("Date:"+presCreateDateVal, FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparaDate);

                    Paragraph drparaCell = new Paragraph("Cell: 00000-000000 (10AM-6PM)", FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparaCell);
                }

                cell.setBorder(Rectangle.NO_BORDER);
                drInfoTable.addCell(cell);

                // Prescription box and doctor block are stacked in the right column cell, which
                // completes the footer row.
                presTableCell.addElement(presTable);
                presTableCell.addElement(drInfoTable);

                foterTable.addCell(presTableCell);

                foterTable.setWidthPercentage(100);

                // Tables are written top to bottom in this order; nothing from the layout reaches
                // the document until these four adds.
                doc.add(titletable);
                doc.add(registrationTex);
                doc.add(infoTable);
                doc.add(foterTable);

                // close the document
                doc.close();

                // The print methods call this method from onPostExecute, so the toast is raised on
                // the main thread.
                Toast.makeText(getApplicationContext(), "Created PDF of Prescription", Toast.LENGTH_LONG).show();
            }

            // If anything goes wrong
            catch (DocumentException de) {
                // Errors are only logged; the caller sees no exception and has to check for the
                // file.
                Log.e("PDFCreator", "DocumentException:" + de);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                // Runs on every path out of the inner try, so the writer is closed even when a
                // table step fails.
                doc.close();
            }
        } catch(Exception e) {

            // Catches failures raised before the inner try, such as the path check, the barcode
            // writer or an image load, as well as runtime exceptions like NumberFormatException
            // that pass through the inner try's finally.
            e.printStackTrace();

        }

    }

/**
 * Builds the same report as createPDFColorEn from the logo_black and *_black drawables and scales
 * every status image to 30 percent. Layout, thresholds and branches match the coloured version,
 * and the file name is the same, so both write to one path and whichever ran last decides the
 * content.
 */
public void createPDFBlackEn() throws FileNotFoundException, DocumentException {
        // A4 with 5-point margins and the same two-level try structure as the coloured builder:
        // early failures go to the outer catch, table failures pass through the finally first.
        Document doc = new Document(PageSize.A4,5,5,5,5);
        try {
              // Initializing file path.
            String path = Environment.getExternalStorageDirectory()+"/"+fullNameVal+" Prescription"+".pdf";
            // The path is built by string concatenation from the storage root and the patient
            // name, giving the same file as the coloured English builder.
            File file = new File(path);
            // The canonical base gets the separator appended inside the test below, so only paths
            // inside the storage root pass and a sibling directory sharing its name prefix does
            // not.
            String basePath = Environment.getExternalStorageDirectory().getCanonicalPath();
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                // The message carries the patient name; the exception is outside the inner try and
                // reaches the outer catch, so no file is opened.
                throw new IOException("Invalid file name: " + fullNameVal);
            }
            // Opening the stream creates or truncates the file at once, so printBlackEnAsPdf finds
            // it even if the layout later fails.
            FileOutputStream fOut= new FileOutputStream(file);
            // The writer must be bound before doc.open so the opened document streams its pages
            // into fOut.
            PdfWriter.getInstance(doc, fOut);

            // Initializing date information.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateNow = sdf.format(new Date());

            // document header attributes
            doc.open();
            PdfPTable pt = new PdfPTable(2);
            pt.setWidthPercentage(100);
            float[]columnWidths={20,45};
            pt.setWidths(columnWidths);
            cell=new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);

            // Retrieving a drawable.
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.logo_black)).getBitmap();
            // logo_black takes the place of the coloured login_logo used by the other builders;
            // like every image it is re-encoded to PNG bytes for iText.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bitmapdata = stream.toByteArray();

            // Generating barcode.
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // Same Codabar encoding of the registration number as the coloured builder; a value
            // the writer rejects stops the PDF in the outer catch.
            BitMatrix bitMatrix = multiFormatWriter.encode(regNoVal, BarcodeFormat.CODABAR,20,40);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap barcodebit = barcodeEncoder.createBitmap(bitMatrix);
            ByteArrayOutputStream barcode_stream = new ByteArrayOutputStream();
            // PNG ignores the quality value, so the barcode stays lossless.
            barcodebit.compress(Bitmap.CompressFormat.PNG, 50, barcode_stream);
            barcode_image = Image.getInstance(barcode_stream.toByteArray());
            barcode_image.setAbsolutePosition(450, 642f);
            barcode_image.scaleToFit(100, 200);
            barcode_image.setWidthPercentage(200);

            // Status color information
            // For Green
            Bitmap greenCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_green_black)).getBitmap();
            // Circles and rectangles here come from the *_black drawables; the white placeholder
            // is the same drawable the coloured layouts use.
            ByteArrayOutputStream greenCirstream = new ByteArrayOutputStream();
            greenCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, greenCirstream);
            green_circle_image = Image.getInstance(greenCirstream.toByteArray());
            green_circle_image.setAbsolutePosition(450, 642f);
            green_circle_image.scaleToFit(100, 200);
            green_circle_image.setWidthPercentage(100);
            // Every status image in this layout is scaled to 30 percent, against 50 for circles
            // and 40 for rectangles in the coloured layouts; scalePercent works from the original
            // size and replaces the preceding scaleToFit.
            green_circle_image.scalePercent(30);

            // For red

            Bitmap redCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_red_black)).getBitmap();
            ByteArrayOutputStream redCirstream = new ByteArrayOutputStream();
            redCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, redCirstream);
            red_circle_image = Image.getInstance(redCirstream.toByteArray());
            red_circle_image.setAbsolutePosition(450, 642f);
            red_circle_image.scaleToFit(100, 200);
            red_circle_image.setWidthPercentage(100);
            red_circle_image.scalePercent(30);

            // For orange
            Bitmap orangeCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_orange_black)).getBitmap();
            ByteArrayOutputStream orangeCirstream = new ByteArrayOutputStream();
            orangeCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, orangeCirstream);
            orange_circle_image = Image.getInstance(orangeCirstream.toByteArray());
            orange_circle_image.setAbsolutePosition(450, 642f);
            orange_circle_image.scaleToFit(100, 200);
            orange_circle_image.setWidthPercentage(100);
            orange_circle_image.scalePercent(30);

            // For yellow
            Bitmap yellowCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_yellow_black)).getBitmap();
            ByteArrayOutputStream yellowCirstream = new ByteArrayOutputStream();
            yellowCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, yellowCirstream);
            yellow_circle_image = Image.getInstance(yellowCirstream.toByteArray());
            yellow_circle_image.setAbsolutePosition(450, 642f);
            yellow_circle_image.scaleToFit(100, 200);
            yellow_circle_image.setWidthPercentage(100);
            yellow_circle_image.scalePercent(30);

            // For green
            Bitmap greenRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.green_rec_black)).getBitmap();
            ByteArrayOutputStream greenRecstream = new ByteArrayOutputStream();
            greenRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, greenRecstream);
            green_rec_image = Image.getInstance(greenRecstream.toByteArray());
            green_rec_image.setAbsolutePosition(450, 642f);
            green_rec_image.scaleToFit(100, 200);
            green_rec_image.setWidthPercentage(100);
            green_rec_image.scalePercent(30);

            // For red
            Bitmap redRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.red_rec_black)).getBitmap();
            ByteArrayOutputStream redRecstream = new ByteArrayOutputStream();
            redRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, redRecstream);
            red_rec_image = Image.getInstance(redRecstream.toByteArray());
            red_rec_image.setAbsolutePosition(450, 642f);
            red_rec_image.scaleToFit(100, 200);
            red_rec_image.setWidthPercentage(100);
            red_rec_image.scalePercent(30);

            // For orange
            Bitmap orangeRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.orange_rec_black)).getBitmap();
            ByteArrayOutputStream orangeRecstream = new ByteArrayOutputStream();
            orangeRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, orangeRecstream);
            orange_rec_image = Image.getInstance(orangeRecstream.toByteArray());
            orange_rec_image.setAbsolutePosition(450, 642f);
            orange_rec_image.scaleToFit(100, 200);
            orange_rec_image.setWidthPercentage(100);
            orange_rec_image.scalePercent(30);

            // For yellow
            Bitmap yellowRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.yellow_rec_black)).getBitmap();
            ByteArrayOutputStream yellowRecstream = new ByteArrayOutputStream();
            yellowRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, yellowRecstream);
            yellow_rec_image = Image.getInstance(yellowRecstream.toByteArray());
            yellow_rec_image.setAbsolutePosition(450, 642f);
            yellow_rec_image.scaleToFit(100, 200);
            yellow_rec_image.setWidthPercentage(100);
            yellow_rec_image.scalePercent(30);

            // For white

            Bitmap whiteRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.white)).getBitmap();
            ByteArrayOutputStream whiteRecstream = new ByteArrayOutputStream();
            whiteRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, whiteRecstream);
            white_rec_image = Image.getInstance(whiteRecstream.toByteArray());
            white_rec_image.setAbsolutePosition(450, 642f);
            white_rec_image.scaleToFit(100, 200);
            white_rec_image.setWidthPercentage(100);
            white_rec_image.scalePercent(30);

        // Same inner try as the coloured builder: DocumentException and IOException are logged,
        // and the finally closes the document.
        try {
            // The logo becomes the left cell of the 1:6 title row.
            bgImage = Image.getInstance(bitmapdata);
            bgImage.setAbsolutePosition(450, 642f);



            // event and event1 play the roles of bodyRR and prescRR: one shared outline for the
            // three-column reading tables and one for the single-column prescription table.
            PdfPTableEvent event = new RoundRectangle();
            PdfPTableEvent event1 = new RoundRectangle1();
            PdfPTable titletable = new PdfPTable(2);
            titletable.setWidths(new int[]{1,6});
            cell = new PdfPCell(new Phrase());
            cell.setBorder(Rectangle.NO_BORDER);
            // Borders are cleared and then set per side; only the positive bottom width switches
            // its edge back on, giving the 3-point rule.
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(3f);
            cell.setBorderColor(border_color);
            cell.addElement(bgImage);
            cell.setPaddingLeft(15);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(5);
            cell.setFixedHeight(90);
            titletable.addCell(cell);
            titletable.setWidthPercentage(100);

            // Header information of the document.
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(3f);
            cell.setBorderColor(border_color);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // FontFactory.TIMES and TIMES_BOLD name the same built-in Times faces the other
            // builders request by string literal.
            Paragraph parahead = new Paragraph("GramHealth: Portable Health Clinic", FontFactory.getFont(FontFactory.TIMES_BOLD,16));
            parahead.setAlignment(Element.ALIGN_CENTER);
            Paragraph parahead1 = new Paragraph("Sample Clinic Office", FontFactory.getFont(FontFactory.TIMES, 12));
            parahead1.setAlignment(Element.ALIGN_CENTER);
            Paragraph parahead2 = new Paragraph("1F, Example Building, Sample Road, Example City-0000", FontFactory.getFont(FontFactory.TIMES, 12));
            parahead2.setAlignment(Element.ALIGN_CENTER);
            Paragraph parahead3 = new Paragraph("Phone: 01700000000", FontFactory.getFont(FontFactory.TIMES, 12));
            parahead3.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(parahead);
            cell.addElement(parahead1);
            cell.addElement(parahead2);
            cell.addElement(parahead3);

            titletable.addCell(cell);
            titletable.setWidthPercentage(100);
            // One-cell table for the report title, spanning the full width.
            PdfPTable registrationTex = new PdfPTable(1);


            // For report title text
            cell = new PdfPCell(new Phrase("Health Checkup Report And Prescription", FontFactory.getFont(FontFactory.TIMES_BOLD, 16)));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(5);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            registrationTex.addCell(cell);
            registrationTex.setWidthPercentage(100);

            // For Patient's information.
            PdfPTable infoTable = new PdfPTable(7);
            // Seven equal columns filled with exactly seven cells, one row, as in the coloured
            // layout.
            infoTable.setWidths(new int[]{2,2,2,2,2,2,2});
             // First Column
             // For Patient ID and Patient Name text
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(1f);
            cell.setBorderColor(border_color_light);
            cell.setFixedHeight(25);
            cell.setPaddingTop(0);
            cell.setPaddingLeft(4);
            // The two labels are separate elements, so each takes its own line in the 25-point
            // cell.
            Phrase patientIDText = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            patientIDText.add("Patient ID ");
            Phrase patientNametext = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            patientNametext.add("Patient Name ");
            cell.addElement(patientIDText);
            cell.addElement(patientNametext);
            infoTable.addCell(cell);
            // Later calls set 100, which is the value in force when the table is added.
            infoTable.setWidthPercentage(90);


            // Value part
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(1f);
            cell.setBorderColor(border_color_light);
            cell.setFixedHeight(25);
            cell.setPaddingTop(0);
            cell.setPaddingLeft(4);
            Phrase patientIDtextValue = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            patientIDtextValue.add(": " +regNoVal);
            Phrase patientNametextValue = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            patientNametextValue.add(": " +fullNameVal);
            cell.addElement(patientIDtextValue);
            cell.addElement(patientNametextValue);
            infoTable.addCell(cell);
             // Second column
            infoTable.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(1f);
            cell.setBorderColor(border_color_light);
            cell.setFixedHeight(25);
            cell.setPaddingTop(0);
            cell.setPaddingLeft(4);
            Phrase genderText = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            genderText.add("Gender ");
            Phrase ageText = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            genderText.add("\nAge");
            cell.addElement(genderText);
            cell.addElement(ageText);
            infoTable.addCell(cell);

            // Value part
            infoTable.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(1f);
            cell.setBorderColor(border_color_light);
            cell.setFixedHeight(25);
            cell.setPaddingTop(0);
            cell.setPaddingLeft(4);
            Phrase genderTextValue = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            // Only "m" prints Male; every other value prints Female.
            if (sexVal.equals("m")) {
                genderTextValue.add(": Male");
            } else {
                genderTextValue.add(": Female");
            }
            Phrase ageTextValue = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            ageTextValue.add(": "+ ageVal + " Years");
            cell.addElement(genderTextValue);
            cell.addElement(ageTextValue);
            infoTable.addCell(cell);

             // Third column
            infoTable.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(1f);
            cell.setBorderColor(border_color_light);
            cell.setFixedHeight(25);
            cell.setPaddingTop(0);
            cell.setPaddingLeft(4);
            Phrase checkupDateText = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            checkupDateText.add("Checkup Date");
            checkupDateText.add(new Chunk(":"));
            Phrase healthStsText = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            healthStsText.add("Health Status");
            cell.addElement(checkupDateText);
            cell.addElement(healthStsText);
            infoTable.addCell(cell);

            // Value part
            infoTable.setWidthPercentage(100);

            // Keep only the date part of the checkup timestamp.
            int index=checkupDate.indexOf(" ");
            // Keeps the part before the first space and overwrites the field; the value must
            // contain a space, otherwise substring(0, -1) throws and the outer catch ends the
            // build.
            checkupDate=checkupDate.substring(0, index);

            Paragraph checkupDateValue = new Paragraph("",FontFactory.getFont(FontFactory.TIMES,12));
            checkupDateValue.setSpacingAfter(5);
            checkupDateValue.add(": "+ checkupDate);
            Paragraph healthStsValue = new Paragraph();

            // For Red Status
            if(colStsVal.equals("4")){
                healthStsValue.add(new Chunk(red_rec_image, 0, 0, true));
            }
            // For Orange Status
            if(colStsVal.equals("3")){
                healthStsValue.add(new Chunk(orange_rec_image, 0, 0, true));
            }
            // For yellow Status
            if(colStsVal.equals("2")){
                healthStsValue.add(new Chunk(yellow_rec_image, 0, 0, true));
            }
            // For Green Status
            if(colStsVal.equals("1")){
                healthStsValue.add(new Chunk(green_rec_image, 0, 0, true));
            }

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(1f);
            cell.setBorderColor(border_color_light);
            cell.setFixedHeight(25);
            cell.setPaddingTop(0);
            cell.setPaddingLeft(4);
            cell.addElement(checkupDateValue);
            cell.addElement(healthStsValue);
            infoTable.addCell(cell);

            // Barcode
            infoTable.setWidthPercentage(100);
            // The barcode cell scales the image to fit and has a 50-point fixed height, taller
            // than the text cells beside it.
            cell = new PdfPCell(barcode_image,true);
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(1f);
            cell.setBorderColor(border_color_light);
            cell.setFixedHeight(50);
            cell.setPaddingTop(5);
            cell.setPaddingLeft(5);
            infoTable.addCell(cell);

            // Health checkup and prescription table.
            PdfPTable foterTable = new PdfPTable(2);
            // 2.5:6 split: roughly 29 percent for the reading boxes and 71 percent for the
            // prescription column.
            foterTable.setWidths(new float[] {2.5f,6});

            // For Health Checkup Information
            PdfPCell checkupTableCell = new PdfPCell();
            // Borderless holder for the nineteen reading tables, stacked in the order they are
            // added near the end of the layout.
            checkupTableCell.setBorder(Rectangle.NO_BORDER);
            PdfPTable heightTable = new PdfPTable(3);
            // 3:1:1 gives four column borders, which the shared RoundRectangle event needs to read
            // widths[0][3].
            heightTable.setWidths(new float[] {3,1,1});
            heightTable.setWidthPercentage(100);
            heightTable.setSpacingAfter(2);
            // Each reading table gets the shared outline event and 2 points of spacing below it.
            heightTable.setTableEvent(event);


            // For Height
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            // The 30-point label cell sets the box height for the row.
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph hp = new Paragraph("Height", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(hp);
            heightTable.addCell(cell);

            // "null" is replaced by a single space so the row still gets its three cells.
            if (heightVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(heightVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            heightTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(3);
            // Height has no thresholds, so the white placeholder always fills its indicator
            // column.
            cell.addElement(white_rec_image);
            Paragraph hightU = new Paragraph("cm",FontFactory.getFont(FontFactory.TIMES,8));
            hightU.setIndentationLeft(8);
            cell.addElement(hightU);
            heightTable.addCell(cell);

            PdfPTable weightTable = new PdfPTable(3);
            weightTable.setWidths(new float[] {3,1,1});
            weightTable.setWidthPercentage(100);
            weightTable.setTableEvent(event);
            weightTable.setSpacingAfter(2);
            // For Weight
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph weightV = new Paragraph("Weight", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(weightV);
            weightTable.addCell(cell);
            if (weightVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(weightVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            weightTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            cell.addElement(white_rec_image);
            Paragraph weigthU = new Paragraph("Kg",FontFactory.getFont(FontFactory.TIMES,8));
            weigthU.setIndentationLeft(8);
            cell.addElement(weigthU);
            weightTable.addCell(cell);

            PdfPTable bmiTable = new PdfPTable(3);
            bmiTable.setWidthPercentage(100);
            bmiTable.setWidths(new float[] {3,1,1});
            bmiTable.setTableEvent(event);
            bmiTable.setSpacingAfter(2);
            // For BMI
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph bmip = new Paragraph("BMI", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(bmip);
            Paragraph bmipv = new Paragraph("(18.5-25)", FontFactory.getFont(FontFactory.TIMES,8));
            bmipv.setIndentationLeft(10);
            cell.addElement(bmipv);
            bmiTable.addCell(cell);
            if (bmiVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(bmiVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            bmiTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            // BMI bands: below 25 green, 25 up to 30 yellow, 30 up to 35 orange, 35 and above red;
            // a "null" BMI leaves the indicator cell empty rather than drawing the placeholder.
            if (!bmiVal.equals("null")) {
                float bmifloat;
                bmifloat = Float.parseFloat(bmiVal);
                if (bmifloat < 25)
                    cell.addElement(green_circle_image);
                if (bmifloat >= 25 && bmifloat < 30)
                    cell.addElement(yellow_circle_image);
                if (bmifloat >= 30 && bmifloat < 35)
                    cell.addElement(orange_circle_image);
                if (bmifloat >= 35)
                    cell.addElement(red_circle_image);
            }
            bmiTable.addCell(cell);


            PdfPTable waistTable = new PdfPTable(3);
            waistTable.setWidthPercentage(100);
            waistTable.setWidths(new float[]{3, 1, 1});
            waistTable.setTableEvent(event);
            waistTable.setSpacingAfter(2);
            // For Waist
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph waistV = new Paragraph("Waist", FontFactory.getFont(FontFactory.TIMES, 10));
            cell.addElement(waistV);
            if (sexVal.equals("m")) {
                Paragraph waistpv = new Paragraph("(<90)", FontFactory.getFont(FontFactory.TIMES, 8));
                waistpv.setIndentationLeft(10);
                cell.addElement(waistpv);
            } else {
                Paragraph waistpv = new Paragraph("(<80)", FontFactory.getFont(FontFactory.TIMES, 8));
                waistpv.setIndentationLeft(10);
                cell.addElement(waistpv);
            }
            waistTable.addCell(cell);
            if(waistVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(waistVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            waistTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);

            // Waist limits are 90 for "m" and 80 otherwise, green below and yellow at or above; a
            // reading equal to the limit is yellow.
            if (!waistVal.equals("null")) {
                float waistfloat;
                waistfloat = Float.parseFloat(waistVal);
                if (sexVal.equals("m")) {
                    if (waistfloat < 90) {
                        cell.addElement(green_circle_image);
                    }
                    if (waistfloat >= 90) {
                        cell.addElement(yellow_circle_image);
                    }
                } else {
                    if (waistfloat < 80) {
                        cell.addElement(green_circle_image);
                    }
                    if (waistfloat >= 80) {
                        cell.addElement(yellow_circle_image);
                    }
                }
            }
            else
            {
                cell.addElement(white_rec_image);
            }
            Paragraph weistU = new Paragraph("cm", FontFactory.getFont(FontFactory.TIMES, 8));
            weistU.setIndentationLeft(8);
            cell.addElement(weistU);
            waistTable.addCell(cell);

            PdfPTable hipTable = new PdfPTable(3);
            hipTable.setWidths(new float[] {3,1,1});
            hipTable.setWidthPercentage(100);
            hipTable.setTableEvent(event);
            hipTable.setSpacingAfter(2);
            // For Hip
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph hipV = new Paragraph("Hip", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(hipV);
            hipTable.addCell(cell);
            if(hipVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(hipVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            hipTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            cell.addElement(white_rec_image);
            Paragraph hipU = new Paragraph("cm",FontFactory.getFont(FontFactory.TIMES,8));
            hipU.setIndentationLeft(8);
            cell.addElement(hipU);
            hipTable.addCell(cell);

            // For waist/hip ratio
            PdfPTable weistHipTable = new PdfPTable(3);
            weistHipTable.setWidths(new float[] {3,1,1});
            weistHipTable.setWidthPercentage(100);
            weistHipTable.setTableEvent(event);
            weistHipTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Phrase whr = new Phrase("Waist-Hip Ratio", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(whr);
            // The printed waist-hip range follows sexVal: "(M < 0.90)" for "m", "(F < 0.85)" for
            // any other value.
            if (sexVal.equals("m")) {
                Paragraph whrr = new Paragraph("(M < 0.90)", FontFactory.getFont(FontFactory.TIMES,8));
                whrr.setIndentationLeft(10);
                cell.addElement(whrr);
            }
            else
            {
                Paragraph whrr = new Paragraph("(F < 0.85)", FontFactory.getFont(FontFactory.TIMES,8));
                whrr.setIndentationLeft(10);
                cell.addElement(whrr);
            }
            weistHipTable.addCell(cell);
            if (whRatioVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(whRatioVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            weistHipTable.addCell(cell);
            cell = new PdfPCell(new Phrase());
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            // Same float-against-double comparison as the coloured layout: "0.90" widens to
            // 0.899999976 and counts as green for "m", while "0.85" widens to 0.850000024 and
            // counts as yellow otherwise.
            if (!whRatioVal.equals("null")) {
                float whRatiofloat;
                whRatiofloat = Float.parseFloat(whRatioVal);
                if (sexVal.equals("m")) {
                    if (whRatiofloat < 0.9) {
                        cell.addElement(green_circle_image);
                    }
                    if (whRatiofloat >= 0.9) {
                        cell.addElement(yellow_circle_image);
                    }
                }
                else {
                    if (whRatiofloat < 0.85) {
                        cell.addElement(green_circle_image);
                    }
                    if (whRatiofloat >= 0.85) {
                        cell.addElement(yellow_circle_image);
                    }
                }
            }
            else {
                cell.addElement(white_rec_image);
            }
            weistHipTable.addCell(cell);

           // For Body Temparature

            PdfPTable bodyTemTable = new PdfPTable(3);
            bodyTemTable.setWidths(new float[] {3,1,1});
            bodyTemTable.setWidthPercentage(100);
            bodyTemTable.setTableEvent(event);
            bodyTemTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph btf = new Paragraph("Body Temparature", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(btf);
            Paragraph btr = new Paragraph("(98.2-98.6)", FontFactory.getFont(FontFactory.TIMES,8));
            btr.setIndentationLeft(10);
            cell.addElement(btr);
            bodyTemTable.addCell(cell);
            if (btempVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(btempVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            bodyTemTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            // Below 98.6 green, 98.6 up to 99.5 yellow, 99.5 and above orange; a reading of
            // exactly "98.6" parses to 98.59999847 and is green.
            if (!btempVal.equals("null")) {
                float btempfloat;
                btempfloat = Float.parseFloat(btempVal);
                if (btempfloat < 98.6)
                    cell.addElement(green_circle_image);
                if (btempfloat >= 98.6 && btempfloat < 99.5)
                    cell.addElement(yellow_circle_image);
                if (btempfloat >= 99.5)
                    cell.addElement(orange_circle_image);
            }
            else {
                cell.addElement(white_rec_image);
            }
            Paragraph btU = new Paragraph("\u00B0F",FontFactory.getFont(FontFactory.TIMES,8));
            btU.setIndentationLeft(10);
            cell.addElement(btU);
            bodyTemTable.addCell(cell);

            // For Oxygen level of blood

            PdfPTable oxyBloodTable = new PdfPTable(3);
            oxyBloodTable.setWidths(new float[] {3,1,1});
            oxyBloodTable.setWidthPercentage(100);
            oxyBloodTable.setTableEvent(event);
            oxyBloodTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph oobV = new Paragraph("Oxygen of Blood", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(oobV);
            Paragraph oobV1 = new Paragraph("(96-100)", FontFactory.getFont(FontFactory.TIMES,8));
            oobV1.setIndentationLeft(10);
            cell.addElement(oobV1);
            oxyBloodTable.addCell(cell);
            if (oxyBloodVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(oxyBloodVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            oxyBloodTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            // 96 and above green, 93 up to 96 yellow, 90 up to 93 orange, below 90 red.
            if (!oxyBloodVal.equals("null")) {
                float oxyBloodfloat;
                oxyBloodfloat = Float.parseFloat(oxyBloodVal);
                if (oxyBloodfloat >= 96)
                    cell.addElement(green_circle_image);
                if (oxyBloodfloat >= 93 && oxyBloodfloat < 96)
                    cell.addElement(yellow_circle_image);
                if (oxyBloodfloat >= 90 && oxyBloodfloat < 93)
                    cell.addElement(orange_circle_image);
                if (oxyBloodfloat < 90)
                    cell.addElement(red_circle_image);
            }
            else {
                cell.addElement(white_rec_image);
            }
            Paragraph oobU = new Paragraph("%",FontFactory.getFont(FontFactory.TIMES,8));
            oobU.setIndentationLeft(10);
            cell.addElement(oobU);
            oxyBloodTable.addCell(cell);

            PdfPTable bloodPresTable = new PdfPTable(3);
            bloodPresTable.setWidths(new float[] {3,1,1});
            bloodPresTable.setWidthPercentage(100);
            bloodPresTable.setTableEvent(event);
            bloodPresTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph bpV = new Paragraph("Blood Pressure", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(bpV);
            Paragraph bpV1 = new Paragraph("(90-140,60-89)", FontFactory.getFont(FontFactory.TIMES,8));
            bpV1.setIndentationLeft(10);
            cell.addElement(bpV1);
            bloodPresTable.addCell(cell);
            // The combined "sys/dia" text appears only when both are present; the indicator below
            // is still computed from any reading that is present.
            if (bpSysVal.equals("null") || bpDiaVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(bpSysVal + "/" + bpDiaVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            bloodPresTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            // Systolic below 130 is 1, up to 140 is 2, up to 180 is 3, higher is 4; a "null"
            // reading keeps the previous sysHStatus.
            if (!bpSysVal.equals("null")) {
                float bpSysfloat;
                bpSysfloat = Float.parseFloat(bpSysVal);
                if (bpSysfloat < 130)
                    sysHStatus = 1;
                else if(bpSysfloat >= 130 && bpSysfloat < 140)
                    sysHStatus = 2;
                else if(bpSysfloat >= 140 && bpSysfloat < 180)
                    sysHStatus = 3;
                else
                    sysHStatus = 4;
            }
            // Diastolic below 85 is 1, up to 90 is 2, up to 110 is 3, higher is 4; a "null"
            // reading keeps the previous diasHStatus.
            if (!bpDiaVal.equals("null")) {
                float bpDiafloat;
                bpDiafloat = Float.parseFloat(bpDiaVal);
                if (bpDiafloat < 85)
                    diasHStatus = 1;
                else if(bpDiafloat >= 85 && bpDiafloat < 90)
                    diasHStatus = 2;
                else if(bpDiafloat >= 90 && bpDiafloat < 110)
                    diasHStatus = 3;
                else
                    diasHStatus = 4;
            }
            // The worse of the systolic and diastolic statuses decides the colour.
            if(sysHStatus > diasHStatus)
                bpStat = sysHStatus;
            else
                bpStat = diasHStatus;
            // Level 1 to 4 map to green, yellow, orange and red; 0, left only when neither status
            // has been set, draws the white placeholder. Example: 150/88 gives 3 and 2, so orange.
            switch (bpStat) {
                case 1:
                    cell.addElement(green_circle_image);
                    break;
                case 2:
                    cell.addElement(yellow_circle_image);
                    break;
                case 3:
                    cell.addElement(orange_circle_image);
                    break;
                case 4:
                    cell.addElement(red_circle_image);
                    break;
                default:
                    cell.addElement(white_rec_image);
                    break;
            }
            Paragraph bpU = new Paragraph("mm.Hg",FontFactory.getFont(FontFactory.TIMES,7));
            bpU.setIndentationLeft(0);
            cell.addElement(bpU);
            bloodPresTable.addCell(cell);

            // For blood glucose
            PdfPTable bloodGluTable = new PdfPTable(3);
            bloodGluTable.setWidths(new float[] {3,1,1});
            bloodGluTable.setWidthPercentage(100);
            bloodGluTable.setTableEvent(event);
            bloodGluTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph bgV = new Paragraph("Blood Glucose", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(bgV);
            Paragraph bgV1 = new Paragraph("(FBS < 5.5,PBS < 7.7)", FontFactory.getFont(FontFactory.TIMES,8));
            bgV1.setIndentationLeft(10);
            cell.addElement(bgV1);
            bloodGluTable.addCell(cell);
            if (bglocVal.equals("null") || bglocTyp.equals("null"))
            {
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            }
            else {
                // Parsed as a double so the division by 18 keeps its fraction; a non-numeric
                // reading throws here and the outer catch ends the build.
                bglocfloat = Double.parseDouble(bglocVal);
                // mg/dl to mmol/l
                bglocfloat = bglocfloat/18;
                // The cell prints the full double text and the type, e.g. "7.0(FBS)" for 126
                // mg/dl, in 7-point type.
                cell = new PdfPCell(new Paragraph(bglocfloat + "(" + bglocTyp + ")", FontFactory.getFont(FontFactory.TIMES_BOLD,7)));
            }
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            bloodGluTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            // Reads bglocfloat as set in the value cell above, so it must come after it.
            if (!bglocVal.equals("null") && !bglocTyp.equals("null")) {
                // FBS bands: below 5.56 green, up to 7 yellow, up to 11.11 orange, 11.11 and above
                // red.
                if (bglocTyp.equals("FBS")) {
                    if (bglocfloat < 5.56) {
                        cell.addElement(green_circle_image);
                    }
                    if (bglocfloat >= 5.56 && bglocfloat < 7) {
                        cell.addElement(yellow_circle_image);
                    }
                    if (bglocfloat >= 7 && bglocfloat < 11.11) {
                        cell.addElement(orange_circle_image);
                    }
                    if (bglocfloat >= 11.11)
                        cell.addElement(red_circle_image);
                } else {
                    // Other types: below 7.78 green, up to 11.11 yellow, up to 16.67 orange, 16.67
                    // and above red.
                    if (bglocfloat < 7.78) {
                        cell.addElement(green_circle_image);
                    }
                    if (bglocfloat >= 7.78 && bglocfloat < 11.11) {
                        cell.addElement(yellow_circle_image);
                    }
                    if (bglocfloat >= 11.11 && bglocfloat < 16.67) {
                        cell.addElement(orange_circle_image);
                    }
                    if (bglocfloat >= 16.67)
                        cell.addElement(red_circle_image);
                }
            }
            else{
                cell.addElement(white_rec_image);
            }

            Paragraph bgU = new Paragraph("mmol/l",FontFactory.getFont(FontFactory.TIMES,7));
            bgU.setIndentationLeft(0);
            cell.addElement(bgU);
            bloodGluTable.addCell(cell);

            // blood Hemoglobin

            PdfPTable bloodHemoTable = new PdfPTable(3);
            bloodHemoTable.setWidths(new float[] {3,1,1});
            bloodHemoTable.setWidthPercentage(100);
            bloodHemoTable.setTableEvent(event);
            bloodHemoTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph bhV = new Paragraph("Blood Hemoglobin", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(bhV);
            Paragraph bhV1 = new Paragraph("(\u226412 g/dl)", FontFactory.getFont(FontFactory.TIMES,8));
            bhV1.setIndentationLeft(10);
            cell.addElement(bhV1);
            bloodHemoTable.addCell(cell);
            if (bhemogVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(bhemogVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            bloodHemoTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            // 12 and above green, 10 up to 12 yellow, 8 up to 10 orange, below 8 red.
            if (!bhemogVal.equals("null")) {
                float bhemogfloat;
                bhemogfloat = Float.parseFloat(bhemogVal);
                if (bhemogfloat >= 12)
                    cell.addElement(green_circle_image);
                if (bhemogfloat >= 10 && bhemogfloat < 12)
                    cell.addElement(yellow_circle_image);
                if (bhemogfloat >= 8 && bhemogfloat < 10)
                    cell.addElement(orange_circle_image);
                if (bhemogfloat < 8)
                    cell.addElement(red_circle_image);
            }
            else{
                cell.addElement(white_rec_image);
            }
            Paragraph bhU = new Paragraph("g/dl",FontFactory.getFont(FontFactory.TIMES,7));
            bhU.setIndentationLeft(8);
            cell.addElement(bhU);
            bloodHemoTable.addCell(cell);



            // Urinary Glucose

            PdfPTable uriGluTable = new PdfPTable(3);
            uriGluTable.setWidths(new float[] {3,1,1});
            uriGluTable.setWidthPercentage(100);
            uriGluTable.setTableEvent(event);
            uriGluTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph ugV = new Paragraph("Urinary Glucose", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(ugV);
            Paragraph ugV1 = new Paragraph("(+/-)", FontFactory.getFont(FontFactory.TIMES,8));
            ugV1.setIndentationLeft(10);
            cell.addElement(ugV1);
            uriGluTable.addCell(cell);
            if (uriglucVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(uriglucVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            uriGluTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);

            // Exact words only: "-" green, "+-" yellow, "Others" orange; anything else is printed
            // without a dot.
            if (!uriglucVal.equals("null")) {
                if (uriglucVal.equals("-"))
                    cell.addElement(green_circle_image);
                if (uriglucVal.equals("+-"))
                    cell.addElement(yellow_circle_image);
                if (uriglucVal.equals("Others"))
                    cell.addElement(orange_circle_image);
            }
            else{
                cell.addElement(white_rec_image);
            }
            uriGluTable.addCell(cell);

            PdfPTable uriProTable = new PdfPTable(3);
            uriProTable.setWidths(new float[] {3,1,1});
            uriProTable.setWidthPercentage(100);
            uriProTable.setTableEvent(event);
            uriProTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph upV = new Paragraph("Urinary Protein", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(upV);
            Paragraph upV1 = new Paragraph("(+/-)", FontFactory.getFont(FontFactory.TIMES,8));
            upV1.setIndentationLeft(10);
            cell.addElement(upV1);
            uriProTable.addCell(cell);
            if (uriprotVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(uriprotVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            uriProTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);

            // Same word mapping for urinary protein.
            if (!uriprotVal.equals("null")) {
                if (uriprotVal.equals("-"))
                    cell.addElement(green_circle_image);
                if (uriprotVal.equals("+-"))
                    cell.addElement(yellow_circle_image);
                if (uriprotVal.equals("Others"))
                    cell.addElement(orange_circle_image);
            }
            else{
                cell.addElement(white_rec_image);
            }
            uriProTable.addCell(cell);



            PdfPTable uriPhTable = new PdfPTable(3);
            uriPhTable.setWidths(new float[] {3,1,1});
            uriPhTable.setWidthPercentage(100);
            uriPhTable.setTableEvent(event);
            uriPhTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph uphV = new Paragraph("Urinary pH", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(uphV);
            Paragraph uphV1 = new Paragraph("(7-9)", FontFactory.getFont(FontFactory.TIMES,8));
            uphV1.setIndentationLeft(10);
            cell.addElement(uphV1);
            uriPhTable.addCell(cell);
            // The pH value cell is always a blank 12-point phrase, followed by the white
            // placeholder.
            cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,12)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            uriPhTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            cell.addElement(white_rec_image);
            uriPhTable.addCell(cell);



            PdfPTable pulsRateTable = new PdfPTable(3);
            pulsRateTable.setWidths(new float[] {3,1,1});
            pulsRateTable.setWidthPercentage(100);
            pulsRateTable.setTableEvent(event);
            pulsRateTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph prV = new Paragraph("Pulse Rate", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(prV);
            Paragraph prV1 = new Paragraph("(60-100 beats/min)", FontFactory.getFont(FontFactory.TIMES,8));
            prV1.setIndentationLeft(10);
            cell.addElement(prV1);
            pulsRateTable.addCell(cell);
            if (prateVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(prateVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            pulsRateTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);

            // 60 up to 100 green; 50 up to 60 or 100 up to 120 yellow; below 50 or 120 and above
            // orange.
            if (!prateVal.equals("null")) {
                float pratefloat;
                pratefloat = Float.parseFloat(prateVal);
                if (pratefloat >= 60 && pratefloat < 100)
                    cell.addElement(green_circle_image);
                if((pratefloat >= 50 && pratefloat < 60) || (pratefloat >= 100 && pratefloat < 120))
                    cell.addElement(yellow_circle_image);
                if (pratefloat < 50 || pratefloat >= 120)
                    cell.addElement(orange_circle_image);
            }
            else{
                cell.addElement(white_rec_image);
            }

            pulsRateTable.addCell(cell);

            PdfPTable arrtyTable = new PdfPTable(3);
            arrtyTable.setWidths(new float[] {3,1,1});
            arrtyTable.setWidthPercentage(100);
            arrtyTable.setTableEvent(event);
            arrtyTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph arV = new Paragraph("Arrhythmia", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(arV);
            arrtyTable.addCell(cell);
            if (arrtyVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(arrtyVal, FontFactory.getFont(FontFactory.TIMES_BOLD,8)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            arrtyTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);

            // "Normal" is green and "Others" yellow; other text gets no dot.
            if (!arrtyVal.equals("null")) {
                if (arrtyVal.equals("Normal"))
                    cell.addElement(green_circle_image);
                if (arrtyVal.equals("Others"))
                    cell.addElement(yellow_circle_image);
            }
            else{
                cell.addElement(white_rec_image);
            }
            arrtyTable.addCell(cell);

            // For Blood Cholesterol

            PdfPTable bloodChoTable = new PdfPTable(3);
            bloodChoTable.setWidths(new float[] {3,1,1});
            bloodChoTable.setWidthPercentage(100);
            bloodChoTable.setTableEvent(event);
            bloodChoTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph bcV = new Paragraph("Blood Cholesterol", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(bcV);
            Paragraph bcV1 = new Paragraph("(200<=)", FontFactory.getFont(FontFactory.TIMES,8));
            bcV1.setIndentationLeft(10);
            cell.addElement(bcV1);
            bloodChoTable.addCell(cell);
            if (bcholVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(bcholVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            bloodChoTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            // 200 and below green, above 200 up to 225 yellow, above 225 below 240 orange, 240 and
            // above red.
            if (!bcholVal.equals("null")) {
                float bcholfloat;
                bcholfloat = Float.parseFloat(bcholVal);
                if (bcholfloat <= 200)
                    cell.addElement(green_circle_image);
                if (bcholfloat > 200 && bcholfloat <= 225)
                    cell.addElement(yellow_circle_image);
                if (bcholfloat > 225 && bcholfloat < 240)
                    cell.addElement(orange_circle_image);
                if (bcholfloat >= 240)
                    cell.addElement(red_circle_image);
            }
            else {
                cell.addElement(white_rec_image);
            }
            Paragraph bcU = new Paragraph("mg/dl",FontFactory.getFont(FontFactory.TIMES,7));
            bcU.setIndentationLeft(5);
            cell.addElement(bcU);
            bloodChoTable.addCell(cell);

            // For Blood Uric Acid

            PdfPTable bloodUricTable = new PdfPTable(3);
            bloodUricTable.setWidths(new float[] {3,1,1});
            bloodUricTable.setWidthPercentage(100);
            bloodUricTable.setTableEvent(event);
            bloodUricTable.setSpacingAfter(2);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph uaV = new Paragraph("Blood Uric Acid", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(uaV);
            if (sexVal.equals("m")) {
                Paragraph uaV1 = new Paragraph("(3.5-7.0)", FontFactory.getFont(FontFactory.TIMES, 8));
                uaV1.setIndentationLeft(10);
                cell.addElement(uaV1);
            }
            else {
                Paragraph uaV1 = new Paragraph("(2.4-6.0)", FontFactory.getFont(FontFactory.TIMES, 8));
                uaV1.setIndentationLeft(10);
                cell.addElement(uaV1);
            }
            bloodUricTable.addCell(cell);
            if (buricAcidVal.equals("null"))
                cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            else
                cell = new PdfPCell(new Phrase(buricAcidVal, FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            bloodUricTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setPaddingLeft(10);
            cell.setPaddingTop(5);
            // For "m": above 3.5 up to 7.0 green, above 7.0 below 8.0 orange, 8.0 and above red;
            // otherwise above 2.4 up to 6.0 green, above 6.0 below 7.0 orange, 7.0 and above red.
            // Values at or below the lower limit draw nothing.
            if (!buricAcidVal.equals("null")) {
                float buricAfloat;
                buricAfloat = Float.parseFloat(buricAcidVal);
                if (sexVal.equals("m")) {
                    if (buricAfloat > 3.5 && buricAfloat <= 7.0)
                        cell.addElement(green_circle_image);
                    if (buricAfloat > 7.0 && buricAfloat < 8.0)
                        cell.addElement(orange_circle_image);
                    if (buricAfloat >= 8.0)
                        cell.addElement(red_circle_image);
                }
                else {
                    if (buricAfloat > 2.4 && buricAfloat <= 6.0)
                        cell.addElement(green_circle_image);
                    if (buricAfloat > 6.0 && buricAfloat < 7.0)
                        cell.addElement(orange_circle_image);
                    if (buricAfloat >= 7.0)
                        cell.addElement(red_circle_image);
                }
            }
            else {
                cell.addElement(white_rec_image);
            }
            Paragraph uaU = new Paragraph("mg/dl",FontFactory.getFont(FontFactory.TIMES,7));
            uaU.setIndentationLeft(5);
            cell.addElement(uaU);
            bloodUricTable.addCell(cell);

            // For HBsAg
           PdfPTable hbsAgTable = new PdfPTable(3);
           hbsAgTable.setWidths(new float[] {3,1,1});
           hbsAgTable.setWidthPercentage(100);
           hbsAgTable.setTableEvent(event);
           hbsAgTable.setSpacingAfter(2);
           cell = new PdfPCell(new Phrase("HBsAg", FontFactory.getFont(FontFactory.TIMES,10)));
           cell.setBorderWidth(0f);
           cell.setBorderWidthLeft(0f);
           cell.setBorderWidthRight(0f);
           cell.setBorderWidthTop(0f);
           cell.setBorderWidthBottom(0f);
           cell.setFixedHeight(30);
           hbsAgTable.addCell(cell);
           if (hbsVal.equals("null"))
               cell = new PdfPCell(new Phrase(" ", FontFactory.getFont(FontFactory.TIMES_BOLD,10)));
           else {
               // The lower-case forms are rewritten in the field so the indicator check below
               // matches only the capitalised words.
               if (hbsVal.equals("positive"))
                   hbsVal = "Positive";
               if (hbsVal.equals("negative"))
                   hbsVal = "Negative";
               cell = new PdfPCell(new Phrase(hbsVal, FontFactory.getFont(FontFactory.TIMES_BOLD,7)));
           }
           cell.setBorderWidth(0f);
           cell.setBorderWidthLeft(0f);
           cell.setBorderWidthRight(0f);
           cell.setBorderWidthTop(0f);
           cell.setBorderWidthBottom(0f);
           hbsAgTable.addCell(cell);
           cell = new PdfPCell(new Phrase(" "));
           cell.setBorderWidth(0f);
           cell.setBorderWidthLeft(0f);
           cell.setBorderWidthRight(0f);
           cell.setBorderWidthTop(0f);
           cell.setBorderWidthBottom(0f);
           cell.setPaddingLeft(10);
           cell.setPaddingTop(5);
           // Positive is red and Negative green; any other text draws no dot.
           if (!hbsVal.equals("null")) {
               if (hbsVal.equals("Positive"))
                   cell.addElement(red_circle_image);
               if (hbsVal.equals("Negative"))
                   cell.addElement(green_circle_image);
           }
           else{
               cell.addElement(white_rec_image);
           }
           hbsAgTable.addCell(cell);

            // The order of these adds is the order of the readings on the page.
            checkupTableCell.addElement(heightTable);
            checkupTableCell.addElement(weightTable);
            checkupTableCell.addElement(bmiTable);
            checkupTableCell.addElement(waistTable);
            checkupTableCell.addElement(hipTable);
            checkupTableCell.addElement(weistHipTable);
            checkupTableCell.addElement(bodyTemTable);
            checkupTableCell.addElement(oxyBloodTable);
            checkupTableCell.addElement(bloodPresTable);
            checkupTableCell.addElement(bloodGluTable);
            checkupTableCell.addElement(bloodHemoTable);
            checkupTableCell.addElement(uriGluTable);
            checkupTableCell.addElement(uriProTable);
            checkupTableCell.addElement(uriPhTable);
            checkupTableCell.addElement(pulsRateTable);
            checkupTableCell.addElement(arrtyTable);
            checkupTableCell.addElement(bloodChoTable);
            checkupTableCell.addElement(bloodUricTable);
            checkupTableCell.addElement(hbsAgTable);
            // The left column cell goes in first; the prescription cell completes the row.
            foterTable.addCell(checkupTableCell);

            // for prescription table

            PdfPCell presTableCell = new PdfPCell();
            presTableCell.setBorder(Rectangle.NO_BORDER);
            PdfPTable presTable = new PdfPTable(1);
            presTable.setWidthPercentage(100);
            presTable.setSpacingAfter(1);

            // event1 outlines the single-column prescription table.
            presTable.setTableEvent(event1);


            // For prescription
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            // The 550-point fixed height keeps the box one size; longer content is cut off.
            cell.setFixedHeight(550);
            // A "null" prescription_id switches the cell to the color_status message.
            if (!prescriptionId.equals("null"))
            {
                Paragraph presCc = new Paragraph("C/C:",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presCc.setIndentationLeft(10);
                cell.addElement(presCc);
                Paragraph presCcVal = new Paragraph(" ",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presCcVal.setIndentationLeft(10);
                // Each complaint is prefixed with " » " in one paragraph; ccInfoList must already
                // be set by a fetch.
                for (int i = 0; i < ccInfoList.length(); i++) {
                    JSONObject sites = ccInfoList.getJSONObject(i);
                    ccName = sites.getString("cc_name");
                    presCcVal.add(new Chunk(" \u00BB " + ccName));
                }
                // extra_symptom always follows the list, as text, whatever it holds.
                presCcVal.add(" \u00BB " + extraSymptomVal);
                Paragraph presRxLine = new Paragraph("-------------------------------------------------------------------------------------------------",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presRxLine.setIndentationLeft(10);
                cell.addElement(presCcVal);
                cell.addElement(presRxLine);
                Paragraph presRx = new Paragraph("Rx",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presRx.setSpacingAfter(10);
                presRx.setIndentationLeft(10);
                cell.addElement(presRx);
                // Four paragraphs per drug, numbered from 1 by index plus one.
                for (int i = 0; i < drugInfoList.length(); i++) {
                    JSONObject sites = drugInfoList.getJSONObject(i);
                    drugType = sites.getString("drug_type");
                    drugName = sites.getString("drug_name");
                     drugType = sites.getString("drug_type");
                    drugSize= sites.getString("drug_size");
                    drugDoze =sites.getString("drug_doze");
                    drugInstruction= sites.getString("drug_instruction");
                    drugDuration= sites.getString("duration");
                    drugDurationUnit= sites.getString("duration_unit");
                    specialInstruction= sites.getString("special_instruction");

                    // A "null" size becomes a space before the name line is built.
                    if(drugSize.equals("null"))
                        drugSize = " ";

                    Paragraph presRxVal = new Paragraph((i+1) + ") " + drugType + ". " + drugName + " " + drugSize,FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                    presRxVal.setIndentationLeft(10);
                    // The dose line is indented 50 points, further than the 10-point name line and
                    // the 40-point special instruction, so it reads as a sub-line.
                    Paragraph presRxUnitVal = new Paragraph(drugDoze + " " + drugInstruction + " ( " + drugDuration + " " + drugDurationUnit + " ) ",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                    presRxUnitVal.setIndentationLeft(50);
                    Paragraph presRxInstVal = new Paragraph(specialInstruction,FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                    presRxInstVal.setIndentationLeft(40);
                    Paragraph presEmpt = new Paragraph(" ",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                    presEmpt.setIndentationLeft(40);
                    presEmpt.setSpacingAfter(1);
                    cell.addElement(presRxVal);
                    cell.addElement(presRxUnitVal);
                    cell.addElement(presRxInstVal);
                    cell.addElement(presEmpt);



                }
                Paragraph presAdviceText = new Paragraph("Advice:",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presAdviceText.setIndentationLeft(10);
                cell.addElement(presAdviceText);
                Paragraph presAdviceVal = new Paragraph(" ",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presAdviceVal.setIndentationLeft(10);
                presAdviceVal.setSpacingAfter(40);
                // advice_en entries are joined on one line, then extra_advice; 40 points of
                // spacing follow.
                for (int i = 0; i < adviceInfoList.length(); i++) {
                    JSONObject sites = adviceInfoList.getJSONObject(i);
                    adviceEn = sites.getString("advice_en");

                    presAdviceVal.add(new Chunk(" \u00BB " + adviceEn));
                }
                presAdviceVal.add(new Chunk(" \u00BB " + extraAdviceVal));
                cell.addElement(presAdviceVal);
                Paragraph presTest = new Paragraph("Test:",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presTest.setIndentationLeft(10);
                Paragraph presTestVal = new Paragraph(" ",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presTestVal.setIndentationLeft(10);
                // Test names are joined the same way, under the "Test:" heading added after the
                // loop.
                for (int i = 0; i < testInfoList.length(); i++) {
                    JSONObject sites = testInfoList.getJSONObject(i);
                    testName = sites.getString("test_name");
                    presTestVal.add(new Chunk(" \u00BB " + testName));
                }
                cell.addElement(presTest);
                cell.addElement(presTestVal);
            }
            else
            {
                    // "1" and "2" give the congratulation messages, "3" and "4" the consultation
                    // advice, and any other value two blank lines.
                    if (colStsVal.equals("1")) {
                        Paragraph presHelthStat = new Paragraph("Congratulation!\nYou have a very good health.\n", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                        presHelthStat.setIndentationLeft(10);
                        Paragraph presCheckStat = new Paragraph("Keep it up.", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                        presCheckStat.setIndentationLeft(10);
                        cell.addElement(presHelthStat);
                        cell.addElement(presCheckStat);
                    }
                    else if (colStsVal.equals("2")) {
                        Paragraph presHelthStat = new Paragraph("Congratulation!\nYou have a good health.\n", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                        presHelthStat.setIndentationLeft(10);
                        Paragraph presCheckStat = new Paragraph("Please follow the instruction of the health advisor to keep it up.", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                        presCheckStat.setIndentationLeft(10);
                        cell.addElement(presHelthStat);
                        cell.addElement(presCheckStat);
                    }
                    else if(colStsVal.equals("3"))
                    {
                        Paragraph presHelthStat = new Paragraph("Your Health condition requires a doctors consultation.\n", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                        presHelthStat.setIndentationLeft(10);
                        Paragraph presCheckStat = new Paragraph("Please check with your doctor.", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                        presCheckStat.setIndentationLeft(10);
                        cell.addElement(presHelthStat);
                        cell.addElement(presCheckStat);
                    }
                    else if(colStsVal.equals("4"))
                    {
                        Paragraph presHelthStat = new Paragraph("Your Health condition requires a doctors consultation.\n", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                        presHelthStat.setIndentationLeft(10);
                        Paragraph presCheckStat = new Paragraph("Please check with your doctor.", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                        presCheckStat.setIndentationLeft(10);
                        cell.addElement(presHelthStat);
                        cell.addElement(presCheckStat);
                    }
                else
                {
                    Paragraph presHelthStat = new Paragraph(" \n", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                    presHelthStat.setIndentationLeft(10);
                    Paragraph presCheckStat = new Paragraph(" ", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                    presCheckStat.setIndentationLeft(10);
                    cell.addElement(presHelthStat);
                    cell.addElement(presCheckStat);
                }
            }
            // The single cell becomes the only row of the prescription table.
            presTable.addCell(cell);


            // For Dr. information
            PdfPTable drInfoTable = new PdfPTable(1);
            drInfoTable.setWidthPercentage(100);
            cell = new PdfPCell();
            // The doctor block is a 90-point single-cell table under the prescription box.
            cell.setFixedHeight(90);

            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            // currentDatePres is formatted with sdf from the start of the method, which uses the
            // same year-month-day pattern.
            currentDatePres = sdf.format(new Date());

            // No prescription: blank signature line and today's date. Otherwise: signature image,
            // name with degree and registration number, and the prescription's creation date.
            if(prescriptionId.equals("null"))
            {
                Paragraph drparainfo = new Paragraph("\n---------------\nSignature", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                cell.addElement(drparainfo);
                Paragraph drparaDate = new Paragraph("Date:" + currentDatePres, FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                cell.addElement(drparaDate);
                Paragraph drparaCell = new Paragraph("Cell: 01700-000001 (10AM-6PM) ", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                cell.addElement(drparaCell);
            }
            else {
                // dr_sign_image holds whatever the fetch task decoded; if decoding failed it keeps
                // its earlier value.
                cell.addElement(dr_sign_image);
                Paragraph drparainfo = new Paragraph(drFullNameVal + "(" + drDegreeVal + ")\n" + "BMDC Reg. No: " + drRegNoVal, FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                cell.addElement(drparainfo);
                Paragraph drparaDate = new Paragraph("Date:" + presCreateDateVal, FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                cell.addElement(drparaDate);
                Paragraph drparaCell = new Paragraph("Cell: 01700-000001 (10AM-6PM)", FontFactory.getFont(FontFactory.TIMES_BOLD, 10));
                cell.addElement(drparaCell);
            }
            cell.setBorder(Rectangle.NO_BORDER);
            drInfoTable.addCell(cell);


            // Add Elements to basic table.
            presTableCell.addElement(presTable);
            // The doctor block sits under the prescription box in the right column cell.
            presTableCell.addElement(drInfoTable);
            // Adding basic table in foreter table after prescription table.
            foterTable.addCell(presTableCell);

            foterTable.setWidthPercentage(100);

            // document appended all the table.
            doc.add(titletable);
            // Tables go into the document top to bottom; nothing is written until these adds.
            doc.add(registrationTex);
            doc.add(infoTable);
            doc.add(foterTable);
            // Closing finishes the PDF and the writer; the finally below runs again afterwards on
            // every path.
            doc.close();
            // Runs on the main thread, since the print method is called from onPostExecute.
            Toast.makeText(getApplicationContext(), "Created PDF of Prescription", Toast.LENGTH_LONG).show();

        } catch (DocumentException de) {
            // Logged only; the caller relies on the file check in printBlackEnAsPdf.
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        }
        finally {
            // Closes the document on failure paths too.
            doc.close();
        }
        }
        catch (Exception e){
            // Receives failures from before the inner try and runtime exceptions such as
            // NumberFormatException or NullPointerException from the layout.
            e.printStackTrace();
        }
    }

	// Builds the health checkup report and prescription as a PDF in external storage.
	public void createPDFForColorBangla() throws FileNotFoundException, DocumentException{   
	
		// Same A4 page, margins and two-level try structure as the English builders; the status
		// images and logo are the coloured ones, and only the advice text uses a Bangla font.
		Document doc = new Document(PageSize.A4, 5, 5, 5, 5);    
		 try {  
			  
			 // The storage root is used both to build the file and, in canonical form, as the
			 // prefix the file must stay under.
			 File baseDir = Environment.getExternalStorageDirectory();
			 // This layout writes fullNameVal + "prescription.pdf", without the space the English
			 // file names have, and printAsPdfColorBangla looks for that same name.
			 File file = new File(baseDir + "/" + fullNameVal + "prescription.pdf");    
			 String basePath = baseDir.getCanonicalPath();
			 if (!basePath.endsWith(File.separator)) {
				 basePath = basePath + File.separator;
			 }
			 // The base path ends with a separator before the prefix test, so only files inside
			 // the storage root pass; a resolved "../" name is rejected.
			 if (!file.getCanonicalPath().startsWith(basePath)) {
				 throw new IOException("Invalid file name for prescription PDF");
			 }
			 // The file is created or truncated here, before any layout work, so it exists even
			 // when a later step fails.
			 FileOutputStream fOut = new FileOutputStream(file);    
			 PdfWriter.getInstance(doc, fOut);    
			 
			 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			 sdf.format(new Date());
			
			 // The document is opened before the font is loaded; a font failure below leaves an
			 // opened document with no content.
			 doc.open();
			 
			 // Loads the Bangla TrueType font from the assets path with Identity-H, the Unicode
			 // glyph encoding needed for complex scripts, and embeds it in the PDF. If it cannot
			 // be loaded, createFont throws before the inner try and the build stops in the outer
			 // catch.
			 banglaFont= BaseFont.createFont("/assets/fonts/vrinda.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
			 // The 10-point Bangla font is applied only to the advice paragraph; every other text
			 // uses Times.
			 customBangla=new Font(banglaFont,10);
			 
				 PdfPTable pt= new PdfPTable(2);
				 pt.setWidthPercentage(100);
				
				 float fl[]={20f,45f};
				 pt.setWidths(fl);
				 cell = new PdfPCell();
				 cell.setBorder(Rectangle.NO_BORDER);
				 
				// Import Logo Image 			   
			   
			   Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.login_logo)).getBitmap();
			   // Same coloured login_logo as createPDFColorEn, re-encoded to PNG bytes for iText.
			   ByteArrayOutputStream stream = new ByteArrayOutputStream();
	            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream); 
	            byte[] bitmapdata = stream.toByteArray();
	            
				// Import Barcode Image		 	
	            MultiFormatWriter multiFormatWriter= new MultiFormatWriter();
				// Codabar encoding of the registration number; a rejected value throws here and
				// ends in the outer catch.
				BitMatrix bitMatrix=multiFormatWriter.encode(regNoVal, BarcodeFormat.CODABAR, 20, 40);
				BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
				Bitmap barcodebit=barcodeEncoder.createBitmap(bitMatrix);
				ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
		    	barcodebit.compress(Bitmap.CompressFormat.PNG, 50, stream2);
		    	
		    	// The barcode image is bounded to 100 by 200 points; the barcode cell scales it
		    	// again to fit.
		    	barcode_image=Image.getInstance(stream2.toByteArray());
		    	barcode_image.setAbsolutePosition(450f,642f);
		    	barcode_image.scaleToFit(100f, 200f);
		    	barcode_image.setWidthPercentage(200);
		    	
				// Import Green Circle Image 			   
		    			   
			   Bitmap greenCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_green)).getBitmap();
			   // Circle and rectangle images follow the coloured English sizes: 50 percent for
			   // circles, 40 for rectangles.
			   ByteArrayOutputStream greenCirstream = new ByteArrayOutputStream();
	           greenCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, greenCirstream); 
	           
	           green_circle_image=Image.getInstance(greenCirstream.toByteArray());
	           green_circle_image.setAbsolutePosition(450f,642f);
			   green_circle_image.scaleToFit(100f, 200f);
			   green_circle_image.setWidthPercentage(100);
			   // scalePercent replaces the preceding scaleToFit and works from the image's
			   // original size.
			   green_circle_image.scalePercent(50f);
			   
			    // Import Red Circle Image 			   
   			   
			   Bitmap redCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_red)).getBitmap();
			   ByteArrayOutputStream redCirstream = new ByteArrayOutputStream();
	           redCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, redCirstream); 
	           
	           red_circle_image=Image.getInstance(redCirstream.toByteArray());
	           red_circle_image.setAbsolutePosition(450f,642f);
	           red_circle_image.scaleToFit(100f, 200f);
	           red_circle_image.setWidthPercentage(100);
	           red_circle_image.scalePercent(50f);
	           
			    // Import orange Circle Image 			   
	      			   
			   Bitmap orangeCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_orange)).getBitmap();
			   ByteArrayOutputStream orangeCirstream = new ByteArrayOutputStream();
	           orangeCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, orangeCirstream); 
	           
	           orange_circle_image=Image.getInstance(orangeCirstream.toByteArray());
	           orange_circle_image.setAbsolutePosition(450f,642f);
	           orange_circle_image.scaleToFit(100f, 200f);
	           orange_circle_image.setWidthPercentage(100);
	           orange_circle_image.scalePercent(50f);
	           
			    // Import Yellow Circle Image 			   
  			   
			   Bitmap yellowCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_yellow)).getBitmap();
			   ByteArrayOutputStream yellowCirstream = new ByteArrayOutputStream();
	           yellowCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, yellowCirstream); 
	           
	           yellow_circle_image=Image.getInstance(yellowCirstream.toByteArray());
  	           yellow_circle_image.setAbsolutePosition(450f,642f);
  	           yellow_circle_image.scaleToFit(100f, 200f);
  	           yellow_circle_image.setWidthPercentage(100);
  	           yellow_circle_image.scalePercent(50f);
			    
      	    // Import Green Rec Image 
   			   
 			   Bitmap greenRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.green)).getBitmap();
 			   ByteArrayOutputStream greenRecstream = new ByteArrayOutputStream();
 	           greenRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, greenRecstream); 
 	           
 	          green_rec_image=Image.getInstance(greenRecstream.toByteArray());
  	          green_rec_image.setAbsolutePosition(450f,642f);
  	          green_rec_image.scaleToFit(100f, 200f);
  	          green_rec_image.setWidthPercentage(100);
  	          // Rectangles are 40 percent of their natural size.
  	          green_rec_image.scalePercent(40f);
  	        
  	       // Import Red rec Image 			   
   			   
			   Bitmap redRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.red)).getBitmap();
			   ByteArrayOutputStream redRecstream = new ByteArrayOutputStream();
	           redRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, redRecstream); 
	           
	           red_rec_image=Image.getInstance(redRecstream.toByteArray());
    	       red_rec_image.setAbsolutePosition(450f,642f);
    	       red_rec_image.scaleToFit(100f, 200f);
    	       red_rec_image.setWidthPercentage(100);
    	       red_rec_image.scalePercent(40f);	       
	           
			   // Import Orange rec Image 			   
	   			   
			   Bitmap orangeRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.orange)).getBitmap();
			   ByteArrayOutputStream orangeRecstream = new ByteArrayOutputStream();
	           orangeRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, orangeRecstream); 
	           
	           orange_rec_image=Image.getInstance(orangeRecstream.toByteArray());
  	          orange_rec_image.setAbsolutePosition(450f,642f);
  	          orange_rec_image.scaleToFit(100f, 200f);
  	          orange_rec_image.setWidthPercentage(100);
  	          orange_rec_image.scalePercent(40f);
  	        	 	   
				   // Import Yellow rec Image 			   
   			   
			   Bitmap yellowRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.yellow)).getBitmap();
			   ByteArrayOutputStream yellowRecstream = new ByteArrayOutputStream();
	           yellowRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, yellowRecstream); 
	           
	           yellow_rec_image=Image.getInstance(yellowRecstream.toByteArray());
    	       yellow_rec_image.setAbsolutePosition(450f,642f);
    	       yellow_rec_image.scaleToFit(100f, 200f);
    	       yellow_rec_image.setWidthPercentage(100);
    	       yellow_rec_image.scalePercent(40f);
    	       
				   // Import white rec Image 			   
   			   
			   Bitmap whiteRecbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.white)).getBitmap();
			   ByteArrayOutputStream whiteRecstream = new ByteArrayOutputStream();
	           whiteRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, whiteRecstream); 
	           
	           // The white rectangle is the placeholder for missing readings and for rows without
	           // thresholds.
	           white_rec_image=Image.getInstance(whiteRecstream.toByteArray());
    	       white_rec_image.setAbsolutePosition(450f,642f);
    	       white_rec_image.scaleToFit(100f, 200f);
    	       white_rec_image.setWidthPercentage(100);
    	       white_rec_image.scalePercent(40f);
    	       
			    // Inside this try DocumentException and IOException are logged, and the finally
			    // closes the document.
			    try {					     
				    
		            // The logo becomes the left cell of the title row.
		            bgImage = Image.getInstance(bitmapdata);
		            bgImage.setAbsolutePosition(450f,642f);		          
				    
	 	           // Shared outline events: roundRectangle for the three-column reading tables,
	 	           // roundRectangle1 for the prescription table.
	 	           PdfPTableEvent roundRectangle = new RoundRectangle();
	 	           PdfPTableEvent roundRectangle1 = new RoundRectangle1();
		         
		            PdfPTable titletable= new PdfPTable(2); 
				    // 1:6 split between logo and heading text.
				    titletable.setWidths(new int[]{1,6}); 
				    
				    	// Clearing all borders and then giving only the bottom a positive width
				    	// leaves a 3-point rule under the cell.
				    	cell = new PdfPCell(new Phrase());
					    cell.setBorder(Rectangle.NO_BORDER);	
					    cell.setBorderWidth(0f);
					    cell.setBorderWidthLeft(0f);
					    cell.setBorderWidthRight(0f);					    
						cell.setBorderWidthTop(0f);
						cell.setBorderWidthBottom(3f);
						cell.setBorderColor(border_color);
					   	cell.addElement(bgImage);
					   		    	
					   	cell.setPaddingLeft(15f);  
					    cell.setPaddingTop(5f);
					    cell.setPaddingBottom(5f);
					    cell.setFixedHeight(90f);
					    titletable.addCell(cell);
					    titletable.setWidthPercentage(100);					
					    
		              //Title of PDF      
					    cell = new PdfPCell();
					    cell.setBorder(Rectangle.NO_BORDER);
					    cell.setBorderWidth(0f);
					    cell.setBorderWidthLeft(0f);
					    cell.setBorderWidthRight(0f);					    
						cell.setBorderWidthTop(0f);
					    cell.setBorderWidthBottom(3f);
					    cell.setBorderColor(border_color);
					    cell.setHorizontalAlignment (Element.ALIGN_CENTER);		    
				    
			    		 Paragraph header_title;
				       
			             // The heading lines are fixed English text in Times.
			             header_title= new Paragraph("GramHealth: Portable Health Clinic",FontFactory.getFont("Times-Bold", 16));
			             header_title.setAlignment(Element.ALIGN_CENTER);
			             
			             Paragraph header_title1;
					       
			             header_title1= new Paragraph("Example Health Center",FontFactory.getFont("Times", 12));
			             header_title1.setAlignment(Element.ALIGN_CENTER);
			                     
			             Paragraph header_title2;
					       
			             header_title2= new Paragraph("1F, Example Building, Example Road, Example City-0000",FontFactory.getFont("Times", 12));
			             header_title2.setAlignment(Element.ALIGN_CENTER);
			             
			             Paragraph header_title3;
					       
			             // This last heading line has no explicit font, so it uses the library's
			             // default font rather than Times 12.
			             header_title3= new Paragraph("Phone: 00000000000");
			             header_title3.setAlignment(Element.ALIGN_CENTER);
				         
				         cell.addElement(header_title);
				         cell.addElement(header_title1);	
				         cell.addElement(header_title2);
				         cell.addElement(header_title3);	
				         
					     titletable.addCell(cell);
					     titletable.setWidthPercentage(100);					  
					     
					    //main title
					    PdfPTable registrationTex= new PdfPTable(1); 					   	 
					      					   
					    // Report title in a one-cell full-width table.
					    cell = new PdfPCell(new Phrase("Health Checkup Report And Prescription",FontFactory.getFont("Times-Bold", 16)));
					    cell.setBorder(Rectangle.NO_BORDER);
					    cell.setBorderWidth(0f);
					    cell.setBorderWidthLeft(0f);
					    cell.setBorderWidthRight(0f);					    
						cell.setBorderWidthTop(0f);
					    cell.setBorderWidthBottom(0f);
					    cell.setFixedHeight(30f);
					    cell.setPaddingTop(5f);
					    cell.setHorizontalAlignment (Element.ALIGN_CENTER);					    
					    registrationTex.addCell(cell);
					    registrationTex.setWidthPercentage(100);
					   				    
					    //Patient info
					  
					    PdfPTable infoTable= new PdfPTable(7); 
					    // Seven equal columns, filled with exactly seven cells so the single row
					    // is written.
					    infoTable.setWidths(new int[]{2,2,2,2,2,2,2}); 
					    
					    cell = new PdfPCell();
					    cell.setBorder(Rectangle.NO_BORDER);
					    cell.setBorderWidth(0f);
					    cell.setBorderWidthLeft(0f);
					    cell.setBorderWidthRight(0f);					    
						cell.setBorderWidthTop(0f);
					    cell.setBorderWidthBottom(1f);
					    cell.setBorderColor(border_color_light);
					    cell.setFixedHeight(25f);
					    cell.setPaddingTop(0f);	
					    cell.setPaddingLeft(4f);
					    
					    Phrase patientID = new Phrase("", FontFactory.getFont("Times", 12));
				        patientID.add("Patient ID ");
				        
				        Phrase patientName = new Phrase("", FontFactory.getFont("Times", 12));
				        patientName.add("Patient Name ");
				       
				         cell.addElement(patientID);
				         cell.addElement(patientName);
					     infoTable.addCell(cell);
					     // The later setWidthPercentage(100) calls decide the final width.
					     infoTable.setWidthPercentage(90f);
					   
					     cell = new PdfPCell();
					     cell.setBorder(Rectangle.NO_BORDER);
					     cell.setBorderWidth(0f);
						 cell.setBorderWidthLeft(0f);
						 cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
						 cell.setBorderWidthBottom(1f);
						 cell.setBorderColor(border_color_light);
						 cell.setFixedHeight(25f);
						 cell.setPaddingTop(0f);		
						 cell.setPaddingLeft(4f);
					       
					     Phrase patientIDval = new Phrase("", FontFactory.getFont("Times", 12));
					     patientIDval.add(": " +regNoVal);
					       
					     Phrase patientNameVal = new Phrase("", FontFactory.getFont("Times", 12));
					     patientNameVal.add(": "+fullNameVal);
					 	 
				         cell.addElement(patientIDval); 
				         cell.addElement(patientNameVal); 			         
					     infoTable.addCell(cell);
					     infoTable.setWidthPercentage(100f);
					     
					     cell = new PdfPCell();
					     cell.setBorder(Rectangle.NO_BORDER);
					     cell.setBorderWidth(0f);
						 cell.setBorderWidthLeft(0f);
						 cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
						 cell.setBorderWidthBottom(1f);
						 cell.setBorderColor(border_color_light);
						 cell.setFixedHeight(25f);
						 cell.setPaddingTop(0f);		
					     cell.setPaddingLeft(4f);
					     
					     Phrase genderText = new Phrase("", FontFactory.getFont("Times", 12));
					     genderText.add("Gender ");
					     
					     Phrase ageText = new Phrase("", FontFactory.getFont("Times", 12));
					     genderText.add("\nAge");
					  					 
				         cell.addElement(genderText);
				         cell.addElement(ageText); 					         
					     infoTable.addCell(cell);
					     infoTable.setWidthPercentage(100);
				
					     cell = new PdfPCell();
					     cell.setBorder(Rectangle.NO_BORDER);
					     cell.setBorderWidth(0f);
						 cell.setBorderWidthLeft(0f);
						 cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(1f);
						 cell.setBorderColor(border_color_light);
					     cell.setFixedHeight(25f);
					     cell.setPaddingTop(0f);
					     cell.setPaddingLeft(4f);
					
					     Phrase genderVal = new Phrase("", FontFactory.getFont("Times", 12));
					     // Only "m" prints Male; any other value prints Female.
					     if(sexVal.equals("m")){
					     genderVal.add(": Male");}
					     else{
						     genderVal.add(": Female");}
					  					
					     Phrase ageValu = new Phrase("", FontFactory.getFont("Times", 12));
					     ageValu.add(": "+ageVal+" Years");
					  	 
						 cell.addElement(genderVal); 
						 cell.addElement(ageValu); 				         
					     infoTable.addCell(cell);
					     infoTable.setWidthPercentage(100);
					     
					     cell = new PdfPCell();
					     cell.setBorder(Rectangle.NO_BORDER);
					     cell.setBorderWidth(0f);
						 cell.setBorderWidthLeft(0f);
						 cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(1f);
					     cell.setBorderColor(border_color_light);
					     cell.setFixedHeight(25f);
					     cell.setPaddingTop(0f);		
					     cell.setPaddingLeft(4f);
					     
					     Phrase checkupDateText = new Phrase("", FontFactory.getFont("Times", 12));
					     checkupDateText.add("Checkup Date");					     
					     checkupDateText.add(new Chunk(":"));						 
					  
					     Phrase healthStsText = new Phrase("", FontFactory.getFont("Times", 12));
					     healthStsText.add("Health Status");
					  	 
						 cell.addElement(checkupDateText); 
						 cell.addElement(healthStsText); 				         
					     infoTable.addCell(cell);
					     infoTable.setWidthPercentage(100);
					     
					  // keep only the date part of the checkup timestamp
					  int j =checkupDate.indexOf(" ");
					  // Overwrites checkupDate with the text before its first space; a value with
					  // no space makes substring throw and the outer catch ends the build.
					  checkupDate=checkupDate.substring(0,j);
					     Paragraph p1 = new Paragraph("",FontFactory.getFont("Times", 12));
					     p1.setSpacingAfter(5f);
					     p1.add(": "+checkupDate);
					     
					     Paragraph p = new Paragraph();
					     
					     // "4" to "1" choose red, orange, yellow and green rectangles inline; any
					     // other status leaves the paragraph empty.
					     if(colStsVal.equals("4")){
					     p.add(new Chunk(red_rec_image, 0, 0, true));
					     }
					     if(colStsVal.equals("3")){
						 p.add(new Chunk(orange_rec_image, 0, 0, true));
						 }
					     if(colStsVal.equals("2")){
						 p.add(new Chunk(yellow_rec_image, 0, 0, true));
						 }
					     if(colStsVal.equals("1")){
						 p.add(new Chunk(green_rec_image, 0, 0, true));
						 }
					     
					     cell = new PdfPCell();
					     cell.setBorder(Rectangle.NO_BORDER);
					     cell.setBorderWidth(0f);
						 cell.setBorderWidthLeft(0f);
						 cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);	
					     cell.setBorderWidthBottom(1f);
					     cell.setBorderColor(border_color_light);
						 cell.setFixedHeight(25f);
					     cell.setPaddingTop(0f);		
					     cell.setPaddingLeft(4f);	
					     
					     cell.addElement(p1);
					     cell.addElement(p);
					     
					     infoTable.addCell(cell);
					     infoTable.setWidthPercentage(100);
					     
					     // The barcode is scaled to the cell, which is 50 points high.
					     cell = new PdfPCell(barcode_image,true);		  					  
						 cell.setBorderWidth(0f);
					     cell.setBorderWidthLeft(0f);
					     cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(1f);
					     cell.setBorderColor(border_color_light);
					     cell.setFixedHeight(50f);
					     cell.setPaddingTop(5f);		
					     cell.setPaddingLeft(5f);
					     
					     infoTable.addCell(cell);
					   
					     // checkup results and prescription section
					    	PdfPTable foterTable= new PdfPTable(2); 
						    // Left 29 percent for the readings, right 71 percent for the
						    // prescription, from the 2.5:6 ratio.
						    foterTable.setWidths(new float[]{2.5f,6f}); 
						    
						    PdfPCell checkupTableCell = new PdfPCell();					    
						    checkupTableCell.setBorder(Rectangle.NO_BORDER);
					    
						 PdfPTable heightTable= new PdfPTable(3);
						 // The 3:1:1 split gives the four column borders that roundRectangle
						 // reads.
						 heightTable.setWidths(new float[]{3f,1f,1f});
						  heightTable.setWidthPercentage(100);
						 
						 heightTable.setSpacingAfter(2f);			 
 
					  	 // Each reading table is outlined by the shared event and followed by 2
					  	 // points of spacing.
					  	 heightTable.setTableEvent(roundRectangle);
							
						 cell = new PdfPCell();
						 cell.setBorderWidth(0f);
					     cell.setBorderWidthLeft(0f);
					     cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(0f);
						 cell.setFixedHeight(30f);
						 cell.setPaddingTop(0f);
						
						 Paragraph hp = new Paragraph("Height", FontFactory.getFont("Times", 10));
						 cell.addElement(hp);
						 heightTable.addCell(cell);
						 
						 // A single space keeps the value cell in place for a missing reading.
						 if(heightVal.equals("null")){
						 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
						}else{
							 cell = new PdfPCell(new Phrase(heightVal,FontFactory.getFont("Times-Bold", 10)));
						} 
						 
						 cell.setBorderWidth(0f);
					     cell.setBorderWidthLeft(0f);
					     cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(0f);
						 heightTable.addCell(cell);	
						 
						 cell = new PdfPCell();
						 cell.setBorderWidth(0f);
					     cell.setBorderWidthLeft(0f);
					     cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(0f);	
					     cell.setPaddingLeft(10f);
						 cell.setPaddingTop(5f);
						 
						 // Height has no thresholds, so its indicator is always the white
						 // placeholder.
						 cell.addElement(white_rec_image);
						 
						 Paragraph hightU = new Paragraph("cm", FontFactory.getFont("Times", 8));
						 hightU.setIndentationLeft(8f);
						 cell.addElement(hightU);
						 heightTable.addCell(cell);
						
						 // Weight table
						 PdfPTable weightTable= new PdfPTable(3);
						 weightTable.setWidths(new float[]{3f,1f,1f});
						 weightTable.setWidthPercentage(100);
						 weightTable.setTableEvent(roundRectangle);
						 weightTable.setSpacingAfter(2f);							    
						
						 cell = new PdfPCell();
						 cell.setBorderWidth(0f);
					     cell.setBorderWidthLeft(0f);
					     cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(0f);
						 cell.setFixedHeight(30f);
						 cell.setPaddingTop(0f);	
						
					     Paragraph weightV = new Paragraph("Weight", FontFactory.getFont("Times", 10));
						 cell.addElement(weightV);
						 weightTable.addCell(cell);
						 if(weightVal.equals("null")){
							 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
							}else{
								 cell = new PdfPCell(new Phrase(weightVal,FontFactory.getFont("Times-Bold", 10)));
							} 
						 cell.setBorderWidth(0f);
					     cell.setBorderWidthLeft(0f);
					     cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(0f);
						 weightTable.addCell(cell);	
						 
						 cell = new PdfPCell();
						 cell.setBorderWidth(0f);
					     cell.setBorderWidthLeft(0f);
					     cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(0f);		
						 cell.setPaddingLeft(10f);
						 cell.setPaddingTop(5f);
						 
						 cell.addElement(white_rec_image);
						 
						 Paragraph weigthU = new Paragraph("Kg", FontFactory.getFont("Times", 8));
						 weigthU.setIndentationLeft(8f);
						 cell.addElement(weigthU);
						
						 weightTable.addCell(cell);	

						// BMI Table
						 
						 PdfPTable bmiTable= new PdfPTable(3);
						 bmiTable.setWidthPercentage(100);
						 bmiTable.setWidths(new float[]{3f,1f,1f});
						 bmiTable.setTableEvent(roundRectangle);
						 bmiTable.setSpacingAfter(2f);							    
						  
						 cell = new PdfPCell();
						 cell.setBorderWidth(0f);
					     cell.setBorderWidthLeft(0f);
					     cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(0f);
						 cell.setFixedHeight(30f);
						 cell.setPaddingTop(0f);	
						 
					     Paragraph bmip = new Paragraph("BMI", FontFactory.getFont("Times", 10));
						 cell.addElement(bmip);
						 
						 Paragraph bmipv = new Paragraph("(18.5-25)", FontFactory.getFont("Times", 8));
						 bmipv.setIndentationLeft(10f);
						 cell.addElement(bmipv);
						 
						 bmiTable.addCell(cell);
						 if(bmiVal.equals("null")){
							 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
							}else{
							 cell = new PdfPCell(new Phrase(bmiVal,FontFactory.getFont("Times-Bold", 10)));
							} 
						 
						 cell.setBorderWidth(0f);
					     cell.setBorderWidthLeft(0f);
					     cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(0f);
						 bmiTable.addCell(cell);
						 
						 cell = new PdfPCell();
						 cell.setBorderWidth(0f);
					     cell.setBorderWidthLeft(0f);
					     cell.setBorderWidthRight(0f);					    
						 cell.setBorderWidthTop(0f);
					     cell.setBorderWidthBottom(0f);		
						 cell.setPaddingLeft(10f);
						 cell.setPaddingTop(5f);
						 
						 // Below 25 green, 25 up to 30 yellow, 30 up to 35 orange, 35 and above
						 // red; a "null" BMI leaves the cell empty.
						 if(!bmiVal.equals("null")){  
							 float bmifloat=Float.parseFloat(bmiVal);
							 
							 if(bmifloat < 25){
								 cell.addElement(green_circle_image);
							 }
							 if(bmifloat >= 25 && bmifloat < 30){
								 cell.addElement(yellow_circle_image);
							 }
							 
							 if(bmifloat >= 30 && bmifloat < 35){
								 cell.addElement(orange_circle_image);
							 }
							 
							 if(bmifloat >= 35){
								 cell.addElement(red_circle_image);
							 } 
							
							}
						
						 bmiTable.addCell(cell);	
						 
							// waist Table
							 
							 PdfPTable waistTable= new PdfPTable(3);
							 waistTable.setWidthPercentage(100);
							 waistTable.setWidths(new float[]{3f,1f,1f});
							 waistTable.setTableEvent(roundRectangle);
							 waistTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							 
						     Paragraph waistV = new Paragraph("Waist", FontFactory.getFont("Times", 10));
							 cell.addElement(waistV);
							 
							 // The printed waist range switches on sexVal exactly as the
							 // thresholds do.
							 if(sexVal.equals("m")){
									Paragraph waistpv = new Paragraph("(<90)", FontFactory.getFont("Times", 8));
									 waistpv.setIndentationLeft(10f);
									 cell.addElement(waistpv); 
									 }
							 else{
								 Paragraph waistpv = new Paragraph("(<80)", FontFactory.getFont("Times", 8));
								 waistpv.setIndentationLeft(10f);
								 cell.addElement(waistpv);	 
								}	
							  
							 waistTable.addCell(cell);
							 if(waistVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(waistVal,FontFactory.getFont("Times-Bold", 10)));
								} 
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 waistTable.addCell(cell);
							 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // Waist limits 90 for "m", 80 otherwise; green below and yellow at or
							 // above.
							 if(!waistVal.equals("null")){  
								 float waistfloat=Float.parseFloat(waistVal);
								
								 if(sexVal.equals("m")){
								 
								 if(waistfloat < 90){
									 cell.addElement(green_circle_image);
								 }
								 if(waistfloat >= 90){
									 cell.addElement(yellow_circle_image);
								 }}
								 else{
									 if(waistfloat < 80){
										 cell.addElement(green_circle_image);
									 }
									 if(waistfloat >= 80){
										 cell.addElement(yellow_circle_image);
									 }
									 
								 }
							}	else{
								 cell.addElement(white_rec_image);
								
							}
							 
							 Paragraph weistU = new Paragraph("cm", FontFactory.getFont("Times", 8));
							 weistU.setIndentationLeft(8f);
							 cell.addElement(weistU);
							 
							 waistTable.addCell(cell);	
							 
							 // Hip Table
							 PdfPTable hipTable= new PdfPTable(3);
							 hipTable.setWidths(new float[]{3f,1f,1f});
							 hipTable.setWidthPercentage(100);
							 hipTable.setTableEvent(roundRectangle);
							 hipTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph hipV = new Paragraph("Hip", FontFactory.getFont("Times", 10));
							 cell.addElement(hipV);
							 
							 hipTable.addCell(cell);
							 if(hipVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(hipVal,FontFactory.getFont("Times-Bold", 10)));
								} 
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 hipTable.addCell(cell);	 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
						     cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							
							 // Hip has no thresholds and always shows the white placeholder.
							 cell.addElement(white_rec_image);
							 
							 Paragraph hipU = new Paragraph("cm", FontFactory.getFont("Times", 8));
							 hipU.setIndentationLeft(8f);
							 cell.addElement(hipU);
							 hipTable.addCell(cell);
							 
							 // weist hip ratio
							 PdfPTable weistHipTable= new PdfPTable(3);
							 weistHipTable.setWidths(new float[]{3f,1f,1f});
							 weistHipTable.setWidthPercentage(100);
							 weistHipTable.setTableEvent(roundRectangle);
							 weistHipTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							 
						     Phrase whr = new Phrase("Waist-Hip Ratio", FontFactory.getFont("Times", 10));
							 cell.addElement(whr);
							 
							 // The waist-hip range line follows sexVal.
							 if(sexVal.equals("m")){
								 Paragraph whrr = new Paragraph("(M < 0.90)", FontFactory.getFont("Times", 8));
								 whrr.setIndentationLeft(10f);
								 cell.addElement(whrr);
							 }
							 else{
								 Paragraph whrr = new Paragraph("(F < 0.85)", FontFactory.getFont("Times", 8));
								 whrr.setIndentationLeft(10f);
								 cell.addElement(whrr);
							 }
							 
							 weistHipTable.addCell(cell);
							 
							 if(whRatioVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(whRatioVal,FontFactory.getFont("Times-Bold", 10)));
								} 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 weistHipTable.addCell(cell);	
							 
							 cell = new PdfPCell(new Phrase());
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							        
							 // The reading is widened from float before the comparison, so "0.90"
							 // counts as green for "m" and "0.85" as yellow for other values.
							 if(!whRatioVal.equals("null")){  
								 float whRatiofloat=Float.parseFloat(whRatioVal);
								 
								 if(sexVal.equals("m")){
									 
								 if(whRatiofloat < 0.90){
									 cell.addElement(green_circle_image);
								 }
								 if(whRatiofloat >= 0.90){
									 cell.addElement(yellow_circle_image);
								 }}
								 else{
									 
									 if(whRatiofloat < 0.85){
										 cell.addElement(green_circle_image);
									 }
									 if(whRatiofloat >= 0.85){
										 cell.addElement(yellow_circle_image);
									 }
									 
								 }
							 }else{
								 cell.addElement(white_rec_image); 
							 }
							 
							 weistHipTable.addCell(cell);
							 
							 // body temp
							 PdfPTable bodyTemTable= new PdfPTable(3);
							 bodyTemTable.setWidths(new float[]{3f,1f,1f});
							 bodyTemTable.setWidthPercentage(100);
							 bodyTemTable.setTableEvent(roundRectangle);
							 bodyTemTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph btf = new Paragraph("Body Temparature", FontFactory.getFont("Times", 10));
							 cell.addElement(btf);						
							 
							 Paragraph btr = new Paragraph("(98.2-98.6)", FontFactory.getFont("Times", 8));
							 btr.setIndentationLeft(10f);
							 cell.addElement(btr);
							 
							 bodyTemTable.addCell(cell);
							 
							 if(btempVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(btempVal,FontFactory.getFont("Times-Bold", 10)));
								} 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 bodyTemTable.addCell(cell);
							 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // Below 98.6 green, 98.6 up to 99.5 yellow, 99.5 and above orange;
							 // "98.6" itself parses just below 98.6 and is green.
							 if(!btempVal.equals("null")){ 
								 float btempfloat=Float.parseFloat(btempVal);
							 
							 if(btempfloat < 98.6){
								 cell.addElement(green_circle_image);
							 }
							 if(btempfloat >= 98.6 && btempfloat < 99.5){
								 cell.addElement(yellow_circle_image);
							 }
							 if(btempfloat >= 99.5){
								 cell.addElement(orange_circle_image);
							 }
							 }else{
								 cell.addElement(white_rec_image); 
							 }
							
							 // The degree sign is written as a Unicode escape, which Times can
							 // draw.
							 Paragraph btU = new Paragraph("\u00b0F", FontFactory.getFont("Times", 8));
							 btU.setIndentationLeft(10f);							 
							
							 cell.addElement(btU);
							
							 bodyTemTable.addCell(cell);
							 
							 // Oxygen of Blood
							 
							 PdfPTable oxyBloodTable= new PdfPTable(3);
							 oxyBloodTable.setWidths(new float[]{3f,1f,1f});
							 oxyBloodTable.setWidthPercentage(100);
							 oxyBloodTable.setTableEvent(roundRectangle);
							 oxyBloodTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph oobV = new Paragraph("Oxygen of Blood", FontFactory.getFont("Times", 10));
							 cell.addElement(oobV);						
							 
							 Paragraph oobV1 = new Paragraph("(96-100)", FontFactory.getFont("Times", 8));
							 oobV1.setIndentationLeft(10f);
							 cell.addElement(oobV1);
							 
							 oxyBloodTable.addCell(cell);
							 
							 if(oxyBloodVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(oxyBloodVal,FontFactory.getFont("Times-Bold", 10)));
								}  
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 oxyBloodTable.addCell(cell);
							 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // 96 and above green, 93 up to 96 yellow, 90 up to 93 orange, below
							 // 90 red.
							 if(!oxyBloodVal.equals("null")){ 
								 
								 float oxyBloodfloat=Float.parseFloat(oxyBloodVal);
							 
							 if(oxyBloodfloat >= 96){
								 cell.addElement(green_circle_image);
							 }
							 if(oxyBloodfloat >= 93 && oxyBloodfloat < 96){
								 cell.addElement(yellow_circle_image);
							 }
							 if(oxyBloodfloat >= 90 && oxyBloodfloat < 93){
								 cell.addElement(orange_circle_image);
							 }
							 if(oxyBloodfloat < 90){
								 cell.addElement(red_circle_image);
							 }
							 }else{
								 cell.addElement(white_rec_image); 
							 }
							 
							 Paragraph oobU = new Paragraph("%", FontFactory.getFont("Times", 8));
							 oobU.setIndentationLeft(10f);							 
							
							 cell.addElement(oobU);
							
							 oxyBloodTable.addCell(cell);
							 
							 // BP
							 
							 PdfPTable bloodPresTable= new PdfPTable(3);
							 bloodPresTable.setWidths(new float[]{3f,1f,1f});
							 bloodPresTable.setWidthPercentage(100);
							 bloodPresTable.setTableEvent(roundRectangle);
							 bloodPresTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph bpV = new Paragraph("Blood Pressure", FontFactory.getFont("Times", 10));
							 cell.addElement(bpV);						
							 
							 Paragraph bpV1 = new Paragraph("(90-140,60-89)", FontFactory.getFont("Times", 8));
							 bpV1.setIndentationLeft(10f);
							 cell.addElement(bpV1);
							 
							 bloodPresTable.addCell(cell);
							 
							 // The combined "sys/dia" value needs both readings.
							 if(bpSysVal.equals("null") || bpDiaVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(bpSysVal+"/"+bpDiaVal,FontFactory.getFont("Times-Bold", 10)));
								} 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 bloodPresTable.addCell(cell);
							 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // Systolic levels 1 to 4 with breaks at 130, 140 and 180; a "null"
							 // reading keeps the previous field value.
							 if(!bpSysVal.equals("null")){ 
								 
								 float bpSysfloat=Float.parseFloat(bpSysVal);
							 
							 if(bpSysfloat < 130){
								 sysHStatus=1;
							 }else if(bpSysfloat >= 130 && bpSysfloat < 140){
								 sysHStatus=2;
							 }else if(bpSysfloat >= 140 && bpSysfloat < 180){
								 sysHStatus=3;
							 }else{
								 sysHStatus=4;
							 }
							 
							 }
							 
							 // Diastolic levels 1 to 4 with breaks at 85, 90 and 110; a "null"
							 // reading keeps the previous field value.
							 if(!bpDiaVal.equals("null")){	 							 
								 float bpDiafloat=Float.parseFloat(bpDiaVal);
							 
							 if(bpDiafloat < 85){
								 diasHStatus=1;
							 }else if(bpDiafloat >= 85 && bpDiafloat < 90){
								 diasHStatus=2;
							 }else if(bpDiafloat >= 90 && bpDiafloat < 110){
								 diasHStatus=3;
							 }else{
								 diasHStatus=4;
							 }						
							
							 }
							 // the worse of systolic and diastolic status decides the dot
							 if(sysHStatus> diasHStatus){
								  bpStat=sysHStatus;								 
							 }else{
								 bpStat=diasHStatus;
							 }
							
							 // The higher of the two levels picks the dot; 0 draws the white
							 // placeholder. Example: 145/80 gives 3 and 1, so orange.
							 switch(bpStat){
							 case 1:
								 cell.addElement(green_circle_image);
								 break;
								 
							 case 2: 
								
								 cell.addElement(yellow_circle_image);
								 break;
								 
							 case 3:  
							
								 cell.addElement(orange_circle_image); 
								 break; 
								
							 case 4: 
								 cell.addElement(red_circle_image);
								 break;
								 
							 default:
								 cell.addElement(white_rec_image); 
								 break;
								 
							 }
							 
								Paragraph bpU = new Paragraph("mm.Hg", FontFactory.getFont("Times", 7));
								 bpU.setIndentationLeft(0f);
								 cell.addElement(bpU);
								 bloodPresTable.addCell(cell);
							
							// Blood Glycose
							 
							 PdfPTable bloodGluTable= new PdfPTable(3);
							 bloodGluTable.setWidths(new float[]{3f,1f,1f});
							 bloodGluTable.setWidthPercentage(100);
							 bloodGluTable.setTableEvent(roundRectangle);
							 bloodGluTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph bgV = new Paragraph("Blood Glucose", FontFactory.getFont("Times", 10));
							 cell.addElement(bgV);						
							 
							 Paragraph bgV1 = new Paragraph("(FBS < 5.5,PBS < 7.7)", FontFactory.getFont("Times", 8));
							 bgV1.setIndentationLeft(10f);
							 cell.addElement(bgV1);
							 
							 bloodGluTable.addCell(cell);
							
							 if(bglocVal.equals("null")||bglocTyp.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
									
									 // A non-numeric reading throws here and the outer catch ends
									 // the build.
									 bglocfloat=Double.parseDouble(bglocVal);
									// mg/dl to mmol/l
									bglocfloat=bglocfloat/18;
								 // Prints the unrounded mmol/l value with its type in brackets in
								 // 7-point type.
								 cell = new PdfPCell(new Paragraph(bglocfloat+"("+bglocTyp+")",FontFactory.getFont("Times-Bold", 7)));
								}
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 bloodGluTable.addCell(cell);
							 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // Uses bglocfloat computed in the value cell just above.
							 if(!bglocVal.equals("null") && !bglocTyp.equals("null")){ 
								
							 // FBS bands: below 5.56 green, up to 7 yellow, up to 11.11 orange,
							 // above that red.
							 if(bglocTyp.equals("FBS")){ 
								 
								 if(bglocfloat<5.56){
									 cell.addElement(green_circle_image);
								 }
								 if(bglocfloat >= 5.56 && bglocfloat < 7){
									 cell.addElement(yellow_circle_image);
								 }
								 if(bglocfloat >= 7 && bglocfloat < 11.11){
									 cell.addElement(orange_circle_image);
								 }
								 if(bglocfloat >= 11.11){
									 cell.addElement(red_circle_image);
								 }
							 
							}else{
								
								// Non-FBS bands: below 7.78 green, up to 11.11 yellow, up to 16.67
								// orange, above that red.
								if(bglocfloat < 7.78){
									 cell.addElement(green_circle_image);
								 }
								 if(bglocfloat >= 7.78 && bglocfloat < 11.11){
									 cell.addElement(yellow_circle_image);
								 }
								 if(bglocfloat >= 11.11 && bglocfloat < 16.67){
									 cell.addElement(orange_circle_image);
								 }
								 if(bglocfloat >= 16.67){
									 cell.addElement(red_circle_image);
								 }
								
							}
							 }
							 else{
								 cell.addElement(white_rec_image);
							 }
							
								Paragraph bgU = new Paragraph("mmol/l", FontFactory.getFont("Times", 7));
								 bgU.setIndentationLeft(0f);
								 cell.addElement(bgU);
								 bloodGluTable.addCell(cell);
									
							 // Blood Hemoglobin
							 
							 PdfPTable bloodHemoTable= new PdfPTable(3);
							 bloodHemoTable.setWidths(new float[]{3f,1f,1f});
							 bloodHemoTable.setWidthPercentage(100);
							 bloodHemoTable.setTableEvent(roundRectangle);
							 bloodHemoTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph bhV = new Paragraph("Blood Hemoglobin", FontFactory.getFont("Times", 10));
							 cell.addElement(bhV);						
							 
							 Paragraph bhV1 = new Paragraph("(\u226412 g/dl)", FontFactory.getFont("Times", 8));
							 bhV1.setIndentationLeft(10f);
							 cell.addElement(bhV1);
							 
							 bloodHemoTable.addCell(cell);
							 if(bhemogVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(bhemogVal,FontFactory.getFont("Times-Bold", 10)));								 
								
								}   							 
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 bloodHemoTable.addCell(cell);
							 							
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // 12 and above green, 10 up to 12 yellow, 8 up to 10 orange, below 8
							 // red.
							 if(!bhemogVal.equals("null")){ 
								
								 float bhemogfloat=Float.parseFloat(bhemogVal);
							 
							 if(bhemogfloat >= 12){
								 cell.addElement(green_circle_image);
							 }
							 if(bhemogfloat >= 10 && bhemogfloat < 12){
								 cell.addElement(yellow_circle_image);
							 }
							 if(bhemogfloat >= 8 && bhemogfloat < 10){
								 cell.addElement(orange_circle_image);
							 }
							 if(bhemogfloat < 8){
								 cell.addElement(red_circle_image);
							 }
							 }else{
								 cell.addElement(white_rec_image);
							 }
							 
							 Paragraph bhU = new Paragraph("g/dl", FontFactory.getFont("Times", 7));
							 bhU.setIndentationLeft(8f);							 
							
							 cell.addElement(bhU);
							
							 bloodHemoTable.addCell(cell);
							 
							 // Urinary Glucose
							 
							 PdfPTable uriGluTable= new PdfPTable(3);
							 uriGluTable.setWidths(new float[]{3f,1f,1f});
							 uriGluTable.setWidthPercentage(100);
							 uriGluTable.setTableEvent(roundRectangle);
							 uriGluTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph ugV = new Paragraph("Urinary Glucose", FontFactory.getFont("Times", 10));
							 cell.addElement(ugV);						
							 
							 Paragraph ugV1 = new Paragraph("(+/-)", FontFactory.getFont("Times", 8));
							 ugV1.setIndentationLeft(10f);
							 cell.addElement(ugV1);
							 
							 uriGluTable.addCell(cell);
							 if(uriglucVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(uriglucVal,FontFactory.getFont("Times-Bold", 10)));
								} 
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 uriGluTable.addCell(cell);
							 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // Exact words only: "-" green, "+-" yellow, "Others" orange.
							 if(!uriglucVal.equals("null")){ 
								 
							 if(uriglucVal.equals("-")){
								 cell.addElement(green_circle_image);
							 }
							 if(uriglucVal.equals("+-")){
								 cell.addElement(yellow_circle_image);
							 }
							 if(uriglucVal.equals("Others")){
								 cell.addElement(orange_circle_image);
							 }
							 
							 }else{
								 cell.addElement(white_rec_image); 
							 }
							 
							 uriGluTable.addCell(cell);
							 
							 //urinary protein
							 
							 PdfPTable uriProTable= new PdfPTable(3);
							 uriProTable.setWidths(new float[]{3f,1f,1f});
							 uriProTable.setWidthPercentage(100);
							 uriProTable.setTableEvent(roundRectangle);
							 uriProTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph upV = new Paragraph("Urinary Protein", FontFactory.getFont("Times", 10));
							 cell.addElement(upV);						
							 
							 Paragraph upV1 = new Paragraph("(+/-)", FontFactory.getFont("Times", 8));
							 upV1.setIndentationLeft(10f);
							 cell.addElement(upV1);
							 
							 uriProTable.addCell(cell);
							 if(uriprotVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(uriprotVal,FontFactory.getFont("Times-Bold", 10)));								
								} 
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 uriProTable.addCell(cell);
							 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // Same word mapping for urinary protein.
							 if(!uriprotVal.equals("null")){ 
								 
							 if(uriprotVal.equals("-")){
								 cell.addElement(green_circle_image);
							 }
							 if(uriprotVal.equals("+-")){
								 cell.addElement(yellow_circle_image);
							 }
							 if(uriprotVal.equals("Others")){
								 cell.addElement(orange_circle_image);
							 }
							 
							 }else{
								 cell.addElement(white_rec_image); 
							 }
							 
							 uriProTable.addCell(cell);
							 
							 // urinary ph
							 
							 PdfPTable uriPhTable= new PdfPTable(3);
							 uriPhTable.setWidths(new float[]{3f,1f,1f});
							 uriPhTable.setWidthPercentage(100);
							 uriPhTable.setTableEvent(roundRectangle);
							 uriPhTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph uphV = new Paragraph("Urinary pH", FontFactory.getFont("Times", 10));
							 cell.addElement(uphV);						
							 
							 Paragraph uphV1 = new Paragraph("(7-9)", FontFactory.getFont("Times", 8));
							 uphV1.setIndentationLeft(10f);
							 cell.addElement(uphV1);
							 
							 uriPhTable.addCell(cell);
							
							 // The pH value cell is a blank 12-point phrase regardless of the
							 // reply.
							 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 12)));
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 uriPhTable.addCell(cell);
							 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 cell.addElement(white_rec_image);
							 
							 uriPhTable.addCell(cell);
							 
							 // Pulse Rate
							 
							 PdfPTable pulsRateTable= new PdfPTable(3);
							 pulsRateTable.setWidths(new float[]{3f,1f,1f});
							 pulsRateTable.setWidthPercentage(100);
							 pulsRateTable.setTableEvent(roundRectangle);
							 pulsRateTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph prV = new Paragraph("Pulse Rate", FontFactory.getFont("Times", 10));
							 cell.addElement(prV);						
							 
							 Paragraph prV1 = new Paragraph("(60-100 beats/min)", FontFactory.getFont("Times", 8));
							 prV1.setIndentationLeft(10f);
							 cell.addElement(prV1);
							 
							 pulsRateTable.addCell(cell);
							 if(prateVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(prateVal,FontFactory.getFont("Times-Bold", 10)));								
								} 
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 pulsRateTable.addCell(cell);
							 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // 60 up to 100 green; 50 up to 60 or 100 up to 120 yellow; below 50
							 // or 120 and above orange. && binds tighter than ||, so the yellow
							 // test groups as the two ranges.
							 if(!prateVal.equals("null")){ 
								 float pratefloat=Float.parseFloat(prateVal);
							 
							 if(pratefloat >= 60 && pratefloat < 100){
								 cell.addElement(green_circle_image);
							 }
							 if(pratefloat >= 50 && pratefloat < 60 || pratefloat >= 100 && pratefloat < 120){
								 cell.addElement(yellow_circle_image);
							 }
							 
							 if(pratefloat < 50 || pratefloat >= 120){
								 cell.addElement(orange_circle_image);
							 }
							 }else{
								 cell.addElement(white_rec_image); 
							 } 
							 
							 pulsRateTable.addCell(cell);
							 
							 // Arrhythmia
							 
							 PdfPTable arrtyTable= new PdfPTable(3);
							 arrtyTable.setWidths(new float[]{3f,1f,1f});
							 arrtyTable.setWidthPercentage(100);
							 arrtyTable.setTableEvent(roundRectangle);
							 arrtyTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph arV = new Paragraph("Arrhythmia", FontFactory.getFont("Times", 10));
							 cell.addElement(arV);							 
							 
							 arrtyTable.addCell(cell);
							 if(arrtyVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 // Arrhythmia text uses 8-point type to fit the value column.
								 cell = new PdfPCell(new Phrase(arrtyVal,FontFactory.getFont("Times-Bold", 8)));								
								} 
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 arrtyTable.addCell(cell);
							
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // Only "Normal" and "Others" draw a dot.
							 if(!arrtyVal.equals("null")){ 
								 
							 if(arrtyVal.equals("Normal")){
								 cell.addElement(green_circle_image);
							 } 
							 
							 if(arrtyVal.equals("Others")){
								 cell.addElement(yellow_circle_image);
							 }
							 }else{
								 cell.addElement(white_rec_image); 
							 }
							 
							 arrtyTable.addCell(cell);
							 
							 //Blood Cholesterol							 
							 PdfPTable bloodChoTable= new PdfPTable(3);
							 bloodChoTable.setWidths(new float[]{3f,1f,1f});
							 bloodChoTable.setWidthPercentage(100);			
							 bloodChoTable.setTableEvent(roundRectangle);
							 bloodChoTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph bcV = new Paragraph("Blood Cholesterol", FontFactory.getFont("Times", 10));
							 cell.addElement(bcV);						
							 
							 Paragraph bcV1 = new Paragraph("(200<=)", FontFactory.getFont("Times", 8));
							 bcV1.setIndentationLeft(10f);
							 cell.addElement(bcV1);
							 
							 bloodChoTable.addCell(cell);
							 if(bcholVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{								 
								 cell = new PdfPCell(new Phrase(bcholVal,FontFactory.getFont("Times-Bold", 10)));	
								}							
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 bloodChoTable.addCell(cell);							
							
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // 200 and below green, above 200 up to 225 yellow, above 225 below
							 // 240 orange, 240 and above red.
							 if(!bcholVal.equals("null")){ 
								 float bcholfloat=Float.parseFloat(bcholVal);
								 
							 if(bcholfloat <= 200){
								 cell.addElement(green_circle_image);
							 }
							 
							 if(bcholfloat > 200 && bcholfloat <= 225){
								 cell.addElement(yellow_circle_image);
							 }						
							 if(bcholfloat > 225 && bcholfloat < 240){
								 cell.addElement(orange_circle_image);
							 }
							 if(bcholfloat >= 240){
								 cell.addElement(red_circle_image);
							 }
							 
							 }else{
								 cell.addElement(white_rec_image); 
							 }							 
							 
							 Paragraph bcU = new Paragraph("mg/dl", FontFactory.getFont("Times", 7));
							 bcU.setIndentationLeft(5f);
							 cell.addElement(bcU);
							 
							 bloodChoTable.addCell(cell);
							 
							 // Blood Uric Acid
							 
							 PdfPTable bloodUricTable= new PdfPTable(3);
							 bloodUricTable.setWidths(new float[]{3f,1f,1f});
							 bloodUricTable.setWidthPercentage(100);
							 bloodUricTable.setTableEvent(roundRectangle);
							 bloodUricTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 cell.setPaddingTop(0f);	
							  
						     Paragraph uaV = new Paragraph("Blood Uric Acid", FontFactory.getFont("Times", 10));
							 cell.addElement(uaV);						
							 
							 if(sexVal.equals("m")){
								 Paragraph uaV1 = new Paragraph("(3.5-7.0)", FontFactory.getFont("Times", 8));
								 uaV1.setIndentationLeft(10f);
								 cell.addElement(uaV1);
								 
								 }
							 else{
								 
								 Paragraph uaV1 = new Paragraph("(2.4-6.0)", FontFactory.getFont("Times", 8));
								 uaV1.setIndentationLeft(10f);
								 cell.addElement(uaV1);
								}	
							
							 bloodUricTable.addCell(cell);
							 if(buricAcidVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 cell = new PdfPCell(new Phrase(buricAcidVal,FontFactory.getFont("Times-Bold", 10)));								 
								} 
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
						     
						     bloodUricTable.addCell(cell);
							 
							 cell = new PdfPCell();
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);
							 
							 // Green, orange and red only; readings at or below the lower limit
							 // draw nothing. The other branch uses above 2.4 up to 6.0 green,
							 // above 6.0 below 7 orange, 7 and above red.
							 if(!buricAcidVal.equals("null")){
								 float buricAfloat=Float.parseFloat(buricAcidVal);
								//male range  3.5-7.0
								 if(sexVal.equals("m")){
									 
								 if(buricAfloat > 3.5 &&  buricAfloat <= 7){
									 cell.addElement(green_circle_image);
								 }
								
							 if(buricAfloat > 7 && buricAfloat < 8){
								 cell.addElement(orange_circle_image);
							 }
							 
							 if(buricAfloat >= 8){
								 cell.addElement(red_circle_image);
							 } }
								
								 else{
									 if(buricAfloat > 2.4 &&  buricAfloat <= 6.0){
										 cell.addElement(green_circle_image);
									 }
									
								 if(buricAfloat > 6.0 && buricAfloat < 7){
									 cell.addElement(orange_circle_image);
								 }
								 
								 if(buricAfloat >= 7){
									 cell.addElement(red_circle_image);
								 } 
									 
								 }
								 
								}else{
									 cell.addElement(white_rec_image); 
								}
							 
								Paragraph uaU = new Paragraph("mg/dl", FontFactory.getFont("Times", 7));
								 uaU.setIndentationLeft(5f);
								 cell.addElement(uaU);
								 
								 bloodUricTable.addCell(cell);
							 
							 // HB_S_AG
							 
							 PdfPTable hbsAgTable= new PdfPTable(3);
							 hbsAgTable.setWidths(new float[]{3f,1f,1f});
							 hbsAgTable.setWidthPercentage(100);
							 hbsAgTable.setTableEvent(roundRectangle);
							 hbsAgTable.setSpacingAfter(2f);							    
							  
							 cell = new PdfPCell(new Phrase("HBsAg",FontFactory.getFont("Times", 10)));
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
							 cell.setFixedHeight(30f);
							 hbsAgTable.addCell(cell);
							 
							 // "null" gives a blank value; other text is capitalised if it is
							 // "positive" or "negative" and then printed in 7-point type.
							 if(hbsVal.equals("null")){
								 cell = new PdfPCell(new Phrase(" ",FontFactory.getFont("Times-Bold", 10)));
								}else{
								 if(hbsVal.equals("positive")){
									 hbsVal="Positive";
								 }
								 if(hbsVal.equals("negative")){
									 hbsVal="Negative";
								 }
								 cell = new PdfPCell(new Phrase(hbsVal,FontFactory.getFont("Times-Bold", 7)));								 
								
								}
							 
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);
						     hbsAgTable.addCell(cell);
							 
							 cell = new PdfPCell(new Phrase(" "));
							 cell.setBorderWidth(0f);
						     cell.setBorderWidthLeft(0f);
						     cell.setBorderWidthRight(0f);					    
							 cell.setBorderWidthTop(0f);
						     cell.setBorderWidthBottom(0f);		
							 cell.setPaddingLeft(10f);
							 cell.setPaddingTop(5f);							
							 
							 // Positive draws red and Negative green.
							 if(!hbsVal.equals("null")){
								 
							 if(hbsVal.equals("Positive")){
								 cell.addElement(red_circle_image);
							 }
							 if(hbsVal.equals("Negative")){
								 cell.addElement(green_circle_image);
							 }
							 
							 }else{
								 cell.addElement(white_rec_image); 
							 }
							 
							 hbsAgTable.addCell(cell);
							 
							 // Checkup Result Section
							 
							 checkupTableCell.addElement(heightTable);
							 // The tables stack in this order inside the left column cell.
							 checkupTableCell.addElement(weightTable);
							 checkupTableCell.addElement(bmiTable);
							 checkupTableCell.addElement(waistTable);
							 checkupTableCell.addElement(hipTable);
							 
							 checkupTableCell.addElement(weistHipTable);
							 checkupTableCell.addElement(bodyTemTable);
							 checkupTableCell.addElement(oxyBloodTable);
							 checkupTableCell.addElement(bloodPresTable);
							 
							 checkupTableCell.addElement(bloodGluTable);
							 checkupTableCell.addElement(bloodHemoTable);
							 checkupTableCell.addElement(uriGluTable);
							 checkupTableCell.addElement(uriProTable);
							 
							 checkupTableCell.addElement(uriPhTable);
							 checkupTableCell.addElement(pulsRateTable);
							 checkupTableCell.addElement(arrtyTable);
							 checkupTableCell.addElement(bloodChoTable);
							 checkupTableCell.addElement(bloodUricTable); 							 
							 checkupTableCell.addElement(hbsAgTable);				 
							 							 
							 // The left cell goes in first; the prescription cell completes the
							 // footer row.
							 foterTable.addCell(checkupTableCell);	 
							 
						    PdfPCell presTableCell = new PdfPCell();					    
							presTableCell.setBorder(Rectangle.NO_BORDER);
					// prescription section	
							
							PdfPTable presTable= new PdfPTable(1);						
							presTable.setWidthPercentage(100);
							presTable.setSpacingAfter(1f);	
							// roundRectangle1 outlines the single-column prescription table.
							presTable.setTableEvent(roundRectangle1);
							
							cell = new PdfPCell();
							cell.setBorder(Rectangle.NO_BORDER);
							// Fixed 550-point height; overflowing content is cut off.
							cell.setFixedHeight(550f);		
						
							// A "null" prescription_id switches to the color_status message.
							if(!prescriptionId.equals("null")){
							
							Paragraph presCc = new Paragraph("C/C:", FontFactory.getFont("Times-Bold", 10));
							presCc.setIndentationLeft(10f);
							cell.addElement(presCc);	
							
							Paragraph presCcVal = new Paragraph(" ", FontFactory.getFont("Times-Bold", 10));
							presCcVal.setIndentationLeft(10f);
							
								// Complaints are joined with " » " into one Times paragraph;
								// ccInfoList must be set by the fetch.
								for(int i=0;i<ccInfoList.length();i++){
							 		 
									 JSONObject sites = ccInfoList.getJSONObject(i);										 
									 
									 ccName = sites.getString("cc_name");
									 
									 presCcVal.add(new Chunk(" \u00bb "+ccName));
								 
								}
								// extra_symptom is appended after the list whatever text it holds.
								presCcVal.add(" \u00bb "+extraSymptomVal);
							
							Paragraph presRxLine = new Paragraph("-------------------------------------------------------------------------------------------------", FontFactory.getFont("Times-Bold", 10));
							presRxLine.setIndentationLeft(10f);
							
							cell.addElement(presCcVal);	
							cell.addElement(presRxLine);
							
							Paragraph presRx = new Paragraph("Rx", FontFactory.getFont("Times-Bold", 10));
							presRx.setSpacingAfter(10f);
							presRx.setIndentationLeft(10f);
							cell.addElement(presRx);	
							
							// One counter is declared here and reused by the drug, advice and test
							// loops, each of which resets it to 0.
							int i;	
							
								// Four paragraphs per drug, numbered from 1.
								for(i=0;i<drugInfoList.length();i++){
									 
									 JSONObject sites = drugInfoList.getJSONObject(i);										 
									 
									 drugType = sites.getString("drug_type");
									 drugName =sites.getString("drug_name");
									 drugType = sites.getString("drug_type");
									 drugSize = sites.getString("drug_size");
									 drugDoze = sites.getString("drug_doze");
									 drugInstruction = sites.getString("drug_instruction");
									 drugDuration = sites.getString("duration");	
									 drugDurationUnit = sites.getString("duration_unit");
									 specialInstruction = sites.getString("special_instruction");										 
									
									// drug_size is used as received in this layout; the English
									// builders swap "null" for a space.
									Paragraph presRxVal = new Paragraph((i+1)+") "+drugType+". "+drugName+" "+drugSize,FontFactory.getFont("Times-Bold", 10));
									presRxVal.setIndentationLeft(10f);
									
									// Dose line indented 50 points: doze, instruction, then
									// duration and unit in brackets.
									Paragraph presRxUnitVal = new Paragraph(drugDoze+" "+drugInstruction+" ( "+drugDuration+" "+drugDurationUnit+" ) ",FontFactory.getFont("Times-Bold", 10));
									presRxUnitVal.setIndentationLeft(50f);
									
									Paragraph presRxInstVal = new Paragraph(specialInstruction,FontFactory.getFont("Times-Bold", 10));
									presRxInstVal.setIndentationLeft(40f);
									
									Paragraph presEmpt = new Paragraph(" ",FontFactory.getFont("Times-Bold", 10));
									presEmpt.setIndentationLeft(40f);
									presEmpt.setSpacingAfter(1f);
									
									cell.addElement(presRxVal);								
									cell.addElement(presRxUnitVal);
									cell.addElement(presRxInstVal);	
									cell.addElement(presEmpt);	
								}
								
								Paragraph presAdviceText = new Paragraph("Advice:", FontFactory.getFont("Times-Bold", 10));
							presAdviceText.setIndentationLeft(10f);
							cell.addElement(presAdviceText);
							
							// The advice paragraph is created empty; setFont comes before any
							// chunk is added, so the chunks, which carry no font of their own, are
							// given the Bangla font as they are added.
							Paragraph presAdviceVal = new Paragraph();							
								presAdviceVal.setIndentationLeft(10f);
								presAdviceVal.setFont(customBangla);
								presAdviceVal.setSpacingAfter(40f);
							
							// Advice entries here come from advice_bn rather than advice_en.
							for(i=0;i<adviceInfoList.length();i++){
						 		 
								 JSONObject sites = adviceInfoList.getJSONObject(i);										 
								 
								 adviceBn = sites.getString("advice_bn");							
								 
								 // Each Bangla entry is prefixed with " » " in the same paragraph.
								 presAdviceVal.add(new Chunk(" \u00bb "+adviceBn));
								Log.e(adviceBn,"Bangla");
							}
							String foreignText = String.valueOf(adviceBn);
							
							  String response = StringEscapeUtils.escapeJava(foreignText);
							  Log.e(adviceBn,"Bangla");
							  StringBuilder str = new StringBuilder(response);
							   System.out.println("string = " + str);
							  str.insert(0, '"');
							  str.insert(str.length() - 1, '"');
							  Log.e(str.toString(),"Bangla");
							  str.toString();
							  // extra_advice is added to the same paragraph after the Bangla
							  // entries, so it is set in the Bangla font too.
							  presAdviceVal.add(new Chunk(" \u00bb " + extraAdviceVal));
							
							cell.addElement(presAdviceVal);	
							
							Paragraph presTest = new Paragraph("Test:", FontFactory.getFont("Times-Bold", 10));
							presTest.setIndentationLeft(10f);
							
							Paragraph presTestVal = new Paragraph(" ", FontFactory.getFont("Times-Bold", 10));
							presTestVal.setIndentationLeft(10f);
							
							// Test names are joined with " » " in Times.
							for(i=0;i<testInfoList.length();i++){
						 		 
								 JSONObject sites = testInfoList.getJSONObject(i);										 
								 
								 testName = sites.getString("test_name");
								 
								 presTestVal.add(new Chunk(" \u00bb "+testName));
							 
							}
							
							cell.addElement(presTest);	
							cell.addElement(presTestVal);	
						
							}else{
								
								// Here only "1", "2" and "3" are matched explicitly; "4" and every
								// other value, including an unknown status, get the consultation
								// message.
								if(colStsVal.equals("1")){
									Paragraph presHelthStat = new Paragraph("Congratulation!\nYou have a very good health.\n", FontFactory.getFont("Times-Bold", 10));
								    presHelthStat.setIndentationLeft(10f);
								    Paragraph presCheckStat = new Paragraph("Keep it up.", FontFactory.getFont("Times-Bold", 10));
								    presCheckStat.setIndentationLeft(10f);
								    
								    cell.addElement(presHelthStat);	
								    cell.addElement(presCheckStat);	 
									 }
								else if(colStsVal.equals("2")){
									Paragraph presHelthStat = new Paragraph("Congratulation!\nYou have a good health.\n", FontFactory.getFont("Times-Bold", 10));
								    presHelthStat.setIndentationLeft(10f);
								    Paragraph presCheckStat = new Paragraph("Please follow the instruction of the health advisor to keep it up.", FontFactory.getFont("Times-Bold", 10));
								    presCheckStat.setIndentationLeft(10f);
								    
								    cell.addElement(presHelthStat);	
								    cell.addElement(presCheckStat);	 
									 }else if(colStsVal.equals("3")){
										 Paragraph presHelthStat = new Paragraph("Your Health condition requires a doctors consultation.\n", FontFactory.getFont("Times-Bold", 10));
										 presHelthStat.setIndentationLeft(10f);
										 Paragraph presCheckStat = new Paragraph("Please check with your doctor.", FontFactory.getFont("Times-Bold", 10));
										 presCheckStat.setIndentationLeft(10f);
										    
										 cell.addElement(presHelthStat);	
										 cell.addElement(presCheckStat);	 
										 }else{
											 Paragraph presHelthStat = new Paragraph("Your Health condition requires a doctors consultation.\n", FontFactory.getFont("Times-Bold", 10));
										    presHelthStat.setIndentationLeft(10f);
										    Paragraph presCheckStat = new Paragraph("Please check with your doctor.", FontFactory.getFont("Times-Bold", 10));
										    presCheckStat.setIndentationLeft(10f);
										    
										    cell.addElement(presHelthStat);	
										    cell.addElement(presCheckStat);	 
										}
								    
							}
							
							// The single cell becomes the prescription table's only row.
							presTable.addCell(cell);
							
							// dr info
							PdfPTable drInfoTable= new PdfPTable(1);						
							drInfoTable.setWidthPercentage(100);
							cell = new PdfPCell();							
							// The doctor block is a 90-point single-cell table under the
							// prescription box.
							cell.setFixedHeight(90f);
							
							 SimpleDateFormat fDate=new SimpleDateFormat("yyyy-MM-dd");
							 // Today's date in year-month-day form for the unsigned block.
							 currentDatePres=fDate.format(new Date());
							
							// No prescription: blank signature line and today's date; otherwise
							// signature image, doctor details and creation date.
							if(prescriptionId.equals("null")){
							Paragraph drparainfo = new Paragraph("\n---------------\nSignature",FontFactory.getFont("Times-Bold", 10));
							cell.addElement(drparainfo);
							
							Paragraph drparaDate = new Paragraph("Date:"+currentDatePres,FontFactory.getFont("Times-Bold", 10));
							cell.addElement(drparaDate);
							
							 Paragraph drparaCell = new Paragraph("Cell: 00000-000000 (10AM-6PM) ",FontFactory.getFont("Times-Bold", 10));
							cell.addElement(drparaCell);
							
							}else{
								 // dr_sign_image is filled by the Bangla fetch from the downloaded
								 // signature; if that download failed it keeps any earlier value.
								 cell.addElement(dr_sign_image);
								 
								 Paragraph drparainfo = new Paragraph(drFullNameVal+"("+drDegreeVal+")"+"\nBMDC Reg. No: "+drRegNoVal,FontFactory.getFont("Times-Bold", 10));
									cell.addElement(drparainfo);
									
									Paragraph drparaDate = new Paragraph("Date:"+presCreateDateVal,FontFactory.getFont("Times-Bold", 10));
									cell.addElement(drparaDate);
									
									 Paragraph drparaCell = new Paragraph("Cell: 00000-000000 (10AM-6PM)",FontFactory.getFont("Times-Bold", 10));
									cell.addElement(drparaCell); 
								 
							}
							
							cell.setBorder(Rectangle.NO_BORDER);
							drInfoTable.addCell(cell);
							
							// Prescription box and doctor block share the right column cell.
							presTableCell.addElement(presTable);
							presTableCell.addElement(drInfoTable);
							 
							foterTable.addCell(presTableCell);
							 foterTable.setWidthPercentage(100);
							
							// The tables are written top to bottom in this order.
							doc.add(titletable); 
							doc.add(registrationTex);
							
							doc.add(infoTable);		
							doc.add(foterTable);
							
								 // Finishes the file; the finally closes again on every path.
								 doc.close();
							  
							  // Runs on the main thread through printAsPdfColorBangla.
							  Toast.makeText(getApplicationContext(),    "Created PDF of Prescription", Toast.LENGTH_LONG).show();
			      
			    } catch (DocumentException de) {    
			     // Logged only; the caller checks for the file instead.
			     Log.e("PDFCreator", "DocumentException:" + de);    
			    } catch (IOException e) {    
			    Log.e("PDFCreator", "ioException:" + e);    
			    }
			    finally {    
			    // Closes the document even when a layout step failed.
			    doc.close();    
			    }    
			   } catch (Exception e) {    
			    // Takes failures from before the inner try, such as the font load or barcode, and
			    // runtime exceptions from the layout.
			    e.printStackTrace();    
			   }    
	  }

    /**
     * Builds the coloured English PDF and offers it to a viewer. The file check is the only
     * success signal, because createPDFColorEn catches its own errors; a file created before a
     * later failure, or left by an earlier run, also passes. The content URI comes from a
     * FileProvider whose authority is the package name plus ".provider".
     */
    public void printColorEnAsPdf () {

        try {
            // The declared exceptions are caught inside the create method, so these handlers are
            // reached only if that changes.
            createPDFColorEn();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // Must match the path built in createPDFColorEn, including the space before
        // "Prescription.pdf".
        File file = new File(Environment.getExternalStorageDirectory() + "/" +fullNameVal+ " Prescription.pdf");
        if(file.exists()) {
            String type = "application/pdf";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // getUriForFile throws IllegalArgumentException when the file is outside the paths the
            // provider is set up to share.
            Uri data = FileProvider.getUriForFile(context, (context.getApplicationContext().getPackageName() + ".provider"), file);
            intent.setDataAndType(data, type);
            // The read flag lets the chosen viewer open the content URI without storage permission
            // of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser offers every app that can view application/pdf.
            Intent intentChooser = Intent.createChooser(intent, "Complete Action Using");
            // startActivity is called only when at least one activity resolves the chooser intent;
            // otherwise a toast explains that nothing can open the file.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intentChooser, 0);
            if (resInfoList.size() > 0) {
                startActivity(intentChooser);
            } else {
                Toast.makeText(this, "No application available to open this file", Toast.LENGTH_LONG).show();
            }
        }
        else {
            // Shown when no file exists at the path, which happens when the build failed before
            // the stream was opened.
            Toast.makeText(this, " open to create pdf!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as printColorEnAsPdf for the black layout, which writes the same path, so the file
     * found here is whichever layout ran last.
     */
    public void printBlackEnAsPdf () {
        try {
            createPDFBlackEn();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // Same path as createPDFBlackEn builds, with the space before "Prescription.pdf".
        File file = new File(Environment.getExternalStorageDirectory() + "/" +fullNameVal+ " Prescription.pdf");
        if(file.exists()) {
            String type = "application/pdf";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Content URI through the same FileProvider authority; the read flag follows.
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



    /**
     * Same flow for the Bangla layout, looking for the name without a space. It passes a plain
     * file URI from Uri.fromFile and adds no read-permission flag, where the English print methods
     * use a FileProvider content URI.
     */
    public void printAsPdfColorBangla () {
        try {
            createPDFForColorBangla();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // Must match createPDFForColorBangla's file name, which has no space before
        // "prescription.pdf".
        File file = new File(Environment.getExternalStorageDirectory() + "/" +fullNameVal+ "prescription.pdf");
        if(file.exists()) {
            String type = "application/pdf";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.fromFile(file);
            intent.setDataAndType(data, type);
            Intent intentChooser = Intent.createChooser(intent, "Complete Action Using");
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intentChooser, 0);
            // The chooser starts only when an activity resolves it; otherwise a toast is shown.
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

    /**
     * Downloads one image off the main thread and saves it as my_image.png in the app's private
     * files. The URL is the first execute argument; a failed download yields a null bitmap, and
     * saveImage then fails inside its own catch and only logs.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        private String TAG = "DownloadImage";

        /**
         * Opens the URL stream and decodes it; decodeStream returns null when the bytes are not an
         * image. Any exception, such as a malformed URL or no network, is logged and null is
         * returned.
         */
        private Bitmap downloadImageBitmap(String sUrl) {
            Bitmap bitmap = null;
            try {
                // openStream uses the URL's default connection settings, with no timeout set here.
                InputStream inputStream = new URL(sUrl).openStream();   // Download Image from URL
                bitmap = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
                inputStream.close();
            } catch (Exception e) {
                Log.d(TAG, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            // Null means the download or decode failed.
            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only params[0] is used; calling execute with no argument would throw
            // ArrayIndexOutOfBoundsException here.
            return downloadImageBitmap(params[0]);
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread; the fixed name means each download replaces the previous
            // file.
            saveImage(getApplicationContext(), result, "my_image.png");
        }
    }

    /**
     * Writes b as PNG into the app's private files directory under imageName, replacing any
     * existing file. A null bitmap or a write failure is caught and logged, so callers get no
     * signal.
     */
    public void saveImage(Context context, Bitmap b, String imageName) {
        FileOutputStream foStream;
        try {
            // MODE_PRIVATE keeps the file readable only by this app and overwrites any file of the
            // same name.
            foStream = context.openFileOutput(imageName, Context.MODE_PRIVATE);
            // PNG ignores the quality value, so the image is stored lossless.
            b.compress(Bitmap.CompressFormat.PNG, 100, foStream);
            foStream.close();
        } catch (Exception e) {
            Log.d("saveImage", "Exception 2, Something went wrong!");
            e.printStackTrace();
        }
    }

    /**
     * Fetches the checkup and prescription for the Bangla layout, reading advice_bn, and downloads
     * the doctor's signature by file name instead of receiving it inline. On success onPostExecute
     * calls printAsPdfColorBangla.
     */
    class PresColorBnFromServer extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog replaces the shared pDialog; setCancelable(false) stops the back button
            // from closing it, so it stays until onPostExecute.
            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The three parameters are built fresh on each run.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String apiKey = SharedPref.getApiKey(context);
            String re = SharedPref.getRegistrar(context);
            // The registrar name becomes the username: spaces turn into underscores and letters to
            // lower case, so "North Desk" becomes "north_desk".
            re = re.replaceAll(" ", "_").toLowerCase();

            // Each value is Base64-encoded with NO_WRAP so no line break is inserted; getBytes
            // uses the platform default charset, which is UTF-8 on Android.
            params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
            params.add(new BasicNameValuePair("username", Base64.encodeToString(re.getBytes(), Base64.NO_WRAP)));
            // selectedCheckupId is used as given; a null value throws here on the background
            // thread.
            params.add(new BasicNameValuePair("checkup_id", Base64.encodeToString(selectedCheckupId.getBytes(), Base64.NO_WRAP)));
            Log.e(selectedCheckupId, "checkup ID");

            // The reachability result, checked with a 30000 ms timeout, decides between sending
            // the request and setting the connection-failure message; success is not touched on
            // that path and keeps its earlier value.
            boolean isServerOkay = FileManager.isConnectedToServer(presCallColorBn_url, 30000);
            if (isServerOkay) {
                // A POST to presCallColorBn_url with the three encoded parameters.
                JSONObject json = jsonParser.makeHttpRequest(presCallColorBn_url, "POST", params);
                try {
                    // All seven arrays are read and logged before success is tested, so a reply
                    // that lacks any of them ends in the JSONException handler with nothing copied
                    // into the fields.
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

                    // Only success 1 copies the data; each array is read again and walked row by
                    // row.
                    if (success == 1) {
                        // Each checkup row overwrites the same fields, so with several rows the
                        // last one is used for the PDF.
                        pDataList = json.getJSONArray("checkup_info"); // JSON Array
                        for (int i = 0; i < pDataList.length(); i++) {
                            JSONObject sites = pDataList.getJSONObject(i);
                            checkupDate = sites.getString("checkup_date");
                            userId = sites.getString("user_id");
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
                            // This prescription_id is the value the create methods compare with
                            // "null".
                            prescriptionId = sites.getString("prescription_id");
                        }

                        //Prescription info
                        presInfoList = json.getJSONArray("prescription_info");
                        for (int i = 0; i < presInfoList.length(); i++) {
                            JSONObject sites = presInfoList.getJSONObject(i);
                            // prescription_Id and checkupId are copied for reference; the layout
                            // uses extra_symptom, extra_advice and the creation date.
                            prescription_Id = sites.getString("prescription_id");
                            checkupId = sites.getString("checkup_id");
                            extraSymptomVal = sites.getString("extra_symptom");
                            extraAdviceVal = sites.getString("extra_advice");

                            presCreateDateVal = sites.getString("create_date");
                            // The creation stamp is cut at its first space to keep the date part.
                            int sep = presCreateDateVal.indexOf(" ");
                            presCreateDateVal = presCreateDateVal.substring(0, sep);
                        }

                        // The last doctor row supplies the name, degree, registration number and
                        // signature file name.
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
                        // These loops only leave the last entry in the scratch fields; the create
                        // methods walk the arrays again to print every entry.
                        for (int i = 0; i < ccInfoList.length(); i++) {
                            JSONObject sites = ccInfoList.getJSONObject(i);
                            ccName = sites.getString("cc_name");
                        }

                        //Drug Info
                        drugInfoList = json.getJSONArray("drug_info");
                        // Drug fields are overwritten per row; the PDF builder reads the array
                        // itself.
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
                        // Reads the Bangla advice key that the Bangla layout prints.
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

                        // The signature is downloaded synchronously on this background thread. Any
                        // failure, such as a missing file or a reply that is not an image and
                        // leaves bmp null, is caught and logged, and dr_sign_image keeps its
                        // previous value.
                        try {
                            // The address is drSign_url followed by the signature_file name from
                            // doctor_info.
                            HttpGet httpRequest = new HttpGet(URI.create(drSign_url + drSignVal));
                            HttpClient httpclient = new DefaultHttpClient();
                            HttpResponse response = httpclient.execute(httpRequest);
                            HttpEntity entity = response.getEntity();
                            BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
                            // BufferedHttpEntity reads the whole body into memory, so the stream
                            // can be decoded after the request is aborted.
                            bmp = BitmapFactory.decodeStream(bufHttpEntity.getContent());
                            // Aborting releases the connection once the body has been buffered.
                            httpRequest.abort();

                            //Dr Sign
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // PNG ignores the quality value of 30; the bytes are only a format
                            // conversion for iText.
                            bmp.compress(Bitmap.CompressFormat.PNG, 30, stream);
                            byte[] bitmapdata = stream.toByteArray();

                            // The signature is placed in the doctor block at half its natural size
                            // by the scalePercent call below.
                            dr_sign_image = Image.getInstance(bitmapdata);
                            dr_sign_image.setAbsolutePosition(450, 642);
                            dr_sign_image.scaleToFit(100, 200);
                            dr_sign_image.setWidthPercentage(100);
                            dr_sign_image.scalePercent(50);
                        } catch (Exception e) {
                            Log.e("MyApp", e.getMessage());
                        }

                    } else {
                        // When success is not 1, the server's message is kept for the toast.
                        message = json.getString("message");
                    }
                } catch (JSONException e) {
                    // A missing key sets success to 0 but leaves message as it was, so the toast
                    // may show an earlier or empty text.
                    success = 0;
                    e.printStackTrace();
                }
            } else {
                // Success keeps its previous value here, so the toast branch depends on what an
                // earlier run left.
                message = "Couldn't connect to the server for getting prescription date list! Please try later.";
            }
            // Results travel through the fields, not the return value.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the main thread after doInBackground; only success 1 builds the PDF, and
            // both other branches show the message on a red toast.
            pDialog.dismiss();

            // printAsPdfColorBangla builds the Bangla PDF and opens it, all on the main thread.
            if (success == 1) {
                printAsPdfColorBangla();
            } else if (success == 0) {
                Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
                // getView gives the toast's default view so its background can be set before show.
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

			//********************************************AsyncTask for get the prescription************//
/**
 * This screen fetches the prescription for checkup selectedCheckupId from the server and passes
 * the parsed fields to printBlackEnAsPdf.
 */
			class PresBlackEnFromServer extends AsyncTask<String, String, String>{
	     	  
	    	 
			    @Override
			    protected void onPreExecute() {
			        super.onPreExecute();
			        // A new non-cancelable dialog replaces the shared pDialog until onPostExecute
			        // dismisses it.
			        pDialog = new ProgressDialog(context, R.style.MyTheme);
			        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			        pDialog.setCancelable(false);
			        pDialog.show();
			        
			    }
	   			
	    		
	    		// Creating post Values
	    		protected String doInBackground(String... args) { 
	    			
	    		       
	    			    // Building Parameters
	    			    List<NameValuePair> params = new ArrayList<NameValuePair>();
	    			    String apiKey = SharedPref.getApiKey(context);
	    				// Spaces become underscores and the name is lower-cased, as in the other
	    				// tasks.
	    				String re = SharedPref.getRegistrar(context).replaceAll(" ", "_").toLowerCase();
	    			    // Base64 with NO_WRAP keeps each value on one line.
	    			    params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(),Base64.NO_WRAP)));
    					params.add(new BasicNameValuePair("username", Base64.encodeToString(re.getBytes(),Base64.NO_WRAP)));

	    			    // selectedCheckupId must be set before the task runs. A null value throws
	    			    // here on the background thread.
	    			    params.add(new BasicNameValuePair("checkup_id", Base64.encodeToString(selectedCheckupId.getBytes(), Base64.NO_WRAP)));
	    			    
	    			    Log.e(selectedCheckupId, "checkup ID");
	    			    
	    				
	    				// A 30000 ms reachability check gates the POST; on failure only message is
	    				// set.
	    				boolean isServerOkay = FileManager.isConnectedToServer(presCallBlackEn_url, 30000);
						if(isServerOkay==true){
						
		    				// getting JSON Object
		    			    JSONObject json = jsonParser.makeHttpRequest(presCallBlackEn_url, "POST", params);

		
		    	  	    // Checking for SUCCESS TAG
		    			    try {
		    					// Every array below is read before success is checked, so a reply
		    					// missing any of these keys ends in the catch below with message
		    					// left unchanged and success set back to 0.
		    					success = json.getInt("success");
		    					// signature_image_file carries the signature inline as Base64
		    					// text; this task treats a single space as no signature.
		    					String signatureImageFile=json.getString("signature_image_file");
		    					Log.e(signatureImageFile, "Sttt");
								
		    					pDataList=json.getJSONArray("checkup_info");
		    					Log.d("checkup", pDataList.toString());
		    					
		    					drInfoList=json.getJSONArray("doctor_info");
		    					Log.e("Dr info", drInfoList.toString());

		    					presInfoList=json.getJSONArray("prescription_info");
		    					Log.e("prescription", presInfoList.toString());
		    					
		    					ccInfoList=json.getJSONArray("cc_info");
		    					Log.e("CC", ccInfoList.toString());
		    					
		    					drugInfoList=json.getJSONArray("drug_info");
		    					Log.e("Drug", drugInfoList.toString());
						
		    					adviceInfoList=json.getJSONArray("advice_info");
		    					Log.e("Advice", adviceInfoList.toString());
		    					
		    					testInfoList=json.getJSONArray("test_info");
		    					Log.e("Test", testInfoList.toString());
		    				
		    					
		    					
								
		    		    		    // Only success 1 copies the arrays into the fields.
		    		    		    if (success == 1) {
		    		    		    	
		    		    		    	// Each row overwrites the same fields, so the last checkup
		    		    		    	// row is used.
		    		    		    	pDataList=json.getJSONArray("checkup_info");

		    		    				for(int i=0; i<pDataList.length(); i++)	{		    
		    		    			    	JSONObject sites = pDataList.getJSONObject(i); 
		    		    			    	

		    				                
		    		    			    	checkupDate=sites.getString("checkup_date");
		    		    			    	userId=sites.getString("user_id");
		    		    			    	heightVal=sites.getString("height");
		    		    			    	weightVal=sites.getString("weight");
		    		    			    	bmiVal=sites.getString("bmi");
		    		    			    	waistVal=sites.getString("waist");
		    		    			    	hipVal=sites.getString("hip");
		    		    			    	whRatioVal=sites.getString("waist_hip_ratio");
		    		    			    	
		    		    			    	btempVal=sites.getString("temperature");
		    		    			    	oxyBloodVal=sites.getString("oxygen_of_blood");
		    		    			    	bpSysVal=sites.getString("bp_sys");
		    		    			    	bpDiaVal=sites.getString("bp_dia");
		    		    			    	bglocVal=sites.getString("blood_glucose");
		    		    			    	bglocTyp=sites.getString("blood_glucose_type");
		    		    			    	bhemogVal=sites.getString("blood_hemoglobin");
		    		    			    				    		    			    	
		    		    			    	uriglucVal=sites.getString("urinary_glucose");
		    		    			    	uriprotVal=sites.getString("urinary_protein");
		    		    			    	uriphVal=sites.getString("urinary_ph");
		    		    			    	
		    		    			    	prateVal=sites.getString("pulse_rate");
		    		    			    	arrtyVal=sites.getString("arrhythmia");
		    		    			    	bcholVal=sites.getString("cholesterol");
		    		    			    	buricAcidVal=sites.getString("uric_acid");
		    		    			    	hbsVal=sites.getString("hbsag");
		    		    			    	colStsVal=sites.getString("color_status");
		    		    			    	
		    		    			    	createDate=sites.getString("create_date");
		    		    			    	// prescription_id decides whether the create method
		    		    			    	// draws the prescription or the health message.
		    		    			    	prescriptionId=sites.getString("prescription_id");
		    		    			    	
		    		    				}
		    		    				
		    		    				// The last prescription row supplies extra_symptom,
		    		    				// extra_advice and the creation date.
		    		    				presInfoList=json.getJSONArray("prescription_info");
		    		    				for(int i=0; i<presInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites = presInfoList.getJSONObject(i);
		    		    			    	prescription_Id=sites.getString("prescription_id");
		    		    			    	checkupId=sites.getString("checkup_id");
		    		    			    	extraSymptomVal=sites.getString("extra_symptom");
		    		    			    	extraAdviceVal=sites.getString("extra_advice");
		    		    			    	presCreateDateVal=sites.getString("create_date");
		    		    			    	
		    		    			    	// keep only the date part, drop the time
		    		    			    	int posi = presCreateDateVal.indexOf(" ");
		    		    			    	// The index test keeps a creation stamp that has no
		    		    			    	// space whole instead of calling substring with -1.
		    		    			    	if (posi != -1) {
		    		    			    		presCreateDateVal = presCreateDateVal.substring(0, posi);
		    		    			    	}
		    		    			    	
		    		    				}
		    		    				
		    		    				
		    		    				// The last doctor row supplies the doctor's name, degree
		    		    				// and registration number.
		    		    				drInfoList=json.getJSONArray("doctor_info");
		    		    				for(int i=0; i<drInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites= drInfoList.getJSONObject(i);
		    		    			    	drSignVal=sites.getString("signature_file");
		    		    			    	
		    		    			    	drFullNameVal=sites.getString("fullname");
		    		    			    	drDegreeVal=sites.getString("degree");
		    		    			    	drRegNoVal=sites.getString("bma_reg_no");
		    		    			    	
		    		    				}
		    		    				
		    		    				// These loops leave only the last entry in the scratch
		    		    				// fields; createPDFBlackEn walks the arrays again.
		    		    				ccInfoList=json.getJSONArray("cc_info");
		    		    				for(int i=0; i<ccInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites = ccInfoList.getJSONObject(i);
		    		    			    	ccName=sites.getString("cc_name");
		    		    			    	
		    		    				}
		    		    				
		    		    				
		    		    				drugInfoList=json.getJSONArray("drug_info");
		    		    				for(int i=0; i<drugInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites = drugInfoList.getJSONObject(i);
		    		    			    	drugName=sites.getString("drug_name");
		    		    			    	drugType=sites.getString("drug_type");
		    		    			    	drugSize=sites.getString("drug_size");
		    		    			    	drugDoze=sites.getString("drug_doze");
		    		    			    	drugInstruction=sites.getString("drug_instruction");
		    		    			    	drugDuration=sites.getString("duration");
		    		    			    	drugDurationUnit=sites.getString("duration_unit");
		    		    			    	specialInstruction=sites.getString("special_instruction");
		    		    			    		    		    			    	
		    		    			    	
		    		    				}
		    		    				
		    				                
		    		    				// Reads the English advice key used by createPDFBlackEn.
		    		    				adviceInfoList=json.getJSONArray("advice_info");
		    		    				for(int i=0; i<adviceInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites = adviceInfoList.getJSONObject(i);
		    		    			    	adviceEn=sites.getString("advice_en");
		    		    			    		    		    			    	
		    		    				}
		    		    				
		    		    				
		    		    				testInfoList=json.getJSONArray("test_info");
		    		    				for(int i=0; i<testInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites = testInfoList.getJSONObject(i);
		    		    			    	testName=sites.getString("test_name");
		    		    			    		    		    			    	
		    		    			    	
		    		    				}
		    		    				
				   
		    		    				
				                // Signature decoding has its own catch, so a bad image does not
				                // undo the data already copied or change success.
				                try{
				                		// decode the doctor's signature into an image for the PDF
				                		if(!signatureImageFile.equals(" ")){

				                			// Base64.decode throws IllegalArgumentException on
				                			// malformed text, and decodeByteArray returns null for
				                			// bytes that are not an image; both end in the catch
				                			// below with dr_sign_image unchanged.
				                			byte[] decodedString = Base64.decode(signatureImageFile, Base64.DEFAULT);
				                		
				                		// The decoded bytes become an Android Bitmap before being
				                		// re-encoded for iText.
				                		Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				                		ByteArrayOutputStream drsinstream = new ByteArrayOutputStream();
				                		// PNG ignores the quality value of 30.
				                		decodedByte.compress(Bitmap.CompressFormat.PNG, 30, drsinstream);
				                		decodedString=drsinstream.toByteArray();
				                			
				                		
				                		// Scaled to half its natural size by the scalePercent call
				                		// below.
				                		dr_sign_image = Image.getInstance(decodedString);	                	   		
				                		dr_sign_image.setAbsolutePosition(450, 642);
				                		dr_sign_image.scaleToFit(100, 200);
				                		
				                		dr_sign_image.setWidthPercentage(100f);
				                		dr_sign_image.scalePercent(50f);
				                	
				                		}

				                } 
				                	catch (Exception ex){
				                		// Only logged; the PDF is still built, with whatever
				                		// dr_sign_image held before.
				                		Log.e("MyApp", ex.getMessage());
				                	} 
		    		    				
		    			
		    		    		    }
		    					else{
		    						
					                    // request failed: get the server's message
		    						message=json.getString("message");
		    					}    				
		    				} 
			    
		    			    catch (JSONException e) 
		    			    {
		    			         success = 0;
		    			         e.printStackTrace();
		    			    }
				}
				else{
					
					// success is not changed here, so the toast branch depends on its earlier
					// value.
					message="Couldn't connect to the server for getting prescription date list! Please try later.";
				}
	    			
	    			// Results are returned through the fields.
	    			return null;
	    		
	    		
	    		}

				    @Override
				    protected void onPostExecute(String file_url) {
				    
				    	// Dismissed first so the dialog never outlives the task, whichever branch
				    	// follows.
				    	pDialog.dismiss();
				    	
				    	// Only success 1 builds and opens the black PDF; other values show message
				    	// on a red toast.
				    	if (success == 1) {
		    		    	
				    			printBlackEnAsPdf();		    		    	
				    			
				    			
		    		    }
		    		    else if(success==0){
		    		    	 //Display Error message on toast 
							
							Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
						  	// getView gives the toast's default view so its background can be
						  	// recoloured.
						  	View toastView = toast.getView(); 		  	    
						  	toastView.setBackgroundColor(Color.RED);
						  	toast.show();
		    		    	pDialog.dismiss();
		    		    }
		    		    else {
		    		    	Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
						  	View toastView = toast.getView(); 		  	    
						  	toastView.setBackgroundColor(Color.RED);
						  	toast.show();	    		    	
		    		    	pDialog.dismiss();
		    		    }						
				    	
				    	
				}

				
			}

    /**
     * Fetches the checkup and prescription for the coloured English layout, reading advice_en and
     * the inline Base64 signature, then calls printColorEnAsPdf when success is 1.
     */
    class PresColorEnFromServer extends AsyncTask<String, String, String> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new non-cancelable dialog replaces the shared pDialog until onPostExecute.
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
            // Spaces become underscores, then the result is lower-cased, so "North Desk" is sent
            // as "north_desk".
            String finalUsername = re.replaceAll(" ", "_");
            String changeNameToLower = finalUsername.toLowerCase();
            // Values are Base64-encoded with NO_WRAP, using UTF-8 bytes on Android.
            paramsGetPresPd.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
            paramsGetPresPd.add(new BasicNameValuePair("username", Base64.encodeToString(changeNameToLower.getBytes(), Base64.NO_WRAP)));
            // selectedCheckupId must be set before the task runs, because getBytes is called on it
            // here.
            paramsGetPresPd.add(new BasicNameValuePair("checkup_id", Base64.encodeToString(selectedCheckupId.getBytes(), Base64.NO_WRAP)));
            Log.e(selectedCheckupId, "checkup ID");

            // The 30000 ms reachability check decides whether the POST is made; otherwise only
            // message is set.
            boolean isServerOkay = FileManager.isConnectedToServer(presCall_url, 30000);
            if (isServerOkay) {
                // A POST to presCall_url with the three encoded parameters.
                JSONObject json = jsonParser.makeHttpRequest(
                        presCall_url, "POST", paramsGetPresPd);
                try {
                    // Every array key is read here, before success is checked. A response missing
                    // any of them jumps to the JSONException handler, which skips both the
                    // extraction and the failure message, and sets success back to 0.
                    success = json.getInt("success");
                    // The inline signature is read before success is checked, so a reply without
                    // this key also ends in the JSONException handler.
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
                    // Only success 1 copies data into the fields.
                    if (success == 1) {
                        pDataList = json.getJSONArray("checkup_info");
                        for (int i = 0; i < pDataList.length(); i++) {
                            JSONObject sites = pDataList.getJSONObject(i);
                            checkupDate = sites.getString("checkup_date");
                            userId = sites.getString("user_id");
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
                            // prescription_id here is what createPDFColorEn compares with "null".
                            prescriptionId = sites.getString("prescription_id");
                            Log.e(pDataList.toString(), "BMI");
                        }

                        //prescription info extraction
                        presInfoList = json.getJSONArray("prescription_info");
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
                        // The last doctor row supplies the doctor details printed under the
                        // signature.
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
                        // These loops leave only the last entry in the scratch fields;
                        // createPDFColorEn walks the arrays itself.
                        for (int i = 0; i < ccInfoList.length(); i++) {
                            JSONObject sites = ccInfoList.getJSONObject(i);
                            ccName = sites.getString("cc_name");
                        }

                        //Drug info extraction
                        drugInfoList = json.getJSONArray("drug_info");
                        // Drug fields are overwritten per row.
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
                        // Reads the English advice key printed by createPDFColorEn.
                        for (int i = 0; i < adviceInfoList.length(); i++) {
                            JSONObject sites = adviceInfoList.getJSONObject(i);
                            adviceEn = sites.getString("advice_en");
                        }

                        //Test info extraction
                        testInfoList = json.getJSONArray("test_info");
                        // Test names are overwritten per row; the array is walked again in the PDF
                        // builder.
                        for (int i = 0; i < testInfoList.length(); i++) {
                            JSONObject sites = testInfoList.getJSONObject(i);
                            testName = sites.getString("test_name");
                        }

                        // Signature decoding has its own catch, so a bad image neither changes
                        // success nor undoes the copied data.
                        try {
                            // A single space means no signature, leaving dr_sign_image as it was.
                            if (!signatureImageFile.equals(" ")) {
                                // Malformed Base64 throws IllegalArgumentException, which the
                                // catch below takes.
                                byte[] decodedString = Base64.decode(signatureImageFile, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                ByteArrayOutputStream drsinstream = new ByteArrayOutputStream();
                                // A null Bitmap from bytes that are not an image throws here and
                                // lands in the same catch.
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 30, drsinstream);
                                decodedString = drsinstream.toByteArray();
                                // The PNG bytes become the iText image shown at half size in the
                                // doctor block.
                                dr_sign_image = Image.getInstance(decodedString);
                                dr_sign_image.setAbsolutePosition(450f, 642f);
                                dr_sign_image.scaleToFit(100, 200);
                                dr_sign_image.setWidthPercentage(100f);
                                dr_sign_image.scalePercent(50f);
                            }
                        } catch (Exception imageEx) {
                            // Only logged; the PDF is built with whatever dr_sign_image held
                            // before.
                            Log.e("MyApp", imageEx.getMessage());
                        }


                    } else {
                        // failed to get prescription data
                        message = json.getString("message");
                    }
                } catch (JSONException jsonEx) {
                    success = 0;
                    jsonEx.printStackTrace();
                }
            } else {
                // success keeps its earlier value on this path.
                message = "Couldn't connect to the server for getting prescription date list! Please try later.";
            }

            // The task's results are carried by the fields.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Dismissed before either branch runs.
            pDialog.dismiss();
            if (success == 1) {
                //success get prescription data
                printColorEnAsPdf();
            } else if (success == 0) {
                // Any success other than 1 shows message on a red toast, which may be empty when a
                // missing key caused the failure.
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
