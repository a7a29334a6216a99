/*
 * Fills each grid cell from the Item at its position. It inflates the given layout only when no
 * recycled view is offered, then sets the cell's title text and icon bitmap.
 */
package com.jaltetix.phc_health.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.phc_health.R;

import java.util.ArrayList;

/**
 * Grid adapter for the checkup categories. Each cell is the given layout with the item's icon in
 * item_image and its title in item_text.
 */
public class ImageAdapter extends ArrayAdapter<Item> {

    Context context;
    int layoutResourceId;
    ArrayList<Item> data;

    public ImageAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled cell is reused as it is; both views are set again on every call, so no title
        // or icon stays from the item it showed before.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        }

        // data is the same list handed to ArrayAdapter, so positions agree with the adapter's
        // count.
        Item item = data.get(position);

        TextView itemText = (TextView) row.findViewById(R.id.item_text);
        ImageView itemImage = (ImageView) row.findViewById(R.id.item_image);
        itemText.setText(item.getTitle());
        itemImage.setImageBitmap(item.getImage());

        return row;
    }
}
