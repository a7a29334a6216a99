/*
 * Renders a list of Family records as rows, each showing the server id, household name, primary
 * contact and note. Each row has a button that opens RegistrationOnlyActivity to add a member to
 * that family. getView reuses row views through a ViewHolder stored in the view tag, so lookups by
 * id run only when a row is first inflated. The id passed to the activity is the server id when
 * one exists, otherwise a local id built from the Android-side family id.
 */
package com.jaltetix.phc_health.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.RegistrationOnlyActivity;
import com.jaltetix.phc_health.model.Family;

import java.util.List;

public class FamilyAdapter extends ArrayAdapter<Family> {

    Context context;
    /**
     * Overwritten on every getView call, so it holds only the id of the most recently bound row.
     */
    String familyId;

    public FamilyAdapter(Context context, int resourceId,List<Family> items) {
        super(context, resourceId, items);
        this.context = context;
    }
    /*private view holder class*/
    private class ViewHolder {
        TextView txtFamilyId;
        TextView txtTitle;
        TextView txtPrimaryContact;
        TextView txtNote;
        Button addMemberButton;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        Family rowItem = getItem(position);
        // getServer_id must not be null, or equals throws. An empty server id means the family is
        // only known locally; for example, android id 7 gives "local7".
        if(!rowItem.getServer_id().equals("")){
            familyId = rowItem.getServer_id();
        }else {
            familyId = "local" + rowItem.getandroid_family_id();
        }
        // the click listener must keep this row's id, not the last rendered one
        final String rowFamilyId = familyId;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.family_list_item, null);
            holder = new ViewHolder();
            holder.txtFamilyId = convertView.findViewById(R.id.tvFamilyListId);
            holder.txtTitle = convertView.findViewById(R.id.tvFamilyListTitle);
            holder.txtPrimaryContact = convertView.findViewById(R.id.tvFamilyListContact);
            holder.txtNote = convertView.findViewById(R.id.tvFamilyListNote);
            holder.addMemberButton = convertView.findViewById(R.id.btnAddMember);

            // Tagging the holder lets a recycled convertView skip the findViewById calls.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        // Shows the raw server id, so a locally stored family displays an empty id field rather
        // than the "local" form.
        holder.txtFamilyId.setText(rowItem.getServer_id());
        holder.txtTitle.setText(rowItem.gethousehold_name());
        holder.txtPrimaryContact.setText(rowItem.getPrimary_contact_person());
        holder.txtNote.setText(rowItem.getfamily_note());

        // A new listener is set on each bind, replacing whatever the recycled view carried from an
        // earlier row.
        holder.addMemberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registration = new Intent(context, RegistrationOnlyActivity.class);
                registration.putExtra("familyId",rowFamilyId);
                context.startActivity(registration);
            }
        });
        return convertView;
    }
}
