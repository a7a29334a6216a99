/*
 * Sixth survey page: a three-way radio choice is mapped to a code string, which Next stores under
 * "kidney_diseases" in the JSON object shared through CovidSurveyActivity before moving the shared
 * pager to page 6. Previous goes back to page 4. Unlike the earlier pages, the answer starts with
 * a value, so Next works even if no button is chosen.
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

public class CovidQ6Fragment extends Fragment {
    public View fragmentView;
    /**
     * Starts as "2", the same code the first button gives, so an untouched page stores "2" and the
     * null check in Next never blocks.
     */
    String ansq6="2";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView= inflater.inflate(R.layout.covid_q6, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment(){

        RadioGroup radioGroupAnsQ6=fragmentView.findViewById(R.id.radioGroupAnsQ6);

        radioGroupAnsQ6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // The second button gives "1" and the first gives "2"; the third button and any
                // other id, such as -1 from a cleared group, give "3".
                switch(checkedRadioButtonID){
                    case R.id.radioAnsQ61:
                        ansq6="2";
                        break;

                    case R.id.radioAnsQ62:
                        ansq6="1";
                        break;

                    case R.id.radioAnsQ63:
                        ansq6="3";
                        break;

                    default:
                        ansq6="3";
                        break;
                }

            }
        });
        fragmentView.findViewById(R.id.buttonNextCovidQ6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq6!=null){
                    try {
                        // put replaces an earlier "kidney_diseases" value, so a later Next after a
                        // new choice overwrites it.
                        CovidSurveyActivity.jsonObject.put("kidney_diseases",ansq6);
                        CovidSurveyActivity.viewPager.setCurrentItem(6);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(4);
            }
        });
    }

    private void getValues(){

    }
}
