/*
 * Shows checkup history in a RecyclerView, one card per CheckupData with the checkup date, the
 * reason and a result image. The image is a drawable resource looked up by a numeric color code:
 * BaseString.covidColorCodeMapping supplies it for COVID checkups, and
 * BaseString.checkupColorCodeMapping supplies it for all others.
 */
package com.jaltetix.phc_health.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.ViewHolder.CheckupViewHolder;
import com.jaltetix.phc_health.model.CheckupData;
import com.jaltetix.phc_health.utils.BaseString;

import java.util.List;

public class CheckupHistoryAdapter extends RecyclerView.Adapter<CheckupViewHolder> {
    List<CheckupData> list;
    Context context;

    public CheckupHistoryAdapter(List<CheckupData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CheckupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();

        //Inflate cardview
        View cardView = LayoutInflater.from(context).inflate(R.layout.item_checkup_history, viewGroup, false);
        CheckupViewHolder viewHolder = new CheckupViewHolder(cardView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CheckupViewHolder viewHolder, int position) {
        viewHolder.checkupDate.setText(list.get(position).getCheckupDate());
        viewHolder.checkupReason.setText(list.get(position).getChecupReason());
        // For COVID rows a color code that is null, the text "null" or empty falls back to key 1;
        // any other text is parsed, so "3" picks the mapping's entry for 3. For other rows only
        // the empty case falls back to 1.
        if (list.get(position).isCovid()) {
            if (list.get(position).getColorCode() == null || list.get(position).getColorCode().equals("null")){
                viewHolder.checkupResult.setImageResource(BaseString.covidColorCodeMapping.get(1));
            }else {
                // The empty-string check comes before Integer.valueOf because parsing "" would
                // throw NumberFormatException.
                viewHolder.checkupResult.setImageResource(BaseString.covidColorCodeMapping.get(Integer.valueOf((list.get(position).getColorCode().equals("") ? "1" : list.get(position).getColorCode()))));
            }
        }else
            viewHolder.checkupResult.setImageResource(BaseString.checkupColorCodeMapping.get(Integer.valueOf((list.get(position).getColorCode().equals("") ? "1" : list.get(position).getColorCode()))));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
