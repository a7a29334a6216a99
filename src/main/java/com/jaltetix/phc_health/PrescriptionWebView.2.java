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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This Activity renders one checkup and prescription into a PDF on external storage. The fields
 * must be filled before createPDFBlackEn runs. Readings are strings, and the literal "null" marks
 * a missing value. A Java null in any field that is compared reaches the outer catch as a
 * NullPointerException.
 */
public class PrescriptionWebView extends Activity{
    String presCreateDateVal;
    String prescriptionId ;
    String fullNameVal, regNoVal, ageVal, sexVal;
    String checkupDate;
    String drFullNameVal, drDegreeVal, drRegNoVal;
    String extraSymptomVal;
    String ccName;
    String extraAdviceVal;
     String drugType;
     String drugName;
     String drugSize;
     String drugDoze;
     String drugInstruction;
     String drugDuration;
     String drugDurationUnit;
     String specialInstruction;
    String adviceEn;
    String testName;
    String currentDatePres;
    JSONArray ccInfoList= null;
    JSONArray drugInfoList= null;
    JSONArray adviceInfoList= null;
    JSONArray testInfoList= null;
    // For health checkup information.
    String colStsVal;
    String heightVal;
    String weightVal;
    String bmiVal;
    String waistVal;
    String hipVal;
    String whRatioVal;
    String btempVal;
    String oxyBloodVal;
    String bpSysVal;
    String bpDiaVal;
    double bglocfloat;
    String bglocVal;
    String bglocTyp;
    String bhemogVal;
    String uriglucVal;
    int bpStat = 0;
    int sysHStatus;
    int diasHStatus;
    String uriprotVal;
    String prateVal;
    String arrtyVal;
    String bcholVal;
    String buricAcidVal;
    String hbsVal;

    // Information ends here.
    private PdfPCell cell;
    private Image barcode_image;
    private Image bgImage;
    private Image dr_sign_image;
    private Image green_circle_image;
    private Image yellow_circle_image;
    private Image orange_circle_image;
    private Image red_circle_image;
    private Image green_rec_image;
    private Image yellow_rec_image;
    private Image orange_rec_image;
    private Image red_rec_image;
    private Image white_rec_image;

    BaseColor border_color = WebColors.getRGBColor ("#003366");
    BaseColor border_color_light = WebColors.getRGBColor ("#e0ebeb");

   /**
    * This table event strokes a rounded outline around a whole 3-column measurement table. The
    * cells in those tables have zero border widths, so this outline is the only frame they get.
    */
   class  RoundRectangle  implements PdfPTableEvent{

        @Override
        public void tableLayout(PdfPTable pdfPTable, float[][] widths,
                float[] heights, int headerRows, int rowStart,
                PdfContentByte[] canvases) {
            // Index 2 of canvases is the line canvas, so the outline is drawn above the cell
            // backgrounds. widths[0] holds the x positions of the first row's column edges.
            // widths[0][3] is the right edge of the third column, so this event only fits 3-column
            // tables. Heights run top-down: heights[0] is the table top and the last entry is its
            // bottom, which gives the rectangle's base and height. The 1-point insets keep the
            // stroke inside the table box, and 4 is the corner radius.
            PdfContentByte cb = canvases[2];
            cb.roundRectangle(
                     widths[0][0],
                     heights[heights.length-1] -1,
                     widths[0][3]-widths[0][0] -1,
                     heights[0]-heights[heights.length-1]-1,
                     4);
             cb.stroke();

        }

    }
  /**
   * This table event strokes a rounded outline around a 1-column table. The prescription table
   * uses it.
   */
  class  RoundRectangle1  implements PdfPTableEvent{

    @Override
    public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart,
            PdfContentByte[] canvases) {
        // This is the single-column form of RoundRectangle. widths[0][1] is the right edge of the
        // only column, so it must be set only on 1-column tables. A wider table would get an
        // outline around its first column only.
        PdfContentByte cb = canvases[2];
        cb.roundRectangle(
                widths[0][0],
                heights[heights.length-1] -1,
                widths[0][1]-widths[0][0] -1,
                heights[0]-heights[heights.length-1] -1,
                4);
        cb.stroke();

    }

}
public void createPDFBlackEn() throws FileNotFoundException, DocumentException {
        Document doc = new Document(PageSize.A4,5,5,5,5);
        try {
              // Initializing file path.
            String path = Environment.getExternalStorageDirectory()+"/"+fullNameVal+" Prescription"+".pdf";
            // The file goes at the external storage root, named "<fullNameVal> Prescription.pdf".
            // A null name gives "null Prescription.pdf".
            File file = new File(path);
            String basePath = Environment.getExternalStorageDirectory().getCanonicalPath();
            // The canonical path resolves any "..", "." or separators that fullNameVal brings into
            // the file name, so the check is made on the real location. A name such as "../x"
            // resolves outside the storage root and is refused with an IOException. A name that
            // resolves exactly to the root is also refused, because the prefix includes the
            // trailing separator. This throw is inside the outer try, so it ends in the outer
            // catch and its stack trace rather than in the PDFCreator log.
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                throw new IOException("Invalid file name: " + fullNameVal);
            }
            // FileOutputStream truncates an existing file, so generating the PDF again for the
            // same name overwrites the earlier PDF.
            FileOutputStream fOut= new FileOutputStream(file);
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
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality argument here. The same applies to
            // the 50 used for the barcode.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bitmapdata = stream.toByteArray();

            // Generating barcode.
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // CODABAR accepts only digits and a few symbols, so a regNoVal with letters outside
            // that set makes encode throw. That ends in the outer catch before the document is
            // opened. The 20 by 40 size is a minimum: the matrix grows to whatever width the
            // content needs.
            BitMatrix bitMatrix = multiFormatWriter.encode(regNoVal, BarcodeFormat.CODABAR,20,40);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap barcodebit = barcodeEncoder.createBitmap(bitMatrix);
            ByteArrayOutputStream barcode_stream = new ByteArrayOutputStream();
            barcodebit.compress(Bitmap.CompressFormat.PNG, 50, barcode_stream);
            barcode_image = Image.getInstance(barcode_stream.toByteArray());
            barcode_image.setAbsolutePosition(450, 642f);
            barcode_image.scaleToFit(100, 200);
            barcode_image.setWidthPercentage(200);

            // Status color information
            // For Green
            Bitmap greenCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_green_black)).getBitmap();
            ByteArrayOutputStream greenCirstream = new ByteArrayOutputStream();
            greenCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, greenCirstream);
            green_circle_image = Image.getInstance(greenCirstream.toByteArray());
            green_circle_image.setAbsolutePosition(450, 642f);
            green_circle_image.scaleToFit(100, 200);
            green_circle_image.setWidthPercentage(100);
            // In iText, scalePercent replaces the earlier scaleToFit result. Every status image
            // therefore ends up at 30% of its bitmap size, and the scaleToFit and width-percentage
            // calls above have no lasting effect on size.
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

        // This inner try handles only DocumentException and IOException. Anything else raised
        // while building the page goes to the outer catch after this try's finally block has
        // closed the document. That includes NumberFormatException from a reading, JSONException
        // from a list entry, or a NullPointerException from an unset field.
        try {
            bgImage = Image.getInstance(bitmapdata);
            bgImage.setAbsolutePosition(450, 642f);



            PdfPTableEvent event = new RoundRectangle();
            PdfPTableEvent event1 = new RoundRectangle1();
            PdfPTable titletable = new PdfPTable(2);
            // A 1:6 split gives the logo one seventh of the page width and the clinic header the
            // rest.
            titletable.setWidths(new int[]{1,6});
            cell = new PdfPCell(new Phrase());
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            // Setting a positive bottom width turns the bottom side back on after NO_BORDER. The
            // header cells therefore show only a 3-point rule under them, in border_color.
            cell.setBorderWidthBottom(3f);
            cell.setBorderColor(border_color);
            cell.addElement(bgImage);
            cell.setPaddingLeft(15);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(5);
            // The 90-point fixed height keeps the logo row the same height whatever the bitmap's
            // size.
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
            // There are seven equal columns, and exactly seven cells are added below: three
            // label/value pairs and the barcode. iText does not draw an incomplete row, so adding
            // or removing a cell here without changing the column count would drop the whole row.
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
            Phrase patientIDText = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            patientIDText.add("Patient ID ");
            Phrase patientNametext = new Phrase("",FontFactory.getFont(FontFactory.TIMES,12));
            patientNametext.add("Patient Name ");
            cell.addElement(patientIDText);
            cell.addElement(patientNametext);
            infoTable.addCell(cell);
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
            // Any sexVal other than "m" is printed as Female. The waist, ratio and uric acid
            // limits below follow the same rule.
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
            // This keeps the text before the first space, so a value shaped like "<date> <time>"
            // becomes just "<date>". With no space, indexOf returns -1 and substring throws, which
            // stops the PDF in the outer catch. The field itself is overwritten, so a second call
            // on the same instance finds no space.
            checkupDate=checkupDate.substring(0, index);

            Paragraph checkupDateValue = new Paragraph("",FontFactory.getFont(FontFactory.TIMES,12));
            checkupDateValue.setSpacingAfter(5);
            checkupDateValue.add(": "+ checkupDate);
            Paragraph healthStsPivator = new Paragraph();

            // For Red Status
            if(colStsVal.equals("4")){
                // colStsVal "4", "3", "2" and "1" show the red, orange, yellow and green bar. Any
                // other value leaves the status line empty.
                healthStsPivator.add(new Chunk(red_rec_image, 0, 0, true));
            }
            // For Orange Status
            if(colStsVal.equals("3")){
                healthStsPivator.add(new Chunk(orange_rec_image, 0, 0, true));
            }
            // For yellow Status
            if(colStsVal.equals("2")){
                healthStsPivator.add(new Chunk(yellow_rec_image, 0, 0, true));
            }
            // For Green Status
            if(colStsVal.equals("1")){
                healthStsPivator.add(new Chunk(green_rec_image, 0, 0, true));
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
            cell.addElement(healthStsPivator);
            infoTable.addCell(cell);

            // Barcode
            infoTable.setWidthPercentage(100);
            // The true flag makes the cell scale the barcode to fit the cell, within the 50-point
            // fixed height. The size set on barcode_image earlier does not decide its final size
            // here.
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
            // The checkup column and the prescription column are split 2.5:6. Exactly two cells
            // are added, which completes the single row.
            foterTable.setWidths(new float[] {2.5f,6});

            // For Health Checkup Information
            PdfPCell checkupTableCell = new PdfPCell();
            checkupTableCell.setBorder(Rectangle.NO_BORDER);
            PdfPTable heightTable = new PdfPTable(3);
            heightTable.setWidths(new float[] {3,1,1});
            heightTable.setWidthPercentage(100);
            heightTable.setSpacingAfter(2);
            // The RoundRectangle event reads the third column's edge, so every measurement table
            // that uses it must keep exactly three columns.
            heightTable.setTableEvent(event);


            // For Height
            cell = new PdfPCell();
            // All side widths are zero, so measurement cells draw no lines of their own. The
            // rounded frame comes from the table event.
            cell.setBorderWidth(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setBorderWidthTop(0f);
            cell.setBorderWidthBottom(0f);
            cell.setFixedHeight(30);
            cell.setPaddingTop(0);
            Paragraph hp = new Paragraph("Height", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(hp);
            heightTable.addCell(cell);

            // Missing readings arrive as the string "null" and are shown as a blank. The same
            // comparison pattern recurs for every reading below.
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
            Paragraph weightU = new Paragraph("Weight", FontFactory.getFont(FontFactory.TIMES,10));
            cell.addElement(weightU);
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
            if (!bmiVal.equals("null")) {
                float bmifloat;
                bmiVal = bmiVal;
                bmifloat = Float.parseFloat(bmiVal);
                // BMI bands: below 25 is green, 25 to below 30 is yellow, 30 to below 35 is
                // orange, and 35 or more is red. For example, 27.3 gives yellow. A "null" BMI
                // leaves this cell empty, with no white box.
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

            if (!waistVal.equals("null")) {
                float waistfloat;
                waistfloat = Float.parseFloat(waistVal);
                // The waist limit is 90 when sexVal is "m" and 80 for any other value. At or above
                // the limit the dot is yellow; below it the dot is green. For example, 85 is green
                // for "m" and yellow otherwise.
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
            if (!whRatioVal.equals("null")) {
                float whRatiofloat;
                whRatiofloat = Float.parseFloat(whRatioVal);
                // The waist-hip ratio limit is 0.9 when sexVal is "m" and 0.85 for any other
                // value. Below the limit is green and at or above it is yellow.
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
            if (!btempVal.equals("null")) {
                float btempfloat;
                btempfloat = Float.parseFloat(btempVal);
                // Body temperature in °F: below 98.6 is green, 98.6 to below 99.5 is yellow, and
                // 99.5 or more is orange. This reading never gets red.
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
            if (!oxyBloodVal.equals("null")) {
                float oxyBloodfloat;
                oxyBloodfloat = Float.parseFloat(oxyBloodVal);
                // Blood oxygen percentage: 96 or more is green, 93 to below 96 is yellow, 90 to
                // below 93 is orange, and below 90 is red.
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
            if (!bpSysVal.equals("null")) {
                float bpSysfloat;
                bpSysfloat = Float.parseFloat(bpSysVal);
                // Systolic bands: below 130 gives 1, 130 to below 140 gives 2, 140 to below 180
                // gives 3, and 180 or more gives 4. A "null" reading leaves sysHStatus at whatever
                // value the field already held.
                if (bpSysfloat < 130)
                    sysHStatus = 1;
                else if(bpSysfloat >= 130 && bpSysfloat < 140)
                    sysHStatus = 2;
                else if(bpSysfloat >= 140 && bpSysfloat < 180)
                    sysHStatus = 3;
                else
                    sysHStatus = 4;
            }
            if (!bpDiaVal.equals("null")) {
                float bpDiafloat;
                bpDiafloat = Float.parseFloat(bpDiaVal);
                // Diastolic bands: below 85 gives 1, 85 to below 90 gives 2, 90 to below 110 gives
                // 3, and 110 or more gives 4. A "null" reading leaves diasHStatus at its previous
                // value.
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
            // Status 1 to 4 maps to green, yellow, orange and red. Only 0 or another unset value
            // falls to the white box. Both status fields start at 0, so when both readings are
            // "null" on the first run the white box is shown. For example, 135/95 gives systolic 2
            // and diastolic 3, and orange wins.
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
                // The stored value is taken as mg/dl and divided by 18 to give mmol/l; for
                // example, 90 becomes 5.0. The quotient is printed with full double precision, so
                // 100 prints as 5.555555555555555. That is why this cell uses the smaller 7-point
                // font.
                bglocfloat = Double.parseDouble(bglocVal);
                // mg/dl to mmol/l
                bglocfloat = bglocfloat/18;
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
            if (!bglocVal.equals("null")) {
                if (bglocTyp.equals("FBS")) {
                    // These fasting cut-offs are the mg/dl limits divided by 18. 5.56 is about
                    // 100/18, 7 is 126/18 and 11.11 is 200/18. For example, 110 mg/dl gives 6.11
                    // and a yellow dot.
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
                    // Any type other than "FBS" uses these limits. 7.78 is about 140/18, 11.11 is
                    // 200/18 and 16.67 is 300/18. For example, 250 mg/dl gives 13.89 and an orange
                    // dot.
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
            if (!bhemogVal.equals("null")) {
                float bhemogfloat;
                bhemogfloat = Float.parseFloat(bhemogVal);
                // Hemoglobin in g/dl: 12 or more is green, 10 to below 12 is yellow, 8 to below 10
                // is orange, and below 8 is red.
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

            if (!uriglucVal.equals("null")) {
                // Only the exact strings "-", "+-" and "Others" get a dot. Any other value is
                // printed with no marker, because it is not "null" either.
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

            if (!uriprotVal.equals("null")) {
                // This uses the same exact-string rule as urinary glucose: "-" is green, "+-" is
                // yellow and "Others" is orange. Any other value gets no marker.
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

            if (!prateVal.equals("null")) {
                float pratefloat;
                pratefloat = Float.parseFloat(prateVal);
                // Pulse per minute: 60 to below 100 is green. 50 to below 60, or 100 to below 120,
                // is yellow. Anything else is orange. For example, 55 gives yellow and 125 gives
                // orange.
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

            if (!arrtyVal.equals("null")) {
                // Only "Normal" (green) and "Others" (yellow) get a dot. Other text is shown at 8
                // points with no marker.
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
            if (!bcholVal.equals("null")) {
                float bcholfloat;
                bcholfloat = Float.parseFloat(bcholVal);
                // Cholesterol in mg/dl: up to 200 is green, above 200 up to 225 is yellow, above
                // 225 to below 240 is orange, and 240 or more is red.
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
            if (!buricAcidVal.equals("null")) {
                float buricAfloat;
                buricAfloat = Float.parseFloat(buricAcidVal);
                // With sexVal "m", values above 3.5 up to 7.0 are green, above 7.0 to below 8.0
                // are orange, and 8.0 or more are red. Other sexVal values use 2.4, 6.0 and 7.0
                // instead.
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
               // Lower-case results are capitalised first, so both the printed text and the dot
               // check below see "Positive" or "Negative". Other spellings are printed as given,
               // without a dot.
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

            // The order of these calls sets the top-to-bottom order of the readings in the left
            // column.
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
            foterTable.addCell(checkupTableCell);

            // for prescription table

            PdfPCell presTableCell = new PdfPCell();
            presTableCell.setBorder(Rectangle.NO_BORDER);
            PdfPTable presTable = new PdfPTable(1);
            presTable.setWidthPercentage(100);
            presTable.setSpacingAfter(1);

            // event1 reads only the first column's edge, which matches this 1-column table.
            presTable.setTableEvent(event1);


            // For prescription
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            // The prescription area has a fixed height of 550 points. Content that does not fit in
            // it is not shown.
            cell.setFixedHeight(550);
            // A prescriptionId of "null" means there is no prescription. The right column then
            // shows a status message and an unsigned signature block. Otherwise all four JSON
            // lists are read, so they must be non-null here. Each entry must have the keys used
            // below, or getString throws JSONException.
            if (!prescriptionId.equals("null"))
            {
                Paragraph presCc = new Paragraph("C/C:",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presCc.setIndentationLeft(10);
                cell.addElement(presCc);
                Paragraph presCcVal = new Paragraph(" ",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presCcVal.setIndentationLeft(10);
                // Complaints are joined on one line, each preceded by " » ". extraSymptomVal is
                // always appended last.
                for (int i = 0; i < ccInfoList.length(); i++) {
                    JSONObject sites = ccInfoList.getJSONObject(i);
                    ccName = sites.getString("cc_name");
                    presCcVal.add(new Chunk(" \u00BB " + ccName));
                }
                presCcVal.add(" \u00BB " + extraSymptomVal);
                Paragraph presRxLine = new Paragraph("-------------------------------------------------------------------------------------------------",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presRxLine.setIndentationLeft(10);
                cell.addElement(presCcVal);
                cell.addElement(presRxLine);
                Paragraph presRx = new Paragraph("Rx",FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                presRx.setSpacingAfter(10);
                presRx.setIndentationLeft(10);
                cell.addElement(presRx);
                // Each drug gives three lines plus a spacer. They are numbered from 1 in list
                // order.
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

                    // A "null" size is printed as a space, so the drug line does not show the word
                    // null.
                    if(drugSize.equals("null"))
                        drugSize = " ";

                    // For example, type "Tab", name "X" and size "5mg" give "1) Tab. X 5mg". The
                    // next line reads dose, instruction, then duration and unit in brackets.
                    Paragraph presRxVal = new Paragraph((i+1) + ") " + drugType + ". " + drugName + " " + drugSize,FontFactory.getFont(FontFactory.TIMES_BOLD,10));
                    presRxVal.setIndentationLeft(10);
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
                // Advice items are joined on one line like the complaints, and extraAdviceVal is
                // always appended last. The 40-point space after the paragraph separates this
                // section from the tests.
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
                    // Statuses "3" and "4" share the same consult-a-doctor message. Any other
                    // value gets blank lines, which keep the layout.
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
            presTable.addCell(cell);


            // For Dr. information
            PdfPTable drInfoTable = new PdfPTable(1);
            drInfoTable.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setFixedHeight(90);

            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            // This uses today's date in the same yyyy-MM-dd pattern as sdf. It is printed only
            // when there is no prescription.
            currentDatePres = sdf.format(new Date());

            // Without a prescription, a blank signature line and today's date are printed. With a
            // prescription, the doctor block and presCreateDateVal are used instead.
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
            presTableCell.addElement(drInfoTable);
            // Adding basic table in foreter table after prescription table.
            foterTable.addCell(presTableCell);

            foterTable.setWidthPercentage(100);

            // document appended all the table.
            doc.add(titletable);
            // Tables are added in page order: title, report heading, patient row, then the
            // two-column body.
            doc.add(registrationTex);
            doc.add(infoTable);
            doc.add(foterTable);
            doc.close();
            // The Toast is reached only when every step above has succeeded.
            Toast.makeText(getApplicationContext(), "Created PDF of Prescription", Toast.LENGTH_LONG).show();

        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        }
        finally {
            // This close also runs when building stops partway, so the file on disk gets a closed
            // document. After a normal run it follows the close in the try block. Closing the
            // document also lets PdfWriter close fOut, which is never closed directly.
            doc.close();
        }
        }
        catch (Exception e){
            // This is reached by failures before the inner try: the path check, opening the file,
            // image loading and barcode encoding. It is also reached by any exception from the
            // layout code other than DocumentException and IOException. In every such case no
            // Toast is shown.
            e.printStackTrace();
        }
    }

}
