package com.jaltetix.phc_health;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts the survey pages. The pager adapter reads the patient's barcode from here when it sends
 * the answers and finishes this activity afterwards.
 */
public class SurveyActivity extends Activity {

    String barcode;
    CustomViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);

        barcode = getIntent().getStringExtra("barcode");

        pager = (CustomViewPager) findViewById(R.id.surveyPager);
        pager.setAdapter(new CustomPagerAdapter(this, pager));
    }

    public String getBarcode() {
        return barcode;
    }
}
