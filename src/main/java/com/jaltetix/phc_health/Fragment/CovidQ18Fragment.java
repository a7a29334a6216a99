/*
 * Runs a single-question page with no detail section. One radio group sets a code, and Next writes
 * that code into the activity's static jsonObject under "loss_of_taste" before moving the static
 * viewPager to page 18. Previous returns to page 16 and leaves the JSON untouched.
 */
package com.jaltetix.phc_health.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jaltetix.phc_health.CovidSurveyActivity;
import com.jaltetix.phc_health.R;

import org.json.JSONException;

public class CovidQ18Fragment extends Fragment {
    /**
     * Holds the view from this instance's onCreateView, which the listeners read at event time.
     */
    public View fragmentView;
    /**
     * Main code from the radio group; it stays null until a button is checked, which keeps Next
     * from doing anything.
     */
    String ansq18;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.covid_q18, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment() {

        RadioGroup radioGroupInitQ18 = fragmentView.findViewById(R.id.radioGroupAnsQ18);
        radioGroupInitQ18.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, final int i) {
                // The first, second and third buttons give "2", "1" and "3"; any other id,
                // including -1 on a cleared check, gives "3".
                switch (i) {
                    case R.id.radioAnsQ181:
                        ansq18 = "2";
                        break;
                    case R.id.radioAnsQ182:
                        ansq18 = "1";
                        break;
                    case R.id.radioAnsQ183:
                        ansq18 = "3";
                        break;
                    default:
                        ansq18 = "3";
                        break;
                }
            }
        });

        fragmentView.findViewById(R.id.buttonNextCovidQ18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ansq18 != null) {
                    try {
                        CovidSurveyActivity.jsonObject.put("loss_of_taste", ansq18);

                        // Navigation comes after the put, so a JSONException from the put skips
                        // the page change.
                        CovidSurveyActivity.viewPager.setCurrentItem(18);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        fragmentView.findViewById(R.id.buttonPreviousCovidQ18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(16);
            }
        });
    }
}
