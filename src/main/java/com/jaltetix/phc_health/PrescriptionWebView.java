package com.jaltetix.phc_health;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEvent;
import com.itextpdf.text.pdf.PdfWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;

public class PrescriptionWebView extends Activity {
    /**
     * All of these must be non-null before createPDFColorEn runs. A missing reading is expected as
     * the text "null".
     */
    String extraSymptomVal, regNoVal, fullNameVal, sexVal, ageVal;
    String heightVal, weightVal, whRatioVal, hipVal, waistVal, bmiVal, checkupDate, colStsVal, extraAdviceVal, prescriptionId;
    String btempVal, oxyBloodVal, bpSysVal, bpDiaVal, bglocVal, bglocTyp, bhemogVal, uriglucVal, uriprotVal, bcholVal, prateVal, arrtyVal;
    String hbsVal, buricAcidVal;
    String currentDatePres, drDegreeVal, drRegNoVal, drFullNameVal, presCreateDateVal;
    String ccName, drugType, drugName, drugDoze, drugDuration, adviceEn, testName, drugInstruction, drugSize, drugDurationUnit, specialInstruction;
    /**
     * These fields keep their values between calls. Only the graded branches below overwrite
     * sysHStatus and diasHStatus.
     */
    int bpStat = 0, diasHStatus, sysHStatus;
    /**
     * Holds the glucose reading converted to mmol/l. It is set only when both the value and its
     * type are not "null".
     */
    double bglocfloat;
    private PdfPCell cell;
    /**
     * These lists are read only when prescriptionId is not "null".
     */
    JSONArray ccInfoList = null;
    JSONArray drugInfoList = null;
    JSONArray adviceInfoList = null;
    JSONArray testInfoList = null;
    /**
     * createPDFColorEn rebuilds every image here on each call except dr_sign_image. The same image
     * object is reused across many cells.
     */
    private Image bgImage, barcode_image, dr_sign_image, red_rec_image, yellow_rec_image, green_rec_image, orange_rec_image, white_rec_image, red_circle_image, yellow_circle_image, green_circle_image, orange_circle_image;
    /**
     * The dark colour is used for the heavy rule under the header, and the light colour for the
     * thin rules under the patient details.
     */
    BaseColor border_color = WebColors.getRGBColor("#003366");
    BaseColor border_color_light = WebColors.getRGBColor("#e0ebeb");


    // Draws a rounded border around a three-column table
    class RoundRectangle implements PdfPTableEvent {
        /**
         * Draws one rounded box around the whole table. widths[0] holds the column edges of the
         * first row, so widths[0][3] minus widths[0][0] spans all three columns. A table with
         * fewer than three columns would make widths[0][3] throw ArrayIndexOutOfBoundsException.
         */
        public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {
            // LINECANVAS is drawn above cell backgrounds but below text, so the border never hides
            // the row's text.
            PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
            float width3 = widths[0][3]-widths[0][0];
            final float padding = 1f;

            int i =0;
            // PDF y grows upward, so heights[0] is the top edge and the last entry is the bottom.
            // With heights {700, 670}, the box starts at y 669 with height 29, so its top sits at
            // 698, 2 pt inside the table top. The last argument is the corner radius.
            cb.roundRectangle(
                    widths[i][0],
                    heights[heights.length - 1] - padding,
                    width3 - padding,
                    heights[0] - heights[heights.length - 1] - padding,
                    4);
            cb.stroke();
        }
    }
    // Draws a rounded border around a single-column table
    class RoundRectangle1 implements PdfPTableEvent {
        /**
         * Same box as RoundRectangle, but its width comes from widths[0][1], so it fits the
         * single-column prescription table.
         */
        public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {
            PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
            float width3 = widths[0][1] - widths[0][0];
            final float padding = 1f;

            int i = 0;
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

        // A4 page with 5 pt margins on every side, so the 100 percent tables span nearly the full
        // page width.
        Document doc = new Document(PageSize.A4, 5,5,5,5);
        try {
            // path to save PDF
            File baseDir = Environment.getExternalStorageDirectory();
            // The file name is built from the patient's full name, so a name containing path
            // separators or ".." can point outside the storage directory.
            File file = new File(baseDir, fullNameVal+" Prescription.pdf");
            String basePath = baseDir.getCanonicalPath();
            // Adds a trailing separator before the prefix test. Without it, a base of "/a/b" would
            // also accept a path under "/a/bc".
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            // Canonical paths resolve ".." and links before comparing. The IOException thrown here
            // is outside the inner try, so it reaches the outer catch and is only printed.
            if (!file.getCanonicalPath().startsWith(basePath)) {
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
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            byte[] bitmapdata = stream.toByteArray();


            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // The registration number must be encodable as Codabar. Otherwise encode throws and
            // the outer catch ends the method without a PDF. The 20 and 40 are the requested width
            // and height; the writer widens the matrix when the code needs more modules.
            BitMatrix bitMatrix = multiFormatWriter.encode(regNoVal, BarcodeFormat.CODABAR, 20, 40);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap barcodebit = barcodeEncoder.createBitmap(bitMatrix);

            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            // For PNG the quality argument is ignored because the format is lossless, so 50 here
            // and 100 elsewhere give the same bytes.
            barcodebit.compress(Bitmap.CompressFormat.PNG, 50, stream2);
            barcode_image = Image.getInstance(stream2.toByteArray());
            barcode_image.setAbsolutePosition(450f, 642f);
            barcode_image.scaleToFit(100f,200f);
            barcode_image.setWidthPercentage(200.0f);

            // Green CIRCLE Image
            Bitmap greenCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_green)).getBitmap();
            ByteArrayOutputStream greenCirstream = new ByteArrayOutputStream();
            greenCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, greenCirstream);
            green_circle_image = Image.getInstance(greenCirstream.toByteArray());
            green_circle_image.setAbsolutePosition(450f, 642f);
            green_circle_image.scaleToFit(100f,200f);
            green_circle_image.setWidthPercentage(100.0f);
            // scalePercent scales from the image's own size and replaces the earlier scaleToFit.
            // To resize the circles, change this value. The circles use 50 and the rectangles use
            // 40.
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
            ByteArrayOutputStream whiteRecstream = new ByteArrayOutputStream();
            whiteRecbitmap.compress(Bitmap.CompressFormat.PNG, 100, whiteRecstream);
            white_rec_image = Image.getInstance(whiteRecstream.toByteArray());
            white_rec_image.setAbsolutePosition(450f, 642f);
            white_rec_image.scaleToFit(100f,200f);
            white_rec_image.setWidthPercentage(100.0f);
            white_rec_image.scalePercent(40f);

            // Only DocumentException and IOException are handled here. Any other exception passes
            // through the finally close and is then printed by the outer catch.
            try {
                bgImage = Image.getInstance(bitmapdata);
                bgImage.setAbsolutePosition(450f, 642f);

                // BODY ROUND RECTANGLE

                PdfPTableEvent bodyRR = new RoundRectangle();
                PdfPTableEvent prescRR = new RoundRectangle1();

                // Title Table

                PdfPTable titletable = new PdfPTable(2);
                // The logo column takes one seventh of the width and the clinic details take the
                // rest.
                titletable.setWidths(new int[]{1, 6});

                cell = new PdfPCell(new Phrase());
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0);
                cell.setBorderWidthLeft(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                // Only the bottom edge is drawn: a 3 pt rule in border_color under the header.
                cell.setBorderWidthBottom(3);
                cell.setBorderColor(border_color);
                cell.addElement(bgImage);
                cell.setPaddingLeft(15f);
                cell.setPaddingTop(5f);
                cell.setPaddingBottom(5f);
                // The 90 pt fixed height sets the header height regardless of the logo's size.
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
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);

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
                titletable.addCell(cell);
                titletable.setWidthPercentage(100);


                // Registration Information

                PdfPTable registrationTex = new PdfPTable(1);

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

                // Seven equal columns, filled by exactly seven cells in this order: ID label, ID
                // value, gender/age label, gender/age value, date/status label, date/status value
                // and barcode. iText does not draw a row that has fewer cells than columns.
                PdfPTable infoTable = new PdfPTable(7);
                infoTable.setWidths(new int[]{2, 2, 2, 2, 2, 2, 2});

                    /*-------patient id info---------*/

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
                Phrase patientID = new Phrase("", FontFactory.getFont("Times", 12));
                patientID.add("Patient ID ");
                Phrase patientName = new Phrase("", FontFactory.getFont("Times", 12));
                patientName.add("Patient Name ");

                cell.addElement(patientID);
                cell.addElement(patientName);
                infoTable.addCell(cell);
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

                // Any value other than exactly "m" is shown as Female and picks the female ranges
                // for waist, waist-hip ratio and uric acid. A null sexVal throws
                // NullPointerException.
                if (sexVal.equals("m")){
                    genderVal.add(": Male");
                }else{
                    genderVal.add(": Female");
                }
                Phrase ageValu = new Phrase("", FontFactory.getFont("Times", 12));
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
                checkupDate = checkupDate.substring(0,j);
                Paragraph p1 = new Paragraph("", FontFactory.getFont("Times", 12));
                p1.setSpacingAfter(5);
                p1.add(": " + checkupDate);
                Paragraph p = new Paragraph();
                // Status codes "1" to "4" map to the green, yellow, orange and red rectangles. Any
                // other value leaves this paragraph empty. The same codes choose the health
                // message when there is no prescription.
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
                float[] widthsFoterTable = new float[]{2.5f,6f};
                foterTable.setWidths(widthsFoterTable);
                PdfPCell checkupTableCell = new PdfPCell();
                checkupTableCell.setBorder(Rectangle.NO_BORDER);

                // Each checkup item is its own three-column table (label, value, indicator in
                // widths 3:1:1) carrying the rounded-border event. The 2 pt spacing keeps
                // neighbouring boxes from touching.
                PdfPTable checkupTable = null;
                /*-----Hight-----*/
                checkupTable = new PdfPTable(3);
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
                cell.setFixedHeight(30);
                cell.setPaddingTop(0f);
                Paragraph hp = new Paragraph("Height", FontFactory.getFont("Times", 10));
                cell.addElement(hp);
                checkupTable.addCell(cell);

                // A missing reading arrives as the four-letter text "null", not a Java null. A
                // Java null here would throw NullPointerException and end the method through the
                // outer catch. Every reading below follows the same rule.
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
                Paragraph weightU = new Paragraph("Weight", FontFactory.getFont("Times", 10));
                cell.addElement(weightU);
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

                // Float.parseFloat throws NumberFormatException on any non-numeric text other than
                // "null", which ends the whole PDF through the outer catch. Every parsed reading
                // below has the same effect.
                if (!bmiVal.equals("null")){

                    String bmiVal1=bmiVal;

                    float bmifloat = Float.parseFloat(bmiVal1);

                    // BMI bands: under 25 is green, 25 to 30 is yellow, 30 to 35 is orange, and 35
                    // or more is red. Only the upper side is graded, so any value under 25 is
                    // green. For example, 27.4 is yellow.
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
                // When BMI is "null", the indicator cell is left empty; there is no white
                // rectangle for this row.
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

                // Waist is graded with only two colours. For men, under 90 is green; for women,
                // under 80 is green. At or above the limit it is yellow.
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
                    float whRatiofloat = Float.parseFloat(whRatioVal);

                    // Waist-hip ratio is graded with only two colours. The limit is 0.9 for men
                    // and 0.85 for women; below the limit is green, otherwise yellow.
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

                if (!btempVal.equals("null")){
                    float btempfloat = Float.parseFloat(btempVal);

                    // Temperature is in °F: under 98.6 is green, 98.6 to 99.5 is yellow, and 99.5
                    // or more is orange. No temperature reaches red.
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

                if (!oxyBloodVal.equals("null")){
                    float oxyBloodfloat = Float.parseFloat(oxyBloodVal);

                    // Oxygen bands in percent: 96 or more is green, 93 to 96 is yellow, 90 to 93
                    // is orange, and under 90 is red.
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

                // The value text needs both readings. The indicator below grades each reading on
                // its own, so it can still show a colour when this cell is blank.
                if (bpSysVal.equals("null") || bpDiaVal.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    // Shown as systolic over diastolic, for example "120/80".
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

                // Each reading is graded from 1 (green) to 4 (red). sysHStatus and diasHStatus are
                // fields, so a reading given as "null" keeps whatever value that field already
                // holds. That is 0 on the first call, which lets the other reading decide alone.
                if (!bpSysVal.equals("null")){
                    float bpSysfloat = Float.parseFloat(bpSysVal);

                    // Systolic bands: under 130 is 1, 130 to 140 is 2, 140 to 180 is 3, and 180 or
                    // more is 4.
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
                if (!bpDiaVal.equals("null")){
                    float bpDiafloat = Float.parseFloat(bpDiaVal);

                    // Diastolic bands: under 85 is 1, 85 to 90 is 2, 90 to 110 is 3, and 110 or
                    // more is 4. For example, 135/95 gives systolic 2 and diastolic 3, so bpStat
                    // is 3 (orange).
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

                // A status of 0 means neither reading was graded, and it falls through to the
                // white rectangle.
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

                // Units use a 7 pt font so "mm.Hg" fits the narrow indicator column.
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

                // The value cell is blank when either the reading or its type is "null".
                if (bglocVal.equals("null") || bglocTyp.equals("null")){
                    cell = new PdfPCell(new Phrase(" ", FontFactory.getFont("Times-Bold",10)));
                }else {
                    // mg/dl to mmol/l
                    bglocfloat = Double.parseDouble(bglocVal);
                    // Converts to mmol/l by dividing by 18, so 99 mg/dl becomes 5.5 and 200 mg/dl
                    // becomes about 11.11. The colour bands below compare against this converted
                    // value, not the raw reading.
                    bglocfloat=bglocfloat/18;
                    // The double is joined with Java's default number text, so 100 mg/dl prints as
                    // 5.555555555555555(FBS). The small 7 pt font keeps this inside the narrow
                    // value column.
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

                if (!bglocVal.equals("null")){

                    if (bglocTyp.equals("FBS")){
                        // FBS bands in mmol/l: under 5.56 (about 100 mg/dl) is green, 5.56 to 7.0
                        // is yellow, 7.0 to 11.11 (about 200 mg/dl) is orange, and 11.11 or more
                        // is red. Each range excludes its upper bound, so exactly one circle is
                        // added.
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
                        // Any type other than the exact text "FBS" uses these bands: 7.78 (about
                        // 140 mg/dl), 11.11 (about 200 mg/dl) and 16.67 (about 300 mg/dl).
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

                if (!bhemogVal.equals("null")){
                    float bhemogfloat = Float.parseFloat(bhemogVal);

                    // Haemoglobin bands in g/dl run downward: 12 or more is green, 10 to 12 is
                    // yellow, 8 to 10 is orange, and under 8 is red.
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

                if (!uriglucVal.equals("null")){
                    // Only the exact texts "-", "+-" and "Others" get a circle. Any other text is
                    // still printed in the value column but leaves the indicator empty. The
                    // urinary protein row below works the same way.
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

                // No pH reading is read, so this row always shows a blank value and the white
                // rectangle.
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

                if (!prateVal.equals("null")){
                    float pratefloat = Float.parseFloat(prateVal);

                    // Pulse bands in beats per minute: 60 to 100 is green, 50 to 60 or 100 to 120
                    // is yellow, and under 50 or 120 and above is orange. For example, 110 is
                    // yellow.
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

                if (!arrtyVal.equals("null")){

                    // Only "Normal" (green) and "Others" (yellow) are recognised. Any other text
                    // gets no circle.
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

                if (!bcholVal.equals("null")){

                    float bcholfloat=Float.parseFloat(bcholVal);

                    // Cholesterol bands in mg/dl include their upper bound: up to 200 is green,
                    // above 200 up to 225 is yellow, above 225 and under 240 is orange, and 240 or
                    // more is red.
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

                if (!buricAcidVal.equals("null")){
                    float buricAfloat = Float.parseFloat(buricAcidVal);

                    // Uric acid bands in mg/dl for men: above 3.5 up to 7.0 is green, above 7.0
                    // and under 8.0 is orange, and 8.0 or more is red. A value at or below 3.5
                    // gets no circle. Women use 2.4, 6.0 and 7.0 in the same way.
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
                    // Lower-case results are capitalised so the indicator test below, which
                    // compares against "Positive" and "Negative", also matches them. Any other
                    // text is printed unchanged and gets no circle.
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

                    // A positive result is red and a negative one is green. There is no yellow or
                    // orange step for this test.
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

                // The order of these calls is the top-to-bottom order of the checkup rows in the
                // left column.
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

                // foterTable takes exactly two cells: this checkup column and then the
                // prescription column, in widths 2.5:6.
                foterTable.addCell(checkupTableCell);

                /*------------------------------------------------prescription info------------------------------------*/

                PdfPCell presTableCell = new PdfPCell();
                presTableCell.setBorder(Rectangle.NO_BORDER);

                PdfPTable presTable = new PdfPTable(1);
                presTable.setWidthPercentage(100);
                presTable.setSpacingAfter(1f);

                presTable.setTableEvent(prescRR);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                // The prescription box is fixed at 550 pt. Content taller than that does not make
                // the cell grow, so long drug or advice lists are not shown in full.
                cell.setFixedHeight(550);

                // A prescriptionId of "null" means no prescription. The box then shows a
                // health-status message, and the signature block is left for hand signing. In
                // every other case ccInfoList, drugInfoList, adviceInfoList and testInfoList must
                // already be set, or the length() calls throw NullPointerException.
                if (!prescriptionId.equals("null")){

                    Paragraph presCc = new Paragraph("C/C:", FontFactory.getFont("Times-Bold",10));
                    presCc.setIndentationLeft(10);
                    cell.addElement(presCc);
                    Paragraph presCcVal = new Paragraph(" ", FontFactory.getFont("Times-Bold",10));
                    presCcVal.setIndentationLeft(10);

                    for (int i=0; i <ccInfoList.length();i++)
                    {
                        // Each entry must have a "cc_name" key. getString throws JSONException for
                        // a missing key, and the same holds for every key read in the loops below.
                        JSONObject sites = ccInfoList.getJSONObject(i);
                        ccName = sites.getString("cc_name");

                        presCcVal.add(new Chunk(" » " + ccName));

                    }
                    // extraSymptomVal is appended after the listed complaints without any check,
                    // so it always adds one more " » " item.
                    presCcVal.add(" » " + extraSymptomVal);
                    Paragraph presRxLine = new Paragraph("-------------------------------------------------------------------------------------------------", FontFactory.getFont("Times-Bold",10));
                    presRxLine.setIndentationLeft(10);
                    cell.addElement(presCcVal);
                    cell.addElement(presRxLine);

                    Paragraph presRx = new Paragraph("Rx", FontFactory.getFont("Times-Bold",10));
                    presRx.setSpacingAfter(10f);
                    presRx.setIndentationLeft(10);

                    cell.addElement(presRx);

                    for (int i=0; i <drugInfoList.length();i++)
                    {
                        JSONObject sites = drugInfoList.getJSONObject(i);
                        // Each drug entry needs all eight keys read here. Only drug_size is tested
                        // for "null" and replaced with a space; the other values are printed as
                        // received.
                        drugType = sites.getString("drug_type");
                        drugName = sites.getString("drug_name");

                        drugType = sites.getString("drug_type");
                        drugSize = sites.getString("drug_size");
                        drugDoze = sites.getString("drug_doze");
                        drugInstruction = sites.getString("drug_instruction");
                        drugDuration = sites.getString("duration");
                        drugDurationUnit = sites.getString("duration_unit");
                        specialInstruction = sites.getString("special_instruction");

                        if (drugSize.equals("null")){
                            drugSize=" ";
                        }

                        // Drugs are numbered from 1, so the entry at index 0 starts with "1) ".
                        // The type is followed by a dot, then the name and the size.
                        Paragraph presRxVal = new Paragraph((i+1)+") "+drugType + ". " + drugName+" "+drugSize, FontFactory.getFont("Times-Bold",10));
                        presRxVal.setIndentationLeft(10);

                        // Dose, instruction and duration go on a second line indented 50 pt, and
                        // the special instruction goes on a third line indented 40 pt. An empty
                        // line then separates each drug from the next.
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
                    // Leaves 40 pt below the advice list before the test section.
                    presAdviceVal.setSpacingAfter(40f);

                    for (int i=0; i <adviceInfoList.length();i++)
                    {
                        JSONObject sites = adviceInfoList.getJSONObject(i);
                        adviceEn = sites.getString("advice_en");

                        presAdviceVal.add(new Chunk(" » " + adviceEn));
                    }

                    // extraAdviceVal is appended after the listed advice without any check, just
                    // like the extra symptom.
                    presAdviceVal.add(new Chunk(" » " + extraAdviceVal));

                    cell.addElement(presAdviceVal);

                    Paragraph presTest = new Paragraph("Test:", FontFactory.getFont("Times-Bold",10));
                    presTest.setIndentationLeft(10);

                    Paragraph presTestVal = new Paragraph(" ", FontFactory.getFont("Times-Bold",10));
                    presTestVal.setIndentationLeft(10);

                    for (int i=0; i <testInfoList.length();i++)
                    {
                        JSONObject sites = testInfoList.getJSONObject(i);
                        testName = sites.getString("test_name");

                        presTestVal.add(new Chunk(" » " + testName));
                    }

                    cell.addElement(presTest);
                    cell.addElement(presTestVal);
                }else {



                    // Codes "1" and "2" give encouragement; "3" and "4" print the same
                    // consultation message. Any other code prints blank lines so the box keeps its
                    // layout.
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
                // The doctor block is fixed at 90 pt, below the 550 pt prescription box in the
                // same column.
                cell.setFixedHeight(90);

                SimpleDateFormat dateFormatPres1 = new SimpleDateFormat("yyyy-MM-dd");
                currentDatePres = dateFormatPres1.format(new Date());

                // With no prescription, this prints a blank signature line with today's date. With
                // a prescription, it prints the doctor's signature image, name, degree,
                // registration number and the prescription's own creation date.
                if (prescriptionId.equals("null")){
                    Paragraph drparainfo = new Paragraph("\n---------------\nSignature", FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparainfo);

                    Paragraph drparaDate = new Paragraph("Date:"+currentDatePres, FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparaDate);

                    Paragraph drparaCell = new Paragraph("Cell: 00000-000000 (10AM-6PM) ", FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparaCell);
                }else {
                    // dr_sign_image is only read in this method; it has to be set before the call.
                    cell.addElement(dr_sign_image);
                    Paragraph drparainfo = new Paragraph(drFullNameVal+"("+drDegreeVal+")\nBMDC Reg. No: "+drRegNoVal, FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparainfo);

                    Paragraph drparaDate = new Paragraph("Date:"+presCreateDateVal, FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparaDate);

                    Paragraph drparaCell = new Paragraph("Cell: 00000-000000 (10AM-6PM)", FontFactory.getFont("Times-Bold",10));
                    cell.addElement(drparaCell);
                }

                // The border is cleared only after the content is added. The fixed height set
                // earlier still applies.
                cell.setBorder(Rectangle.NO_BORDER);
                drInfoTable.addCell(cell);

                presTableCell.addElement(presTable);
                presTableCell.addElement(drInfoTable);

                foterTable.addCell(presTableCell);

                foterTable.setWidthPercentage(100);

                // The order of these calls is the page order: header, report title, patient
                // details, then the two-column body.
                doc.add(titletable);
                doc.add(registrationTex);
                doc.add(infoTable);
                doc.add(foterTable);

                // close the document
                doc.close();

                // Shown only when every table was added and the document closed without an
                // exception.
                Toast.makeText(getApplicationContext(), "Created PDF of Prescription", Toast.LENGTH_LONG).show();
            }

            // If anything goes wrong
            catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                // Runs on every exit from the inner try, including after the close on the success
                // path. This way the writer is closed even when an element fails to add.
                doc.close();
            }
        } catch(Exception e) {

            e.printStackTrace();

        }

    }
}
