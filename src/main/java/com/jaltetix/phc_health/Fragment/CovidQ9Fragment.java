/*
 * Records the answer to one three-option survey question under "pregnant" in the JSON object
 * shared through CovidSurveyActivity. Next moves the shared pager to index 9, the same page the
 * male branch of CovidQ8Fragment jumps to, so both branches meet there. Previous moves it to index
 * 7. Nothing is written until an option is checked.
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

public class CovidQ9Fragment extends Fragment {

    public View fragmentView;
    /**
     * Null until the first check, and then "1", "2" or "3".
     */
    String ansq9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.covid_q9, container, false);

        initFragment();

        return fragmentView;
    }

    private void initFragment() {

        RadioGroup radioGroup = (RadioGroup) fragmentView.findViewById(R.id.radioGroupAnsQ9);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // The first option stores "2", the second "1" and the third "3". The default, hit
                // for example by -1 when the check is cleared, also stores "3".
                switch (checkedRadioButtonID){

                    case R.id.radioAnsQ91 :
                        ansq9 = "2";
                        break;

                    case R.id.radioAnsQ92 :
                        ansq9 = "1";
                        break;

                    case R.id.radioAnsQ93 :
                        ansq9 = "3";
                        break;

                    default:
                        ansq9 = "3";
                        break;
                }
            }
        });

        View buttonNext = fragmentView.findViewById(R.id.buttonNextCovidQ9);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ansq9 != null){
                    try {
                        // If this put throws, the pager call after it is skipped and the page
                        // stays where it is.
                        CovidSurveyActivity.jsonObject.put("pregnant", ansq9);
                        CovidSurveyActivity.viewPager.setCurrentItem(9);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        View buttonPrevious = fragmentView.findViewById(R.id.buttonPreviousCovidQ9);
        buttonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the page changes; the stored answer stays in the shared JSON.
                CovidSurveyActivity.viewPager.setCurrentItem(7);
            }
        });
    }
}
