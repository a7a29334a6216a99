/*
 * Shows one survey question as a radio group and keeps the checked option as a code string in
 * ansq7. Next writes that code under "immuno_suppressants" into the static JSON object on
 * CovidSurveyActivity and moves the activity's static pager to index 7. Previous moves the pager
 * back to index 5.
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

public class CovidQ7Fragment extends Fragment {

    /**
     * The view this instance inflated in onCreateView.
     */
    public View fragmentView;
    /**
     * Null until the first check change, and afterwards one of "1", "2" or "3", so Next stays
     * inert until an option is chosen.
     */
    String ansq7;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.covid_q7, container, false);

        // Must run after inflation, since every widget lookup goes through fragmentView.
        initFragment();

        return fragmentView;
    }

    private void initFragment() {

        RadioGroup radioGroup = (RadioGroup) fragmentView.findViewById(R.id.radioGroupAnsQ7);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // Option order and stored code differ: the first button stores "2", the second "1"
                // and the third "3". Any other ID, such as -1 when the check is cleared, also
                // stores "3".
                switch (checkedRadioButtonID){

                    case R.id.radioAnsQ71 :
                        ansq7 = "2";
                        break;

                    case R.id.radioAnsQ72 :
                        ansq7 = "1";
                        break;

                    case R.id.radioAnsQ73 :
                        ansq7 = "3";
                        break;

                    default:
                        ansq7 = "3";
                        break;
                }
            }
        });

        View buttonNext = fragmentView.findViewById(R.id.buttonNextCovidQ7);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ansq7 != null){
                    try {
                        // The put comes first in the try, so if it throws, the pager stays on this
                        // question.
                        CovidSurveyActivity.jsonObject.put("immuno_suppressants", ansq7);
                        CovidSurveyActivity.viewPager.setCurrentItem(7);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        View buttonPrevious = fragmentView.findViewById(R.id.buttonPreviousCovidQ7);
        buttonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the page changes; an answer already put stays in the shared JSON.
                CovidSurveyActivity.viewPager.setCurrentItem(5);
            }
        });
    }
}
