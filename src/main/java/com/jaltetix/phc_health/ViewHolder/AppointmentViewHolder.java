/*
 * Holds the views of one appointment row, looked up once when the holder is created. A
 * RecyclerView adapter can then fill each recycled row without searching its view tree again.
 */
package com.jaltetix.phc_health.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltetix.phc_health.R;

public class AppointmentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each field is null if the row layout lacks the matching ID.
     */
    public TextView status, patientName, appointmentDate, priority, problemDetail;
    public Button assignDoctor;

    public AppointmentViewHolder(View view) {
        super(view);
        appointmentDate = (TextView)view.findViewById(R.id.textViewAppointmentDate);
        patientName = view.findViewById(R.id.textViewAppointmentPatient);
        priority = view.findViewById(R.id.textViewAppointmentPriority);
        status = (TextView)view.findViewById(R.id.textViewStatus);
        problemDetail = view.findViewById(R.id.textViewAppointmentComplain);
        assignDoctor = (Button)view.findViewById(R.id.buttonAssign);
    }
}
