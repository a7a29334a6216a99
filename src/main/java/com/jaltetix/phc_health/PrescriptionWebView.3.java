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
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that builds the checkup report and prescription PDF from the fields below.
 */
public class PrescriptionWebView extends Activity {
	
	/**
	 * Patient and reading fields must be filled before createPDFForColorBangla runs. Readings are
	 * strings, and the literal "null" marks a missing one.
	 */
	String fullNameVal;
	String sexVal;
	String regNoVal;
	String prescriptionId;
	String ageVal;
 
	String extraSymptomVal;
	
	BaseFont banglaFont;
	Font customBangla;
	 
	private Image orange_circle_image;
	private Image red_circle_image;
	private Image green_circle_image;
	private Image yellow_circle_image;
	private Image yellow_rec_image;
	private Image red_rec_image;
	private Image green_rec_image;
	private Image orange_rec_image;
	private Image white_rec_image;
	private Image bgImage;
	private Image barcode_image;
	private Image dr_sign_image; 
	
	String btempVal;
	String heightVal;
	String weightVal;
	String bmiVal;
	String waistVal;
	String hipVal;
	String whRatioVal;
	String oxyBloodVal;
	
	String bpSysVal;
	String bpDiaVal;
	/**
	 * 0 means no blood pressure grade, which draws the white box. Grades 1 to 4 run from green to
	 * red.
	 */
	int bpStat=0;
	String bglocVal;
	String  bglocTyp;
	double bglocfloat;
	String bhemogVal;
	String uriglucVal;
	String uriprotVal;
	String prateVal;
	String arrtyVal;
	String bcholVal;
	String buricAcidVal;
	String hbsVal;
	String colStsVal;
	String checkupDate;
	/**
	 * Per-side blood pressure grades, 1 to 4. As fields they start at 0 and keep their last value
	 * between calls.
	 */
	int sysHStatus,diasHStatus;
	
	String drugType,drugName,drugSize,drugDoze,drugInstruction,drugDuration,drugDurationUnit;
	String specialInstruction;
	String testName,ccName;
	String drFullNameVal,drDegreeVal,drRegNoVal,currentDatePres,presCreateDateVal;
	String adviceBn;
	/**
	 * These lists are read only when prescriptionId is not "null". Each entry is a JSON object
	 * read by key.
	 */
	JSONArray ccInfoList=null,drugInfoList=null,adviceInfoList=null;
	JSONArray testInfoList=null;
	
	private PdfPCell cell;
	BaseColor border_color = WebColors.getRGBColor("#003366");
	BaseColor border_color_light = WebColors.getRGBColor("#e0ebeb");
	
	// Builds the health checkup report and prescription as a PDF in external storage.
	public void createPDFForColorBangla() throws FileNotFoundException, DocumentException{   
	
		// A4 is 595pt wide, so 5pt margins leave 585pt for every table set to 100% width.
		Document doc = new Document(PageSize.A4, 5, 5, 5, 5);    
		 try {  
			  
			 File baseDir = Environment.getExternalStorageDirectory();
			 // The file name is the patient name joined straight to "prescription.pdf" with no
			 // separator, so "A B" gives "A Bprescription.pdf". FileOutputStream truncates, so a
			 // second report for the same name replaces the first.
			 File file = new File(baseDir + "/" + fullNameVal + "prescription.pdf");    
			 String basePath = baseDir.getCanonicalPath();
			 // The trailing separator makes the prefix test match whole directory names. A base of
			 // /a/b must not accept /a/bc/x.pdf, which starts with the same text.
			 if (!basePath.endsWith(File.separator)) {
				 basePath = basePath + File.separator;
			 }
			 // fullNameVal goes into the file name as given, so a name holding "../" could point
			 // outside the storage root. Comparing canonical paths resolves such segments first; a
			 // path that leaves the root throws IOException, which is only logged, and nothing is
			 // written.
			 if (!file.getCanonicalPath().startsWith(basePath)) {
				 throw new IOException("Invalid file name for prescription PDF");
			 }
			 FileOutputStream fOut = new FileOutputStream(file);    
			 PdfWriter.getInstance(doc, fOut);    
			 
			 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			 sdf.format(new Date());
			
			 // PdfWriter.getInstance must run before open, or the document has no writer attached
			 // and nothing reaches fOut.
			 doc.open();
			 
			 // IDENTITY_H with embedding lets Unicode Bengali text be drawn from this TrueType
			 // file. If the file is not at this path, createFont throws and the report is
			 // abandoned.
			 banglaFont= BaseFont.createFont("/assets/fonts/vrinda.ttf", BaseFont.IDENTITY_H, true);
			 customBangla=new Font(banglaFont,10);
			 
				 PdfPTable pt= new PdfPTable(2);
				 pt.setWidthPercentage(100);
				
				 float fl[]={20f,45f};
				 pt.setWidths(fl);
				 cell = new PdfPCell();
				 cell.setBorder(Rectangle.NO_BORDER);
				 
				// Import Logo Image 			   
			   
			   Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.login_logo)).getBitmap();
			   ByteArrayOutputStream stream = new ByteArrayOutputStream();
	            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream); 
	            byte[] bitmapdata = stream.toByteArray();
	            
				// Import Barcode Image		 	
	            MultiFormatWriter multiFormatWriter= new MultiFormatWriter();
				// regNoVal must hold only characters Codabar can encode. Otherwise encode throws
				// IllegalArgumentException, which reaches the outer catch. 20 by 40 is only a
				// minimum, and the writer widens the matrix to fit the code.
				BitMatrix bitMatrix=multiFormatWriter.encode(regNoVal, BarcodeFormat.CODABAR, 20, 40);
				BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
				Bitmap barcodebit=barcodeEncoder.createBitmap(bitMatrix);
				ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
		    	// For PNG the quality argument is ignored, so 50 here and 100 elsewhere give the
		    	// same lossless bytes.
		    	barcodebit.compress(Bitmap.CompressFormat.PNG, 50, stream2);
		    	
		    	barcode_image=Image.getInstance(stream2.toByteArray());
		    	barcode_image.setAbsolutePosition(450f,642f);
		    	barcode_image.scaleToFit(100f, 200f);
		    	barcode_image.setWidthPercentage(200);
		    	
				// Import Green Circle Image 			   
		    			   
			   Bitmap greenCirbitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dot_green)).getBitmap();
			   ByteArrayOutputStream greenCirstream = new ByteArrayOutputStream();
	           greenCirbitmap.compress(Bitmap.CompressFormat.PNG, 100, greenCirstream); 
	           
	           green_circle_image=Image.getInstance(greenCirstream.toByteArray());
	           green_circle_image.setAbsolutePosition(450f,642f);
			   green_circle_image.scaleToFit(100f, 200f);
			   green_circle_image.setWidthPercentage(100);
			   // scalePercent replaces the scale that scaleToFit set, so each dot is drawn at 50%
			   // of its bitmap size and each rectangle below at 40%.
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
	           
	           white_rec_image=Image.getInstance(whiteRecstream.toByteArray());
    	       white_rec_image.setAbsolutePosition(450f,642f);
    	       white_rec_image.scaleToFit(100f, 200f);
    	       white_rec_image.setWidthPercentage(100);
    	       white_rec_image.scalePercent(40f);
    	       
			    try {					     
				    
		            bgImage = Image.getInstance(bitmapdata);
		            bgImage.setAbsolutePosition(450f,642f);		          
				    
	 	           // Neither event keeps any state, so one instance of each serves every table
	 	           // that uses it.
	 	           PdfPTableEvent roundRectangle = new RoundRectangle();
	 	           PdfPTableEvent roundRectangle1 = new RoundRectangle1();
		         
		            PdfPTable titletable= new PdfPTable(2); 
				    // A 1:6 split of 585pt gives the logo column about 84pt and the centre header
				    // about 501pt.
				    titletable.setWidths(new int[]{1,6}); 
				    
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
					    // The fixed 90pt height sets the header row's height whatever the logo's
					    // size.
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
				       
			             header_title= new Paragraph("GramHealth: Portable Health Clinic",FontFactory.getFont("Times-Bold", 16));
			             header_title.setAlignment(Element.ALIGN_CENTER);
			             
			             Paragraph header_title1;
					       
			             header_title1= new Paragraph("Example Health Center",FontFactory.getFont("Times", 12));
			             header_title1.setAlignment(Element.ALIGN_CENTER);
			                     
			             Paragraph header_title2;
					       
			             header_title2= new Paragraph("1F, Example Building, Example Road, Example City-0000",FontFactory.getFont("Times", 12));
			             header_title2.setAlignment(Element.ALIGN_CENTER);
			             
			             Paragraph header_title3;
					       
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
					     // Any sex value other than "m", including an empty string, is printed and
					     // graded as female throughout the report.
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
					  // checkupDate must contain a space, as in the "yyyy-MM-dd HH:mm:ss" form.
					  // Without one, indexOf returns -1 and substring throws, which ends the
					  // report in the outer catch. The field is overwritten with the date part, so
					  // a second call on the same activity finds no space.
					  checkupDate=checkupDate.substring(0,j);
					     Paragraph p1 = new Paragraph("",FontFactory.getFont("Times", 12));
					     p1.setSpacingAfter(5f);
					     p1.add(": "+checkupDate);
					     
					     Paragraph p = new Paragraph();
					     
					     // Status "4" to "1" map to the red, orange, yellow and green rectangles.
					     // Any other value leaves the health-status paragraph empty.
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
					     
					     // PdfPCell(image, true) scales the barcode to fit the cell. Its fixed
					     // height of 50 exceeds the 25 of the other six cells, and the row takes
					     // the tallest.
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
						    // A 2.5:6 split of 585pt gives the checkup column about 172pt and the
						    // prescription column about 413pt.
						    foterTable.setWidths(new float[]{2.5f,6f}); 
						    
						    PdfPCell checkupTableCell = new PdfPCell();					    
						    checkupTableCell.setBorder(Rectangle.NO_BORDER);
					    
						 PdfPTable heightTable= new PdfPTable(3);
						 // Columns 3:1:1 give the label 60%, the value 20% and the dot 20%.
						 // RoundRectangle reads widths[0][3], so every table given that event
						 // needs exactly three columns (four edges).
						 heightTable.setWidths(new float[]{3f,1f,1f});
						  heightTable.setWidthPercentage(100);
						 
						 heightTable.setSpacingAfter(2f);			 
 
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
						 
						 // The string "null", not a Java null, marks a missing reading. A real
						 // null in any of these fields throws NullPointerException at equals.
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
						 
						 // Height is shown without grading, so this cell always holds the white
						 // box, as do weight and hip.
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
						
					     Paragraph weightU = new Paragraph("Weight", FontFactory.getFont("Times", 10));
						 cell.addElement(weightU);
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
						 
						 if(!bmiVal.equals("null")){  
								 String bmiVal1=bmiVal;
							 // Every reading other than the literal "null" must parse as a number.
							 // A non-numeric string throws NumberFormatException, which skips all
							 // doc.add calls and the toast and lands in the outer catch.
							 float bmifloat=Float.parseFloat(bmiVal);
							 
							 // Only the upper side is graded: under 25 green, 25 to 30 yellow, 30
							 // to 35 orange, 35 and up red. A BMI under 18.5 still gets green.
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
							 
							 if(!waistVal.equals("null")){  
								 float waistfloat=Float.parseFloat(waistVal);
								
								 if(sexVal.equals("m")){
								 
								 // Waist has only two grades: under the sex-specific limit (90 for
								 // men, 80 for women) green, otherwise yellow.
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
							        
							 if(!whRatioVal.equals("null")){  
								 float whRatiofloat=Float.parseFloat(whRatioVal);
								 
								 if(sexVal.equals("m")){
									 
								 // 0.9f widens to 0.89999997…, which is below the double 0.90, so
								 // an exact "0.90" is graded green. For women 0.85f widens to
								 // 0.85000002…, so an exact "0.85" is graded yellow.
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
							 
							 if(!btempVal.equals("null")){ 
								 float btempfloat=Float.parseFloat(btempVal);
							 
							 // The float is widened to double for these tests, and 98.6f is
							 // slightly below the double 98.6 (98.59999847…). A reading of exactly
							 // "98.6" therefore gets the green dot. Temperature has no lower
							 // bound.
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
							 
							 if(!oxyBloodVal.equals("null")){ 
								 
								 float oxyBloodfloat=Float.parseFloat(oxyBloodVal);
							 
							 // The scale runs downward: 96 and up green, 93 to 96 yellow, 90 to 93
							 // orange, under 90 red.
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
							 
							 // The value cell goes blank when either half is missing. The dot
							 // below is still graded from whichever half is present.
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
							 
							 // A "null" reading leaves its status field untouched. While both
							 // fields are still 0, the other side decides alone, and with both
							 // missing bpStat stays 0 and the default case draws the empty box.
							 if(!bpSysVal.equals("null")){ 
								 
								 float bpSysfloat=Float.parseFloat(bpSysVal);
							 
							 // Systolic steps: under 130 is 1, up to 140 is 2, up to 180 is 3, and
							 // 180 or more is 4.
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
							 
							 if(!bpDiaVal.equals("null")){	 							 
								 float bpDiafloat=Float.parseFloat(bpDiaVal);
							 
							 // Diastolic steps: under 85 is 1, up to 90 is 2, up to 110 is 3, and
							 // 110 or more is 4.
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
							 
								// The unit is set in 7pt with no indent so "mm.Hg" fits the narrow
								// third column.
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
									
									 bglocfloat=Double.parseDouble(bglocVal);
									// mg/dl to mmol/l
									bglocfloat=bglocfloat/18;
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
							 
							 if(!bglocVal.equals("null")){ 
								
							 // FBS limits in mmol/l: under 5.56 green, under 7 yellow, under 11.11
							 // orange, else red (about 100, 126 and 200 mg/dl). Any type other
							 // than exactly "FBS" uses the second set: 7.78, 11.11 and 16.67
							 // (about 140, 200 and 300 mg/dl).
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
							 
							 if(!bhemogVal.equals("null")){ 
								
								 float bhemogfloat=Float.parseFloat(bhemogVal);
							 
							 // 12 and up green, 10 to 12 yellow, 8 to 10 orange, under 8 red.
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
							 
							 if(!uriglucVal.equals("null")){ 
								 
							 // Only the exact strings "-", "+-" and "Others" get a dot. Any other
							 // value is printed but the third cell stays empty.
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
							
							 // Urinary pH has no reading field here, so its value cell is always
							 // blank and its third cell always holds the white box.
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
							 
							 if(!prateVal.equals("null")){ 
								 float pratefloat=Float.parseFloat(prateVal);
							 
							 // 60 up to but not including 100 is green. The two bands next to it
							 // are yellow, and everything beyond them is orange.
							 if(pratefloat >= 60 && pratefloat < 100){
								 cell.addElement(green_circle_image);
							 }
							 // && binds tighter than ||, so this reads as two ranges: 50 up to 60,
							 // or 100 up to 120. For example, 110 is yellow and 45 is orange.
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
							 
							 if(!arrtyVal.equals("null")){ 
								 
							 // Only "Normal" (green) and "Others" (yellow) are graded. Other text
							 // is printed in 8pt with no dot.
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
							 
							 if(!bcholVal.equals("null")){ 
								 float bcholfloat=Float.parseFloat(bcholVal);
								 
							 // 200 itself is green and 225 is still yellow. From 240 upward the
							 // dot is red.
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
							 
							 if(!buricAcidVal.equals("null")){
								 float buricAfloat=Float.parseFloat(buricAcidVal);
								//male range  3.5-7.0
								 if(sexVal.equals("m")){
									 
								 // The men's grading has no yellow step. A value of 3.5 or less
								 // gets no dot at all, only the unit.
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
									 // For women the steps shift down: above 2.4 up to 6 green,
									 // below 7 orange, 7 and up red. A value of 2.4 or less gets
									 // no dot.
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
							 
							 // Spellings other than "Positive" or "Negative" are printed as given
							 // but get no dot.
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
							 							 
							 // One cell stacks all nineteen checkup tables in the order added
							 // above, so this order is the printed order.
							 foterTable.addCell(checkupTableCell);	 
							 
						    PdfPCell presTableCell = new PdfPCell();					    
							presTableCell.setBorder(Rectangle.NO_BORDER);
					// prescription section	
							
							PdfPTable presTable= new PdfPTable(1);						
							presTable.setWidthPercentage(100);
							presTable.setSpacingAfter(1f);	
							presTable.setTableEvent(roundRectangle1);
							
							cell = new PdfPCell();
							cell.setBorder(Rectangle.NO_BORDER);
							// The box stays 550pt tall however few lines are listed, which keeps
							// the signature block below at the same height on every report.
							cell.setFixedHeight(550f);		
						
							// The literal "null" means no prescription: a health-status message
							// and an unsigned block are shown instead. Otherwise all four JSON
							// lists must be set, and each entry must carry the keys read below. If
							// not, a NullPointerException or JSONException ends the report.
							if(!prescriptionId.equals("null")){
							
							Paragraph presCc = new Paragraph("C/C:", FontFactory.getFont("Times-Bold", 10));
							presCc.setIndentationLeft(10f);
							cell.addElement(presCc);	
							
							Paragraph presCcVal = new Paragraph(" ", FontFactory.getFont("Times-Bold", 10));
							presCcVal.setIndentationLeft(10f);
							
								for(int i=0;i<ccInfoList.length();i++){
							 		 
									 JSONObject sites = ccInfoList.getJSONObject(i);										 
									 
									 ccName = sites.getString("cc_name");
									 
									 presCcVal.add(new Chunk(" \u00bb "+ccName));
								 
								}
								// Extra symptoms are appended once, after every listed complaint,
								// with the same » marker.
								presCcVal.add(" \u00bb "+extraSymptomVal);
							
							Paragraph presRxLine = new Paragraph("-------------------------------------------------------------------------------------------------", FontFactory.getFont("Times-Bold", 10));
							presRxLine.setIndentationLeft(10f);
							
							cell.addElement(presCcVal);	
							cell.addElement(presRxLine);
							
							Paragraph presRx = new Paragraph("Rx", FontFactory.getFont("Times-Bold", 10));
							presRx.setSpacingAfter(10f);
							presRx.setIndentationLeft(10f);
							cell.addElement(presRx);	
							
							int i;	
							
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
									
									// Numbering starts at 1. Type "Tab", name "X" and size "500mg"
									// print "1) Tab. X 500mg". The next line reads dose,
									// instruction, then "( 7 days )" from duration and unit.
									Paragraph presRxVal = new Paragraph((i+1)+") "+drugType+". "+drugName+" "+drugSize,FontFactory.getFont("Times-Bold", 10));
									presRxVal.setIndentationLeft(10f);
									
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
							
							Paragraph presAdviceVal = new Paragraph();							
								presAdviceVal.setIndentationLeft(10f);
								// The font is set on the paragraph before any chunk is added, so
								// the advice chunks, which carry no font of their own, take the
								// Bengali font.
								presAdviceVal.setFont(customBangla);
								presAdviceVal.setSpacingAfter(40f);
							
							for(i=0;i<adviceInfoList.length();i++){
						 		 
								 JSONObject sites = adviceInfoList.getJSONObject(i);										 
								 
								 adviceBn = sites.getString("advice_bn");							
								 
								 presAdviceVal.add(new Chunk(" \u00bb "+adviceBn));
								Log.e(adviceBn,"Bangla");
							}
							String foreignText = adviceBn;
							
							  String response = StringEscapeUtils.escapeJava(foreignText);
							  Log.e(adviceBn,"Bangla");
							  StringBuilder str = new StringBuilder(response);
							   System.out.println("string = " + str);
							  str.insert(0, '"');
							  // Not required by the layout; this escaped copy of the last advice
							  // is used only in the logs above.
							  str.insert(str.length() - 1, '"');
							  Log.e(str.toString(),"Bangla");
							  str.toString();
							  presAdviceVal.add(new Chunk(" \u00bb \u09a6\u09c1\u09b6\u09cd\u099a\u09bf\u09a8\u09cd\u09a4\u09be"));
							
							cell.addElement(presAdviceVal);	
							
							Paragraph presTest = new Paragraph("Test:", FontFactory.getFont("Times-Bold", 10));
							presTest.setIndentationLeft(10f);
							
							Paragraph presTestVal = new Paragraph(" ", FontFactory.getFont("Times-Bold", 10));
							presTestVal.setIndentationLeft(10f);
							
							for(i=0;i<testInfoList.length();i++){
						 		 
								 JSONObject sites = testInfoList.getJSONObject(i);										 
								 
								 testName = sites.getString("test_name");
								 
								 presTestVal.add(new Chunk(" \u00bb "+testName));
							 
							}
							
							cell.addElement(presTest);	
							cell.addElement(presTestVal);	
						
							}else{
								
								// "1" and "2" print congratulation messages. "3" and any other
								// value, including an unknown one, print the same request to
								// consult a doctor.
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
							
							presTable.addCell(cell);
							
							// dr info
							PdfPTable drInfoTable= new PdfPTable(1);						
							drInfoTable.setWidthPercentage(100);
							cell = new PdfPCell();							
							cell.setFixedHeight(90f);
							
							 // Today's date in the device's default time zone, written as
							 // yyyy-MM-dd.
							 SimpleDateFormat fDate=new SimpleDateFormat("yyyy-MM-dd");
							 currentDatePres=fDate.format(new Date());
							
							// Without a prescription the block shows a blank signature line and
							// today's date. With one, it shows the doctor's details and the
							// prescription's creation date.
							if(prescriptionId.equals("null")){
							Paragraph drparainfo = new Paragraph("\n---------------\nSignature",FontFactory.getFont("Times-Bold", 10));
							cell.addElement(drparainfo);
							
							Paragraph drparaDate = new Paragraph("Date:"+currentDatePres,FontFactory.getFont("Times-Bold", 10));
							cell.addElement(drparaDate);
							
							 Paragraph drparaCell = new Paragraph("Cell: 00000-000000 (10AM-6PM) ",FontFactory.getFont("Times-Bold", 10));
							cell.addElement(drparaCell);
							
							}else{
								 // dr_sign_image is not set in this method and must be assigned
								 // before it runs on the prescription path.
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
							
							presTableCell.addElement(presTable);
							presTableCell.addElement(drInfoTable);
							 
							foterTable.addCell(presTableCell);
							 // Width percentage is read only when the table is laid out at
							 // doc.add, so setting it after the cells are added still applies.
							 foterTable.setWidthPercentage(100);
							
							// Tables are added in page order: header, title, patient row, then the
							// two-column body.
							doc.add(titletable); 
							doc.add(registrationTex);
							
							doc.add(infoTable);		
							doc.add(foterTable);
							
								 // close finishes the PDF in fOut. The toast runs only when every
								 // step above has succeeded.
								 doc.close();
							  
							  Toast.makeText(getApplicationContext(),    "Created PDF of Prescription", Toast.LENGTH_LONG).show();
			      
			    } catch (DocumentException de) {    
			     Log.e("PDFCreator", "DocumentException:" + de);    
			    } catch (IOException e) {    
			    Log.e("PDFCreator", "ioException:" + e);    
			    }
			    finally {    
			    // This also closes the document on the DocumentException and IOException paths,
			    // after the error has been logged.
			    doc.close();    
			    }    
			   } catch (Exception e) {    
			    e.printStackTrace();    
			   }    
	  }
	
	// Draws a rounded border around a one-column table.
	class RoundRectangle1 implements PdfPTableEvent {       
        @Override
        public void tableLayout(PdfPTable table, float[][] widths,
                                float[] heights, int headerRows, int rowStart,
                                PdfContentByte[] canvases) {
            // This is the one-column form: widths[0][1] is the right edge. Only presTable uses it.
            PdfContentByte cb = canvases[2];
            cb.roundRectangle(
                    widths[0][0],
                    heights[heights.length - 1]-1,
                    widths[0][1]-widths[0][0]-1f,
                    heights[0] - heights[heights.length - 1]-1,
                    4);
            cb.stroke();
        }
    } 
	
	// Draws a rounded border around a three-column table.
	class RoundRectangle implements PdfPTableEvent {       
        @Override
        public void tableLayout(PdfPTable table, float[][] widths,
                                float[] heights, int headerRows, int rowStart,
                                PdfContentByte[] canvases) {
            // Index 2 is iText's line canvas. It lies above cell backgrounds and below the text
            // canvas, so the border never covers the cell text.
            PdfContentByte cb = canvases[2];
            // The arguments are left x, bottom y, width, height and corner radius 4. With edges 10
            // and 110 and rows from y 700 down to 670, it draws from (10,669), 99 wide and 29
            // tall.
            cb.roundRectangle(
                    widths[0][0],
                    heights[heights.length - 1]-1,
                    widths[0][3]-widths[0][0]-1f,
                    heights[0] - heights[heights.length - 1]-1,
                    4);
            cb.stroke();
            
        }
    } 

}
