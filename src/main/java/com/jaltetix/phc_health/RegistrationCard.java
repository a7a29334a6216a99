/*
 * Shows a registered client's details on screen with a Codabar barcode of the registration number,
 * and can export the same details as an A4 PDF registration card in external storage.
 * userValueAssign loads the client's values from SharedPref into string fields, and both the
 * on-screen text and createPDF read those fields, so it has to run before either. printAsPdf
 * writes the card through createPDF, then looks up the same file through getPdfFile and offers it
 * to any installed PDF viewer. The remaining click handlers start another screen and finish this
 * one, so Back does not return here.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.RegistrationItem;
import com.jaltetix.phc_health.utils.SharedPref;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.itextpdf.text.BaseColor;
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
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class RegistrationCard extends Activity {

	Button home, preview, submit, profile;
	final Context context = this;
	TextView regTv, nameTv, ageTv, sexTv, phnTv, dobTv;
	/**
	 * One cell reference is reused while createPDF builds the card: each new PdfPCell replaces it
	 * only after the previous cell has been added to its table.
	 */
	private PdfPCell cell;
	ImageView barcodeView;
	/**
	 * Built in createPDF from the registration number and placed in the third cell of the first
	 * body row.
	 */
	private Image  barcode_image;
	/**
	 * Holds the login_logo drawable as an iText image, shown in the left cell of the card's title
	 * row.
	 */
	private Image bgImage;
	boolean hasNoValue = false;
	BaseColor myColor2 = WebColors.getRGBColor("#FF0000");
	BaseColor myColor1 = WebColors.getRGBColor("#FFFF00");
	RegistrationItem oldSubject;
	/**
	 * Filled by userValueAssign and shared by the on-screen labels, the PDF card, the PDF file
	 * name and the survey extra.
	 */
	String dobVal, regNoVal, fullNameVal, updateChkDate, ageVal, sexVal,
			addressVal, mobileVal, message, registrarVal;
	int success = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_registration_card);

		// Must come before the views are filled: the labels and the sex check below read fields
		// that are still null until this call.
		userValueAssign();

		regTv = (TextView) findViewById(R.id.regTextView);
		nameTv = (TextView) findViewById(R.id.nameTextView);
		ageTv = (TextView) findViewById(R.id.ageTextView);
		sexTv = (TextView) findViewById(R.id.sexTextView);
		phnTv = (TextView) findViewById(R.id.phoneTextView);
		dobTv = (TextView) findViewById(R.id.dobTextView);
		barcodeView = (ImageView) findViewById(R.id.barcodeView);

		regTv.setText("Registration No : " + regNoVal);
		nameTv.setText("Name : " + fullNameVal);
		ageTv.setText("Age : " + ageVal);
		phnTv.setText("Mobile : " + mobileVal);
		dobTv.setText("Birthday : " + dobVal);
		// Only an exact lowercase "m" shows Male; any other value, including "M" or an empty
		// string, shows Female.
		if (sexVal.equals("m")) {
			sexTv.setText("Sex : Male");
		} else {
			sexTv.setText(" Sex :Female");
		}
		String text = regNoVal;
		Log.e("barcode test", regNoVal);
		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		BitMatrix bitMatrix;
		// A WriterException, or the IllegalArgumentException Codabar throws for letters, is only
		// logged, so the screen still opens when the registration number cannot be encoded.
		try {
			// The width and height are requested pixel sizes for the bitmap, not a fixed module
			// count.
			bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.CODABAR,
					400, 200);
			BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
			barcodeView.setImageBitmap(barcodeEncoder.createBitmap(bitMatrix));
		} catch (WriterException | IllegalArgumentException e1) {
			e1.printStackTrace();
		}
	}

	private void userValueAssign() {
		regNoVal = SharedPref.getRegNo(context);
		fullNameVal = SharedPref.getFullName(context);
		sexVal = SharedPref.getSex(context);
		dobVal = SharedPref.getDob(context);

		// Calculate year, month, Date part of client’s age
		int yearPart = Integer.valueOf(dobVal.substring(0, 4));
		// The birth date is read as yyyy-MM-dd by fixed positions, e.g. "1990-07-15" gives 1990, 7
		// and 15; a shorter string or non-digits there throw and stop onCreate.
		int monthPart = Integer.valueOf(dobVal.substring(5, 7));
		int datePart = Integer.valueOf(dobVal.substring(8, 10));
		ageVal = FileManager.calculateAge(yearPart, monthPart, datePart);
		addressVal = SharedPref.getAddress(context);
		mobileVal = SharedPref.getMobile(context);
		registrarVal = SharedPref.getRegistrar(context);
		// Turns a stored value such as "HEALTH_WORKER" into "health worker", and
		// WordUtils.capitalize then upper-cases each word's first letter, giving "Health Worker"
		// for the card's Prepared By line.
		registrarVal = registrarVal.replaceAll("_", " ").toLowerCase();
		registrarVal = WordUtils.capitalize(registrarVal);
		Log.e("regvalo Uper", registrarVal);

	}

	/**
	 * Any failure is logged or printed inside this method rather than passed to the caller, so the
	 * only sign of success is the toast and the file on disk.
	 */
	public void createPDF() throws FileNotFoundException, DocumentException {
		// A4 page with 10-point margins on every side.
		Document doc = new Document(PageSize.A4, 10, 10, 10, 10);

		try {

			File file = getPdfFile();
			FileOutputStream fOut = new FileOutputStream(file);
			PdfWriter.getInstance(doc, fOut);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String currentDate = sdf.format(new Date());

			doc.open();

			PdfPTable pt = new PdfPTable(2);
			pt.setWidthPercentage(100);
			float[] fl = { 20f, 45f };
			pt.setWidths(fl);
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);

			// iText's Image.getInstance takes encoded bytes, so the logo bitmap is re-encoded as
			// PNG; PNG is lossless, so the quality argument has no effect.
			Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.login_logo)).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] bitmapdata = stream.toByteArray();

			String text = regNoVal;
			Log.e("barcode test", regNoVal);
			MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

			// Unlike in onCreate, an encoding failure here falls through to the outer catch and
			// ends the whole card build.
			BitMatrix bitMatrix = multiFormatWriter.encode(text,
					BarcodeFormat.CODABAR, 20, 40);
			BarcodeEncoder btc = new BarcodeEncoder();
			Bitmap barcodebit = btc.createBitmap(bitMatrix);

			ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
			barcodebit.compress(Bitmap.CompressFormat.PNG, 50, stream2);
			barcode_image = Image.getInstance(stream2.toByteArray());
			barcode_image.setAbsolutePosition(450, 642);

			try {
				bgImage = Image.getInstance(bitmapdata);
				bgImage.setAbsolutePosition(450, 642);
				// Two columns in a 2:5 ratio: the logo gets 2/7 of the page width and the header
				// text gets 5/7.
				PdfPTable titletable = new PdfPTable(2);
				titletable.setWidths(new int[] { 2, 5 });

				cell = new PdfPCell(new Phrase());
				// setBorderWidth sets all four sides and the following calls override each side,
				// so the 3 never shows; the right side is 0 so no line divides the logo from the
				// header text.
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(1);
				cell.setBorderWidthBottom(1);
				cell.addElement(bgImage);
				cell.setPaddingLeft(10);
				cell.setPaddingTop(5);
				cell.setPaddingBottom(5);
				// The fixed 90-point height sets the header row height whatever the logo's size.
				cell.setFixedHeight(90);
				titletable.addCell(cell);
				titletable.setWidthPercentage(100);

				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(1);
				cell.setBorderWidthBottom(1);

				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				// The four header paragraphs are stacked in one right-hand cell in the order they
				// are added below.
				Paragraph header_title = new Paragraph(
						"GramHealth:Portable Health Clinic", FontFactory.getFont(
								"Times-Bold", 16));
				header_title.setIndentationRight(5);
				// The header lines sit against the right edge, 5 points in.
				header_title.setAlignment(Element.ALIGN_RIGHT);

				Paragraph header_title1 = new Paragraph(
						"Example Health Center", FontFactory.getFont(
								"Times", 12));
				header_title1.setAlignment(Element.ALIGN_RIGHT);

				header_title1.setIndentationRight(5);

				Paragraph header_title2 = new Paragraph(
						"1F,Example Building,Sample Road,Example City-0000",
						FontFactory.getFont("Times", 12));
				header_title2.setAlignment(Element.ALIGN_RIGHT);
				header_title2.setIndentationRight(5);

				Paragraph header_title3 = new Paragraph("00000000000",
						FontFactory.getFont("Times", 12));
				header_title3.setAlignment(Element.ALIGN_RIGHT);
				header_title3.setIndentationRight(5);

				cell.addElement(header_title);
				cell.addElement(header_title1);
				cell.addElement(header_title2);
				cell.addElement(header_title3);

				titletable.addCell(cell);
				titletable.setWidthPercentage(100);

				// registration text

				PdfPTable registrationTex = new PdfPTable(1);

				cell = new PdfPCell(new Phrase("Registration Card",
						FontFactory.getFont("Times-Bold", 16)));
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(1);
				// The top border is 0 because the title row above already draws a line there.
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(1);
				cell.setFixedHeight(45);
				cell.setPaddingTop(10);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				registrationTex.addCell(cell);
				registrationTex.setWidthPercentage(100);

				// body row 1

				PdfPTable registrationBody = new PdfPTable(3);
				// Every body row uses the same 6:6:5 widths so their columns line up; of 17 parts,
				// the third column gets 5, about 29% of the width.
				registrationBody.setWidths(new int[] { 6, 6, 5 });

				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setPaddingLeft(4);
				Phrase pid = new Phrase("",
						FontFactory.getFont("Times", 15));
				pid.add("Patient ID: " + regNoVal);
				cell.addElement(pid);
				registrationBody.addCell(cell);
				registrationBody.setWidthPercentage(100);
				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setPaddingLeft(5);
				Phrase gender = new Phrase("",
						FontFactory.getFont("Times", 15));
				if (sexVal.equals("m")) {

					gender.add("Gender:  Male");
				} else {
					gender.add("Gender:  Female");

				}

				cell.addElement(gender);

				registrationBody.addCell(cell);
				registrationBody.setWidthPercentage(100);
				cell = new PdfPCell();
				// Only the right side is drawn here, closing the card's outer edge next to the
				// barcode.
				cell.setBorderWidth(0);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setFixedHeight(40);
				cell.setPaddingLeft(15);

				// setImage makes the barcode the cell's content in place of text, inside the fixed
				// 40-point height.
				cell.setImage(barcode_image);
				registrationBody.addCell(cell);
				registrationBody.setWidthPercentage(100);
				// body row 2

				PdfPTable registrationBody2 = new PdfPTable(3);
				registrationBody2.setWidths(new int[] { 6, 6, 5 });

				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setPaddingLeft(4);
				Phrase pname = new Phrase("",
						FontFactory.getFont("Times", 15));
				pname.add("Patient Name: " + fullNameVal);
				cell.addElement(pname);
				registrationBody2.addCell(cell);
				registrationBody2.setWidthPercentage(100);
				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setPaddingLeft(14);
				Phrase registrationFee = new Phrase("",
						FontFactory.getFont("Times", 15));
				registrationFee.add("Registration Fee:  ");
				// The fee label has no amount after it, leaving space to write one on the printed
				// card.
				cell.addElement(registrationFee);

				registrationBody2.addCell(cell);
				registrationBody2.setWidthPercentage(100);
				cell = new PdfPCell();
				cell.setBorderWidth(0);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setFixedHeight(40);
				Phrase blank = new Phrase("",
						FontFactory.getFont("Times", 15));
				// A blank phrase keeps the row's third cell in place, with only its right border
				// showing.
				blank.add("  ");
				cell.addElement(blank);
				registrationBody2.addCell(cell);
				registrationBody2.setWidthPercentage(100);

				// body row 3

				PdfPTable registrationBody3 = new PdfPTable(3);
				registrationBody3.setWidths(new int[] { 6, 6, 5 });

				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setPaddingLeft(4);
				Phrase dob = new Phrase("",
						FontFactory.getFont("Times", 15));
				dob.add("Date of Birth: " + dobVal);
				cell.addElement(dob);
				registrationBody3.addCell(cell);
				registrationBody3.setWidthPercentage(100);
				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);

				Phrase registrationDate = new Phrase("",
						FontFactory.getFont("Times", 15));
				// The registration date is the day the PDF is generated, formatted as yyyy-MM-dd.
				registrationDate.add("Ragistration Date: " + currentDate);
				cell.addElement(registrationDate);

				registrationBody3.addCell(cell);
				registrationBody3.setWidthPercentage(100);
				cell = new PdfPCell();
				cell.setBorderWidth(0);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setFixedHeight(40);
				cell.setPaddingLeft(15);
				Phrase mobileNo = new Phrase("",
						FontFactory.getFont("Times", 15));
				mobileNo.add("Mobile: " + mobileVal);
				cell.addElement(mobileNo);
				registrationBody3.addCell(cell);
				registrationBody3.setWidthPercentage(100);

				PdfPTable foterTable = new PdfPTable(2);
				// A 6:2 split gives Prepared By 75% of the width and the signature box 25%.
				foterTable.setWidths(new int[] { 6, 2 });
				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(1);
				cell.setBorderWidthBottom(1);
				cell.setFixedHeight(40);
				cell.setPaddingTop(17);
				cell.setPaddingLeft(4);
				Phrase preparedBy = new Phrase("",
						FontFactory.getFont("Times", 15));
				preparedBy.add("Prepared By: " + registrarVal);
				cell.addElement(preparedBy);

				foterTable.addCell(cell);
				foterTable.setWidthPercentage(100);
				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(1);
				cell.setBorderWidthBottom(1);
				// This cell's 50-point height is taller than its neighbour's 40, so it sets the
				// footer row's height.
				cell.setFixedHeight(50);
				cell.setPaddingTop(17);
				cell.setPaddingLeft(4);
				Phrase authorizeSign = new Phrase("",
						FontFactory.getFont("Times", 15));
				authorizeSign.add("Authorised Signature");
				cell.addElement(authorizeSign);
				foterTable.addCell(cell);

				foterTable.setWidthPercentage(100);

				// The order of these adds is the top-to-bottom order of the rows on the page.
				doc.add(titletable);
				doc.add(registrationTex);
				doc.add(registrationBody);
				doc.add(registrationBody2);
				doc.add(registrationBody3);
				doc.add(foterTable);

				// Closing writes the PDF to the file; the finally block also closes the document
				// when a step above fails, and iText ignores a second close call.
				doc.close();

				Toast.makeText(getApplicationContext(), "created PDF",
						Toast.LENGTH_LONG).show();
			} catch (DocumentException de) {
				Log.e("PDFCreator", "DocumentException:" + de);
			} catch (IOException e) {
				Log.e("PDFCreator", "ioException:" + e);
			} finally {
				doc.close();

			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the card, then opens it through a chooser. If no file exists at the expected path, it
	 * shows a toast instead.
	 */
	public void printAsPdf() {

		try {
			createPDF();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		File getfile;
		try {
			// The path is rebuilt from fullNameVal the same way createPDF built it, so it points
			// at the file just written.
			getfile = getPdfFile();
		} catch (IOException e) {
			e.printStackTrace();
			getfile = null;
		}

		// A null result means the name failed the path check; a missing file means createPDF
		// failed before creating it.
		if (getfile != null && getfile.exists()) {

			String type = "application/pdf";
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri data = Uri.fromFile(getfile);
			intent.setDataAndType(data, type);
			Intent in = Intent.createChooser(intent, "Complete Action Using");
			 PackageManager packageManager = getPackageManager();
			// Checking that some activity can handle the chooser before startActivity avoids an
			// ActivityNotFoundException when no app is found.
			List<ResolveInfo> list = packageManager.queryIntentActivities(in, 0);
			boolean isSafe = list.size() > 0;
			if(isSafe)
	            {
	                startActivity (in);
	            }
	            else
	            {
	            	Toast.makeText(this, "No application available to open this file", Toast.LENGTH_LONG)
                    .show();
	            }
				
		} else {
			Toast.makeText(this, "Health data isn't saved yet!",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * The file is named after the client, e.g. "Client One" gives Client One.pdf in the external
	 * storage root; a null name becomes null.pdf through string concatenation.
	 */
	private File getPdfFile() throws IOException {
		File baseDir = Environment.getExternalStorageDirectory();
		File file = new File(baseDir, fullNameVal + ".pdf");
		String basePath = baseDir.getCanonicalPath();
		// Canonical paths resolve parts such as "..", so a name like "../x" ends up outside the
		// base directory and is rejected. The added separator also keeps a sibling directory whose
		// name begins with the base path from passing the prefix test.
		if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
			throw new IOException("Invalid file name: " + fullNameVal);
		}
		return file;
	}

	public void showHome(View v) {
		// Reloads the client values from SharedPref before switching to CheckupMainActivity.
		userValueAssign();
		Intent showHome = new Intent(context, CheckupMainActivity.class);
		startActivity(showHome);
		finish();
	}

	public void print(View v) {

		printAsPdf();
	}

	public void checkupHome(View v) {
		Intent startCheckup = new Intent(context, CheckUpHome.class);
		startActivity(startCheckup);
		finish();
	}

	public void surveyHome(View v) {
		Intent startSurvey = new Intent(context, SurveyActivity.class);
		// The survey screen receives the registration number under the "barcode" extra key.
		startSurvey.putExtra("barcode", regNoVal);
		startActivity(startSurvey);
		Log.d("Qans", "UserRegistration No:" + regNoVal);
		Log.d("Qans", "UserRegistration No in Bytes:" + regNoVal.getBytes());
		finish();
	}
}
