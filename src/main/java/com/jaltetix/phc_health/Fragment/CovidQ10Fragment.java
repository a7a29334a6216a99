/*
 * Shows one single-choice page of the COVID survey and stores its answer code under
 * "smoking_tobacco" in the survey's shared static CovidSurveyActivity.jsonObject. The radio
 * listener only records a code in a field, and nothing is written to the JSON object until the
 * next button is pressed; that button then moves the shared static viewPager to index 10. The
 * previous button writes nothing and goes back to a page chosen by CovidSurveyActivity.gender.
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

public class CovidQ10Fragment extends Fragment {
    /**
     * The view this instance inflated in onCreateView.
     */
    public View fragmentView;

    /**
     * Null until a radio button is checked, so the next button does nothing until then.
     */
    String ansq10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.covid_q10, container, false);

        initFragment();

        return fragmentView;
    }

    private void initFragment() {
        RadioGroup radioGroupAnsQ10 = fragmentView.findViewById(R.id.radioGroupAnsQ10);
        radioGroupAnsQ10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each button id maps to a fixed code: radioAnsQ101 gives "2", radioAnsQ102 gives
                // "1" and radioAnsQ103 gives "3". Any other id also gives "3".
                switch (i) {
                    case R.id.radioAnsQ101:
                        ansq10 = "2";
                        break;
                    case R.id.radioAnsQ102:
                        ansq10 = "1";
                        break;
                    case R.id.radioAnsQ103:
                        ansq10 = "3";
                        break;
                    default:
                        ansq10 = "3";

                }
            }
        });

        //Button
        fragmentView.findViewById(R.id.buttonNextCovidQ10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq10 != null) {
                    try {
                        // If put throws, the stack trace is printed and the pager stays on this
                        // page.
                        CovidSurveyActivity.jsonObject.put("smoking_tobacco", ansq10);
                        CovidSurveyActivity.viewPager.setCurrentItem(10);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to index 7 when gender is "m" or "Male" and to index 8 otherwise; gender
                // must be non-null here because equals is called on it.
                if (CovidSurveyActivity.gender.equals("m") || CovidSurveyActivity.gender.equals("Male"))
                    CovidSurveyActivity.viewPager.setCurrentItem(7);
                else
                    CovidSurveyActivity.viewPager.setCurrentItem(8);
            }
        });
    }

    private void getValues() {
    }
}
