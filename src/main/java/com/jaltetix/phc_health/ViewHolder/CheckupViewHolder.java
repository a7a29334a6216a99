/*
 * Caches the date, reason and result-image views of one checkup row, so a RecyclerView adapter can
 * bind recycled rows without calling findViewById again for each one.
 */
package com.jaltetix.phc_health.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.phc_health.R;

public class CheckupViewHolder extends RecyclerView.ViewHolder {

    public TextView checkupDate, checkupReason;
    public ImageView checkupResult;

    public CheckupViewHolder(View view) {
        super(view);
        checkupDate = (TextView)view.findViewById(R.id.textViewCheckupDate);
        checkupReason = view.findViewById(R.id.textViewCheckupReason);
        checkupResult = view.findViewById(R.id.imageViewCheckupResult);
    }
}
