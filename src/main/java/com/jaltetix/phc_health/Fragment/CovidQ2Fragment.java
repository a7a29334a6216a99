/*
 * Second survey page: a three-way radio choice becomes a code string, which Next writes under
 * "diabetes" in the JSON object shared through CovidSurveyActivity before moving the shared pager
 * to page 2. Previous goes back to page 0 without touching the JSON, so an answer already stored
 * stays.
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

public class CovidQ2Fragment extends Fragment {
    public View fragmentView;
    /**
     * Null until a button is chosen; Next ignores clicks while it is null.
     */
    String ansq2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView= inflater.inflate(R.layout.covid_q2, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment(){

        RadioGroup radioGroupAnsQ2=fragmentView.findViewById(R.id.radioGroupAnsQ2);

        radioGroupAnsQ2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // The first button maps to "2" and the second to "1", so the codes do not follow
                // button order; the third button and any other id, such as -1 from a cleared
                // group, map to "3".
                switch(checkedRadioButtonID){
                    case R.id.radioAnsQ21:
                        ansq2="2";
                        break;

                    case R.id.radioAnsQ22:
                        ansq2="1";
                        break;

                    case R.id.radioAnsQ23:
                        ansq2="3";
                        break;

                    default:
                        ansq2="3";
                        break;
                }

            }
        });


        fragmentView.findViewById(R.id.buttonNextCovidQ2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq2!=null){
                    try {
                        // put replaces an earlier "diabetes" value, so coming back and choosing
                        // again overwrites the answer.
                        CovidSurveyActivity.jsonObject.put("diabetes",ansq2);
                        CovidSurveyActivity.viewPager.setCurrentItem(2);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(0);
            }
        });

    }
}
