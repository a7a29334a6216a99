/*
 * Drives the appointment, checkup-history and prescription-PDF screens under Robolectric against a
 * live API, mixing direct HTTP calls that create data with clicks on real activities. Before each
 * test, Screen.waitForServer is called. Most tests create their own member or request through
 * post, and the barcode or request id it returns feeds the later UI steps; the seeded barcode
 * 1000000001 is used wherever fixed stored content is checked. UI steps chain screens by clicking
 * a view, taking the activity it started through Screen.follow, and polling with Screen.idleUntil
 * until asynchronous loads settle. The row helpers find an item by its data and lay out the
 * RecyclerView to reach its view, while prescription sets SharedPref state, runs the generator and
 * returns the PDF's text plus its image sizes for substring checks.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jaltetix.phc_health.model.Appointment;
import com.jaltetix.phc_health.model.CheckupData;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-A4 and P1: appointments of patient, staff and doctor, checkup and Covid history, the prescription PDF. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /**
     * Base URL that post and covid prefix to every API path.
     */
    private static final String API = "https://health-api.example/";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A base-36 rendering of System.nanoTime, taken when JUnit creates the instance for each test,
     * so complaints and sign-up emails differ from run to run and a list search by complaint
     * matches only this test's request.
     */
    private final String unique = Long.toString(System.nanoTime(), 36);

    @Before
    public void serverUp() {
        Screen.waitForServer();
    }

    // ------------------------------------------------------------ A1-A3 appointments

    @Test
    public void patientRequestsAnAppointmentSeesItListedAndOpensViewPrescription() throws Exception {
        // A freshly signed-up member has no appointments, so the list is expected to open with the
        // empty title.
        String patient = newMember("Salma Khatun");
        Activity dashboard = dashboard(PatientDashboardActivity.class, patient, "Salma Khatun");
        dashboard.findViewById(R.id.layoutDoctorAppointment).performClick();
        AppointmentListActivity empty = (AppointmentListActivity) Screen.follow(dashboard);
        // Waits until no dialog remains, which lets the list load finish before its toolbar title
        // is read.
        Screen.idleUntil(() -> Screen.dialog() == null);
        assertEquals("No Appointment!", empty.toolbar.getTitle().toString());

        empty.findViewById(R.id.addNewAppointment).performClick();
        // Adding a request closes the empty list instead of stacking the form on top of it.
        assertTrue(empty.isFinishing());
        DoctorAppointmentActivity form = (DoctorAppointmentActivity) Screen.follow(empty);
        form.findViewById(R.id.buttonAppointment).performClick();
        // An empty form is rejected with the custom toast layout, which is why customToast is used
        // rather than the plain toast text.
        assertEquals("Please fillup all the information!", customToast());

        String complaint = "Back pain " + unique;
        ((EditText) form.findViewById(R.id.editTextProblemDetail)).setText(complaint);
        form.findViewById(R.id.buttonSetPreferredDateTime).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        // 14:30 on a day three days ahead; in 12-hour form 14:30 becomes 02:30 PM, giving the
        // expected text built on the next line.
        Screen.pickDateTime(day, 14, 30);
        String shown = new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()) + " 02:30 PM";
        assertEquals(shown, text(form, R.id.editTextAppointmentDateTime));
        // Clears the earlier toast so the next assertion reads only the toast from this click.
        ShadowToast.reset();
        form.findViewById(R.id.buttonAppointment).performClick(); // no priority chosen yet
        // Without a priority the form must reject the request before any network call, so no
        // progress dialog is open.
        assertFalse(form.progressDialog.isShowing());
        assertEquals("Please fillup all the information!", customToast());

        form.findViewById(R.id.radioMedium).performClick();
        form.findViewById(R.id.buttonAppointment).performClick();
        Screen.idleUntil(form::isFinishing);
        assertEquals("Appointment request submitted successfully", customToast());
        AppointmentListActivity list = (AppointmentListActivity) Screen.follow(form);
        // The list opened after submitting must hold exactly the one new request.
        Screen.idleUntil(() -> list.appointmentList.size() == 1);
        View row = row(list, complaint);
        assertEquals("Proposed Time: " + shown, text(row, R.id.textViewAppointmentDate));
        assertEquals("Priority: Medium", text(row, R.id.textViewAppointmentPriority));
        assertEquals("Status: Pending", text(row, R.id.textViewStatus));
        // A patient's own list hides the patient-name line, unlike the staff and doctor lists.
        assertEquals(View.GONE, row.findViewById(R.id.textViewAppointmentPatient).getVisibility());

        // The same button id serves every role; for a patient its label is View Prescription.
        Button view = row.findViewById(R.id.buttonAssign);
        assertEquals("View Prescription", view.getText().toString());
        view.performClick();
        assertTrue(list.isFinishing());
        assertEquals(ViewPrescriptionActivity.class, Screen.follow(list).getClass());
    }

    @Test
    public void staffAssignsADoctorAndTheRequestMovesToThatDoctorsList() throws Exception {
        String complaint = "Chest pain " + unique;
        // Priority "1" is expected to load as the Urgent radio, and the stored time 2030-01-15
        // 09:45:00 to display as 15/01/2030 09:45 AM.
        request(newMember("Jamal Uddin"), complaint, "1", "2030-01-15 09:45:00");
        CheckupMainActivity home = staffHome("staff1");
        AppointmentListActivity list = staffList(home, complaint);
        View row = row(list, complaint);
        assertEquals("Patient: Jamal Uddin", text(row, R.id.textViewAppointmentPatient));
        row.findViewById(R.id.buttonAssign).performClick();
        assertTrue(list.isFinishing());

        DoctorAppointmentActivity form = (DoctorAppointmentActivity) Screen.follow(list);
        // The form fills in asynchronously, and the button label changes to Assign Doctor only
        // once the request has loaded, so the test waits for that.
        Screen.idleUntil(() -> text(form, R.id.buttonAppointment).equals("Assign Doctor"));
        assertEquals(complaint, text(form, R.id.editTextProblemDetail));
        // For staff the complaint is read-only; only the doctor can be chosen.
        assertFalse(form.findViewById(R.id.editTextProblemDetail).isEnabled());
        assertTrue(((RadioButton) form.findViewById(R.id.radioUrgent)).isChecked());
        assertEquals("15/01/2030 09:45 AM", text(form, R.id.editTextAppointmentDateTime));

        form.findViewById(R.id.buttonSetDoctor).performClick();
        AlertDialog pick = (AlertDialog) Screen.dialog();
        ListAdapter doctors = pick.getListView().getAdapter();
        int doctor = 0;
        while (!doctors.getItem(doctor).equals("Nusrat Jahan")) doctor++;
        pick.getListView().performItemClick(null, doctor, doctor);
        // Picking a doctor opens a second dialog, so the test waits for a dialog other than the
        // picker and confirms it with its positive button.
        Screen.idleUntil(() -> Screen.dialog() != pick);
        ((AlertDialog) Screen.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Nusrat Jahan", text(form, R.id.editTextDoctorName));

        form.findViewById(R.id.buttonAppointment).performClick();
        Screen.idleUntil(form::isFinishing);
        assertEquals("Assigned Doctor Successfully", customToast());

        home.findViewById(R.id.cardViewProcessAppointment).performClick();
        AppointmentListActivity again = (AppointmentListActivity) Screen.follow(home);
        Screen.idleUntil(() -> Screen.dialog() == null);
        // Once assigned, the request must no longer appear in the staff's pending list.
        for (Appointment a : again.appointmentList) assertFalse(complaint.equals(a.getProblemDetail()));
        // Opened directly with the doctor's extras to check that the request now shows in that
        // doctor's list as Assigned.
        AppointmentListActivity doctors1 = Screen.open(AppointmentListActivity.class,
                new Intent().putExtra("isDoctor", true).putExtra("username", "doctor1"));
        Screen.idleUntil(() -> find(doctors1, complaint) >= 0);
        assertEquals("Status: Assigned", text(row(doctors1, complaint), R.id.textViewStatus));
    }

    @Test
    public void staffScreenWithNoDoctorsStaysARequestForm() throws Exception {
        // Uses a staff username made up per run; with it the form is expected to stay a plain
        // request form with no doctor picker and no loaded complaint.
        String complaint = "Cough " + unique;
        request(newMember("Ayesha Akter"), complaint, "2", "2030-02-01 10:00:00");
        AppointmentListActivity list = staffList(staffHome("worker-" + unique), complaint);
        row(list, complaint).findViewById(R.id.buttonAssign).performClick();

        DoctorAppointmentActivity form = (DoctorAppointmentActivity) Screen.follow(list);
        Screen.idleUntil(() -> Screen.dialog() == null);
        assertEquals("Request Appointment", text(form, R.id.buttonAppointment));
        assertEquals(View.GONE, form.findViewById(R.id.layoutSelectDoctor).getVisibility());
        assertEquals("", text(form, R.id.editTextProblemDetail));
    }

    @Test
    public void doctorSeesTheAssignedAppointmentAndOpensCreatePrescription() throws Exception {
        String complaint = "Fever " + unique;
        // Priority "3" is expected to show as Low, and 16:15 as 04:15 PM.
        String id = request(newMember("Rafiq Islam"), complaint, "3", "2030-03-05 16:15:00");
        // The doctor is assigned through the API instead of the UI, so this test checks only the
        // doctor's side.
        JSONObject assigned = post("apiv2/doctor_appointment_assign_doctor", "apikey", "YOUR_API_KEY",
                "username", "staff1", "request_id", id, "doctor_username", "doctor1");
        assertEquals(1, assigned.getInt("success"));

        Activity dashboard = dashboard(DoctorDashboardActivity.class, "doctor1", "Nusrat Jahan");
        dashboard.findViewById(R.id.cardViewDoctorAppointment).performClick();
        AppointmentListActivity list = (AppointmentListActivity) Screen.follow(dashboard);
        Screen.idleUntil(() -> find(list, complaint) >= 0);
        View row = row(list, complaint);
        assertEquals("Patient: Rafiq Islam", text(row, R.id.textViewAppointmentPatient));
        assertEquals("Priority: Low", text(row, R.id.textViewAppointmentPriority));
        assertEquals("Status: Assigned", text(row, R.id.textViewStatus));
        assertEquals("Proposed Time: 05/03/2030 04:15 PM", text(row, R.id.textViewAppointmentDate));

        Button create = row.findViewById(R.id.buttonAssign);
        // For a doctor the shared row button becomes Create Prescription.
        assertEquals("Create Prescription", create.getText().toString());
        create.performClick();
        assertTrue(list.isFinishing());
        assertEquals(PrescriptionWritingActivity.class, Screen.follow(list).getClass());
    }

    @Test
    public void listsAndTheFormClosedOrTurnedWhileLoadingLeaveNoProgressUp() {
        // Each screen is opened with the extras it reads and then torn down while its first load
        // is still running.
        closedWhileLoading(AppointmentListActivity.class, new Intent().putExtra("isPatient", true).putExtra("username", "1000000001"));
        closedWhileLoading(CheckupHistoryActivity.class, new Intent().putExtra("username", "1000000001"));
        closedWhileLoading(DoctorAppointmentActivity.class, new Intent().putExtra("username", "staff1").putExtra("appointmentData", "{}"));
    }

    private static void closedWhileLoading(Class<? extends Activity> type, Intent intent) {
        // Drives the activity through resume so its loading dialog is showing.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        // Keeps the dialog on screen now, so it can be checked after the activity is gone.
        Dialog loading = Screen.dialog();
        // Tearing the activity down must also dismiss that dialog; the activity's class name
        // labels any failure.
        screen.pause().stop().destroy();
        assertFalse(type.getSimpleName(), loading.isShowing());
    }

    // ------------------------------------------------------------ A4 histories

    @Test
    public void memberSeesTheStoredCheckupWithItsFace() throws Exception {
        Activity dashboard = dashboard(PatientDashboardActivity.class, "1000000001", "Rahima Begum");
        dashboard.findViewById(R.id.cardCheckupHistory).performClick();
        CheckupHistoryActivity history = (CheckupHistoryActivity) Screen.follow(dashboard);
        // Waits for the asynchronous history load before searching its rows.
        Screen.idleUntil(() -> !history.checkupList.isEmpty());

        assertTrue(Screen.describe(history).contains("My Checkup History"));
        View row = historyRow(history, "2024-05-10 10:30:00");
        assertEquals("Basic Checkup", text(row, R.id.textViewCheckupReason));
        // The stored checkup's result is expected as the worried face drawable.
        assertEquals(R.drawable.worried, image(row));
    }

    @Test
    public void memberSeesTheirCovidAssessmentsWithTheirDots() throws Exception {
        String member = newMember("Kamal Hossain");
        // One assessment with no answers and one answering fever and fatigue, expected as green
        // and yellow dots respectively.
        covid(member, "2024-06-01 08:00:00");
        covid(member, "2024-06-02 08:00:00", "fever", "1", "fatigue", "1");
        Activity dashboard = dashboard(PatientDashboardActivity.class, member, "Kamal Hossain");
        dashboard.findViewById(R.id.cardCovidAssessment).performClick();
        CheckupHistoryActivity history = (CheckupHistoryActivity) Screen.follow(dashboard);
        // Both assessments of the new member must load before rows are searched.
        Screen.idleUntil(() -> history.checkupList.size() == 2);

        assertTrue(Screen.describe(history).contains("My COVID-19 Assessments"));
        View yellow = historyRow(history, "2024-06-02 08:00:00");
        assertEquals("Assessment by Self", text(yellow, R.id.textViewCheckupReason));
        assertEquals(R.drawable.large_yellow_dot, image(yellow));
        assertEquals(R.drawable.large_green_dot, image(historyRow(history, "2024-06-01 08:00:00")));
    }

    // ------------------------------------------------------------ P1 prescription PDF

    @Test
    public void prescriptionOfTheSeededCheckupIsWrittenAsColourEnglishPdfAndOpened() throws Exception {
        // Uses seeded checkup 1 of member 1000000001 with English selected, the default language
        // for this test.
        String pdf = prescription("1", "1000000001", "Rahima Begum");
        // Each fragment must appear in the extracted text; the last one is the extractor's marker
        // for a 120 by 40 image, i.e. the signature image.
        for (String part : new String[]{"Health Checkup Report And Prescription", "Patient Name : Rahima", "1000000001",
                "Headache", "Mild dizziness in the morning", "Amlodipine", "Paracetamol", "Take less salt",
                "Walk 30 minutes every day", "Lipid profile", "Serum creatinine", "Nusrat Jahan(MBBS, FCPS)",
                "BMDC Reg. No: A-45210", "Date:2024-05-10", "[image 120x40]"})
            assertTrue(part + " in\n" + pdf, pdf.contains(part));

        // After the PDF is written the app is expected to start a chooser wrapping a view intent.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, viewer.getAction());
        Intent view = viewer.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // In English the PDF is shared through the app's content provider, with a read grant for
        // the viewer.
        assertEquals("com.jaltetix.phc_health.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void checkupWithoutPrescriptionPrintsTheHealthMessage() throws Exception {
        String member = newMember("Hasan Ali");
        // The checkup API takes each field Base64-encoded; only height and overall status are
        // sent, with no prescription.
        JSONObject saved = post("api/phc_api/phc_android_checkupinfo_api", "barcode", b64(member),
                "checkup_date", b64("2024-07-01 09:00:00"), "height", b64("170"), "overall_health_status", b64("3"));
        assertEquals(1, saved.getInt("success"));
        // A new member has only this checkup, so entry 0 of the id list is its id.
        String id = post("api/phc_api/phc_android_checkup_id_list", "barcode", b64(member))
                .getJSONArray("checkup_id_info").getJSONObject(0).getString("checkup_id");

        String pdf = prescription(id, member, "Hasan Ali");
        assertTrue(pdf, pdf.contains("Your Health condition requires a doctors consultation."));
        assertTrue(pdf, pdf.contains("Please check with your doctor."));
        // Without a prescription there is no advice section and no signature image.
        assertFalse(pdf, pdf.contains("Advice:") || pdf.contains("[image 120x40]"));
    }

    @Test
    public void unknownCheckupShowsTheServersMessageAndWritesNoPdf() {
        patientChosen("1000000001", "Rahima Begum");
        // A checkup id the server does not know.
        Screen.open(PrescriptionWebView.class, new Intent().putExtra("Check Up Id", "999999"));
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No checkup found with id 999999!", ShadowToast.getTextOfLatestToast());
        // Checks the file name used in English mode, the one prescription expects when the
        // language is not 1.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Rahima Begum Prescription.pdf").exists());
    }

    @Test
    public void withBanglaChosenTheBanglaPdfCarriesTheAdviceAndTheDoctorsExtraAdvice() throws Exception {
        // Language selection 1 switches the app to Bangla for the rest of this test.
        SharedPref.setLangSelection(context, 1);
        String pdf = prescription("1", "1000000001", "Rahima Begum");
        for (String part : new String[]{"Patient Name : Rahima", "Amlodipine", "Lipid profile", "Nusrat Jahan", "[image 120x40]",
                "\u09b2\u09ac\u09a3 \u0995\u09ae \u0996\u09be\u09ac\u09c7\u09a8"})
            assertTrue(part + " in\n" + pdf, pdf.contains(part));
        // The advice line ends with the doctor's extra advice.
        assertTrue(pdf, Pattern.compile("\u09ae\u09be\u09aa\u09ac\u09c7\u09a8\\s+\u00bb\\s*Walk 30 minutes every day").matcher(pdf).find());
        // A particular Bangla phrase must not appear in this PDF.
        assertFalse(pdf, pdf.contains("\u09a6\u09c1\u09b6\u09cd\u099a\u09bf\u09a8\u09cd\u09a4\u09be"));
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // In Bangla mode the view intent is expected to carry a plain file Uri, with no space
        // before prescription in the name, unlike the provider Uri of the English test.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Rahima Begumprescription.pdf")),
                ((Intent) viewer.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }

    @Test
    public void banglaPdfOfAPrescriptionWithoutAdviceStillCarriesTheDoctorsExtraAdvice() throws Exception {
        SharedPref.setLangSelection(context, 1);
        // Seeded checkup 2 has a prescription without advice but with the doctor's extra advice.
        String pdf = prescription("2", "1000000001", "Rahima Begum");
        assertTrue(pdf, pdf.contains("Come back in two weeks"));
    }

    // ------------------------------------------------------------ helpers

    /** The staff member, the patient and the language as OldSubjectActivity leaves them before printing. */
    private void patientChosen(String barcode, String name) {
        // Logs in as staff1 and sets the patient's barcode, name, sex, age and registrar in
        // SharedPref, which PrescriptionWebView reads instead of intent extras.
        SharedPref.setLoginAndUser(context, "staff1", "staff123", "staff1@phc.example", "phc-staff1-7f3a9c", "1", "Karim Ahmed");
        SharedPref.setRegNo(context, barcode);
        SharedPref.setFullName(context, name);
        SharedPref.setSex(context, "f");
        SharedPref.setAge(context, "39");
        SharedPref.setRegistrar(context, "staff1");
    }

    /** Runs PrescriptionWebView for a checkup, with a chooser on the device; the text of the PDF written. */
    private String prescription(String checkupId, String barcode, String name) throws Exception {
        patientChosen(barcode, name);
        // Registers a chooser activity on the shadowed package manager so the app's chooser intent
        // resolves to an activity.
        IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
        chooser.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName system = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(system);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(system, chooser);

        Screen.open(PrescriptionWebView.class, new Intent().putExtra("Check Up Id", checkupId));
        // Done once a toast has appeared and no dialog remains, i.e. the generator has finished.
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && Screen.dialog() == null);
        assertEquals("Created PDF of Prescription", ShadowToast.getTextOfLatestToast());
        // The file name depends on language: for name "A B", language 1 gives "A
        // Bprescription.pdf", any other gives "A B Prescription.pdf".
        File pdf = new File(Environment.getExternalStorageDirectory(),
                name + (SharedPref.getSelectedLang(context) == 1 ? "prescription.pdf" : " Prescription.pdf"));
        assertTrue(pdf.exists());
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs from 1 through the page count
        // inclusive.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
            // Images are not part of the extracted text, so each image XObject in the page's
            // resources is appended as "[image WxH]" to let callers assert on image sizes.
            PdfDictionary images = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
            for (PdfName key : images.getKeys()) {
                PdfDictionary image = (PdfDictionary) PdfReader.getPdfObject(images.get(key));
                text.append("[image ").append(image.get(PdfName.WIDTH)).append('x').append(image.get(PdfName.HEIGHT)).append("]\n");
            }
        }
        // Closes the reader before returning the collected text.
        reader.close();
        return text.toString();
    }

    private Activity dashboard(Class<? extends Activity> type, String user, String name) throws Exception {
        // Builds the user_info JSON the dashboards receive as an extra, with gender "f" and an
        // email made from the username.
        JSONObject info = new JSONObject().put("username", user).put("fullname", name).put("gender", "f")
                .put("email", user + "@phc.example");
        return Screen.open(type, new Intent().putExtra("user_info", info.toString()));
    }

    private CheckupMainActivity staffHome(String user) {
        // Stores a staff login for the given user before the home screen opens, since that screen
        // gets an empty intent.
        SharedPref.setLoginAndUser(context, user, "secret", user + "@phc.example", "key-" + user, "1", "Health Worker");
        return Screen.open(CheckupMainActivity.class, new Intent());
    }

    private AppointmentListActivity staffList(CheckupMainActivity home, String complaint) {
        home.findViewById(R.id.cardViewProcessAppointment).performClick();
        AppointmentListActivity list = (AppointmentListActivity) Screen.follow(home);
        // Waits until the pending list contains this complaint before returning it.
        Screen.idleUntil(() -> find(list, complaint) >= 0);
        return list;
    }

    /**
     * Index of the first appointment whose complaint matches, or -1; callers wait for a
     * non-negative result before asking for the row.
     */
    private static int find(AppointmentListActivity list, String complaint) {
        for (int i = 0; i < list.appointmentList.size(); i++)
            if (list.appointmentList.get(i).getProblemDetail().equals(complaint)) return i;
        return -1;
    }

    private static View row(AppointmentListActivity list, String complaint) {
        return shown(list.recyclerView, find(list, complaint));
    }

    private static View historyRow(CheckupHistoryActivity history, String date) {
        int at = 0;
        for (CheckupData c : history.checkupList) {
            // Returns the first checkup whose date string matches exactly.
            if (c.getCheckupDate().equals(date)) return shown(history.recyclerView, at);
            at++;
        }
        // Fails the test when no checkup has that date.
        throw new AssertionError("no row of " + date);
    }

    /** The row at a position, scrolled into view and laid out. */
    private static View shown(RecyclerView recycler, int position) {
        // A row exists as a view only once it has been scrolled in and laid out, so the
        // RecyclerView is measured and laid out at a fixed 1080 by 1920.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // A null holder means the row was never bound, which is reported as a failure instead of a
        // NullPointerException.
        assertTrue("row " + position + " shown", holder != null);
        return holder.itemView;
    }

    private static int image(View row) {
        // Compares the result image by the drawable resource it was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.imageViewCheckupResult)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the last custom toast (FileManager.showAlertToast). */
    private static String customToast() {
        // The custom toast carries its own view, so its text is read from that view's TextView
        // instead of from the toast text.
        return text(ShadowToast.getLatestToast().getView(), R.id.textViewToast);
    }

    private static String b64(String value) {
        // NO_WRAP keeps the encoded value on one line with no trailing newline.
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    private static JSONObject post(String path, String... keyValues) {
        // Arguments are read as key, value pairs; an odd count fails on the last key.
        List<NameValuePair> params = new ArrayList<>();
        for (int i = 0; i < keyValues.length; i += 2) params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        // Goes through the app's own JSONparser with method "POST".
        return new JSONparser().makeHttpRequest(API + path, "POST", params);
    }

    private String newMember(String name) throws Exception {
        // The email joins the run-unique prefix with the name, spaces turned into dots, so
        // repeated sign-ups of one name do not collide.
        JSONObject signedUp = post("apiv2/member_sign_up", "fullname", name, "password", "pw",
                "email", unique + name.replace(' ', '.') + "@phc.example", "gender", "f");
        assertEquals(signedUp.toString(), 1, signedUp.getInt("success"));
        // The barcode returned serves as the member's username in later calls.
        return signedUp.getString("barcode");
    }

    private static String request(String patient, String complaint, String priority, String time) throws Exception {
        // Returns the request id that the direct assignment call needs.
        JSONObject sent = post("apiv2/doctor_appointment_request", "apikey", "YOUR_API_KEY", "username", patient,
                "problems_description", complaint, "priority", priority, "preferred_time", time);
        assertEquals(1, sent.getInt("success"));
        return sent.getString("request_id");
    }

    private static void covid(String member, String date, String... answers) throws Exception {
        // Sent as a JSON body, with each answer pair added as its own field.
        JSONObject body = new JSONObject().put("api_key", "YOUR_API_KEY").put("user_email", member).put("checkup_date", date);
        for (int i = 0; i < answers.length; i += 2) body.put(answers[i], answers[i + 1]);
        // Uses JSONparser's "POSTWITHAUTH" mode and requires a success value of 1.
        assertEquals(1, new JSONparser().makeHttpRequest(API + "apiv2/ghealth_covid_save_ans", "POSTWITHAUTH", body)
                .getInt("success"));
    }
}
