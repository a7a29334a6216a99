/*
 * Binds appointment records to cards in a RecyclerView, one card per element of the list given to
 * the constructor. onCreateViewHolder inflates the item_appointment_list card, and
 * onBindViewHolder fills its texts from the Appointment at that position and wires the card's
 * single action button. For a staff row the button opens DoctorAppointmentActivity with the
 * appointment detail and the stored username; for other rows the row's role picks the button's
 * label and target. Every button handler starts the next screen and then finishes the hosting
 * screen, so the context given to the constructor must be an Activity.
 */
package com.jaltetix.phc_health.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.phc_health.DoctorAppointmentActivity;
import com.jaltetix.phc_health.PrescriptionWritingActivity;
import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.ViewHolder.AppointmentViewHolder;
import com.jaltetix.phc_health.ViewPrescriptionActivity;
import com.jaltetix.phc_health.model.Appointment;
import com.jaltetix.phc_health.utils.BaseString;
import com.jaltetix.phc_health.utils.Flag;
import com.jaltetix.phc_health.utils.SharedPref;

import java.util.List;

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentViewHolder> {
    /**
     * Kept by reference, not copied, and read on every bind, click and count.
     */
    List<Appointment> list;
    /**
     * Used by the click handlers to build intents, read the username and finish the screen; their
     * cast to Activity throws ClassCastException for any other kind of Context.
     */
    Context context;

    public AppointmentAdapter(List<Appointment> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflation uses the parent's context, and passing the parent with attachToRoot false
        // gives the card the parent's layout params while leaving the attach to RecyclerView.
        Context context = viewGroup.getContext();

        //Inflate cardview
        View cardView = LayoutInflater.from(context).inflate(R.layout.item_appointment_list, viewGroup, false);
        AppointmentViewHolder viewHolder = new AppointmentViewHolder(cardView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AppointmentViewHolder viewHolder, final int position) {
        viewHolder.appointmentDate.setText("Proposed Time: " + list.get(position).getAppointmentDate());
        viewHolder.patientName.setText("Patient: " + list.get(position).getPatientName());
        // Priority and status are held as numeric codes and shown through BaseString lookups after
        // Integer.valueOf; for example, a status code of 2 shows whatever appointmentStatusMapping
        // holds for key 2.
        viewHolder.priority.setText("Priority: " + BaseString.appointmentPriorityMapping.get(Integer.valueOf(list.get(position).getPriority())));
        viewHolder.problemDetail.setText("Complain: " + list.get(position).getProblemDetail());
        viewHolder.status.setText("Status: " + BaseString.appointmentStatusMapping.get(Integer.valueOf(list.get(position).getStatus())));

        // Staff rows only get a listener here; the button's text and visibility are set only in
        // the else branch.
        if (list.get(position).isStaff()){
            // position is fixed when the row is bound, so a click reads whatever element sits at
            // that index in list at the time of the tap.
            viewHolder.assignDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent assignDoctorIntent = new Intent(context, DoctorAppointmentActivity.class);
                    // The detail data travels as its toString() text under "appointmentData", so
                    // the receiving screen has to parse that string; the username is read from
                    // SharedPref at click time, not at bind time.
                    assignDoctorIntent.putExtra("appointmentData", list.get(position).getDetailData().toString());
                    assignDoctorIntent.putExtra("username", SharedPref.getUserName(context));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity be called through a plain Context,
                    // and the finish() call that follows takes the list screen off the back stack.
                    assignDoctorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(assignDoctorIntent);
                    ((Activity) context).finish();
                }
            });
        }else{
            // Set visible first because the last branch hides it, and a recycled card that was
            // hidden for another row would otherwise stay hidden.
            viewHolder.assignDoctor.setVisibility(View.VISIBLE);
            // A patient gets "View Prescription" and its card hides the patient name. A doctor gets
            // "Create Prescription", and any other role hides the button. Neither prescription
            // screen gets extras from this row.
            if (list.get(position).getRole() == Flag.PATIENT_ROLE){
                viewHolder.assignDoctor.setText("View Prescription");
                viewHolder.assignDoctor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent viewPrescription = new Intent(context, ViewPrescriptionActivity.class);
                        viewPrescription.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(viewPrescription);
                        ((Activity) context).finish();
                    }
                });
                viewHolder.patientName.setVisibility(View.GONE);
            }
            else if (list.get(position).getRole() == Flag.DOCTOR_ROLE){
                viewHolder.assignDoctor.setText("Create Prescription");
                viewHolder.assignDoctor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent createPrescription = new Intent(context, PrescriptionWritingActivity.class);
                        createPrescription.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(createPrescription);
                        ((Activity) context).finish();
                    }
                });
            }else{
                viewHolder.assignDoctor.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only delegates to the base class; nothing extra is set up on attach.
        super.onAttachedToRecyclerView(recyclerView);
    }
}
