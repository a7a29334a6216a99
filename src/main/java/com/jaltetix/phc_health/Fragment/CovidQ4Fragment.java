/*
 * Fourth survey page: the radio choice becomes a code string, which Next puts under
 * "heart_diseases" in the JSON object shared through CovidSurveyActivity before moving the shared
 * pager to page 4. Previous moves back to page 2 without removing the stored answer.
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

public class CovidQ4Fragment extends Fragment {
    public View fragmentView;
    /**
     * Null means no button has been chosen yet; Next does nothing in that state.
     */
    String ansq4;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView= inflater.inflate(R.layout.covid_q4, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment(){

        RadioGroup radioGroupAnsQ4=fragmentView.findViewById(R.id.radioGroupAnsQ4);

        radioGroupAnsQ4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // The first and second buttons map to "2" and "1" respectively, not in button
                // order; the third button and any other id, including -1 from a cleared group, map
                // to "3".
                switch(checkedRadioButtonID){
                    case R.id.radioAnsQ41:
                        ansq4="2";
                        break;

                    case R.id.radioAnsQ42:
                        ansq4="1";
                        break;

                    case R.id.radioAnsQ43:
                        ansq4="3";
                        break;

                    default:
                        ansq4="3";
                        break;
                }

            }
        });


        fragmentView.findViewById(R.id.buttonNextCovidQ4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq4!=null){
                    try {
                        // Choosing again after going back and pressing Next replaces the earlier
                        // "heart_diseases" value, as put overwrites an existing key.
                        CovidSurveyActivity.jsonObject.put("heart_diseases",ansq4);
                        CovidSurveyActivity.viewPager.setCurrentItem(4);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(2);
            }
        });

    }

}
