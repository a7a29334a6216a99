/*
 * Shows the outcome of a COVID symptom survey. It reads an integer result code and an HTML advice
 * string from the launching intent, maps the code to a drawable through
 * BaseString.covidColorCodeMapping, and renders the advice as HTML. The views are filled only when
 * both extras carry usable values. The return button just finishes the screen.
 */
package com.jaltetix.phc_health;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.phc_health.utils.BaseString;

public class CovidResultActivity extends AppCompatActivity {

    int result;
    String advice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.covid_survey_result);
        // 0 and "" act as "nothing received" markers for the check in init.
        result = 0;
        advice = "";
        init();
    }

    private void init()
    {
        // The fallback of 1 is only used if the extra exists but is not an int, because hasExtra
        // already guards the read.
        if ( getIntent().hasExtra("resultCode") )
            result = getIntent().getIntExtra("resultCode",1);

        if ( getIntent().hasExtra("advice") ) {
            advice = getIntent().getStringExtra("advice");
        }

        // Both extras are needed; a code with empty advice leaves the image and text untouched.
        if ( result != 0 && !advice.equals("") )
        {
            // Populate views
            ImageView resultImageView = (ImageView) findViewById(R.id.imageViewCovidResult);
            // result must be a key in covidColorCodeMapping for a drawable id to be found.
            resultImageView.setImageDrawable(getResources().getDrawable(BaseString.covidColorCodeMapping.get(result)));

            // The two-argument fromHtml with compact mode exists from API 24 (N); older devices
            // use the single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ((TextView) CovidResultActivity.this.findViewById(R.id.textViewCovidAdvice)).setText(Html.fromHtml(advice,Html.FROM_HTML_MODE_COMPACT));
            } else {
                ((TextView) CovidResultActivity.this.findViewById(R.id.textViewCovidAdvice)).setText(Html.fromHtml(advice));
            }
        }

        View returnBtn = findViewById(R.id.buttonSwitchDashboard);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
