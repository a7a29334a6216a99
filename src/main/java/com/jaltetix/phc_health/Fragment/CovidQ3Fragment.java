/*
 * Third survey page: a three-way radio choice is turned into a code string, which Next stores
 * under "hypertension" in the JSON object shared through CovidSurveyActivity and then advances the
 * shared pager to page 3. Previous returns to page 1 and leaves any stored answer in place.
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

public class CovidQ3Fragment extends Fragment {
    public View fragmentView;
    /**
     * Stays null until a button is checked, and while null the Next click is ignored.
     */
    String ansq3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView= inflater.inflate(R.layout.covid_q3, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment(){

        RadioGroup radioGroupAnsQ3=fragmentView.findViewById(R.id.radioGroupAnsQ3);

        radioGroupAnsQ3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // Codes are "2" for the first button and "1" for the second, reversing their
                // order; the third button and any unmatched id, such as -1 after the group is
                // cleared, give "3".
                switch(checkedRadioButtonID){
                    case R.id.radioAnsQ31:
                        ansq3="2";
                        break;

                    case R.id.radioAnsQ32:
                        ansq3="1";
                        break;

                    case R.id.radioAnsQ33:
                        ansq3="3";
                        break;

                    default:
                        ansq3="3";
                        break;
                }

            }
        });


        fragmentView.findViewById(R.id.buttonNextCovidQ3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq3!=null){
                    try {
                        // A later Next after a new choice overwrites the "hypertension" entry,
                        // because put replaces the value for an existing key.
                        CovidSurveyActivity.jsonObject.put("hypertension",ansq3);
                        CovidSurveyActivity.viewPager.setCurrentItem(3);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(1);
            }
        });

    }

}
