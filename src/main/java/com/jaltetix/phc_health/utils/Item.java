package com.jaltetix.phc_health.utils;

import android.graphics.Bitmap;

/**
 * One cell of the checkup grid: its icon and its title.
 */
public class Item {

    Bitmap image;
    String title;

    public Item(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
