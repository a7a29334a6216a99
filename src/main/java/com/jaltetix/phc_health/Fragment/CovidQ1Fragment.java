/*
 * Records the first survey answer: a three-way radio choice becomes a code string, which the Next
 * button writes under "health_worker" into the JSON object shared through CovidSurveyActivity. It
 * then moves the shared pager to page 1. Nothing is stored and the pager does not move until a
 * radio button has been chosen.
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

public class CovidQ1Fragment extends Fragment {
    /**
     * The view this instance inflated; the listeners below act on it.
     */
    public View fragmentView;
    /**
     * Null until the first choice; the Next handler treats null as unanswered and ignores the
     * click.
     */
    String ansq1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework attaches the returned view;
        // initFragment must run after this, since it looks up children of fragmentView.
        fragmentView= inflater.inflate(R.layout.covid_q1, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment(){

        RadioGroup radioGroupAnsQ1=fragmentView.findViewById(R.id.radioGroupAnsQ1);

        radioGroupAnsQ1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // The first button gives "2" and the second gives "1", so the codes do not follow
                // button order; the third button and any other id, such as -1 from a cleared
                // group, give "3".
                switch(checkedRadioButtonID){
                    case R.id.radioAnsQ11:
                        ansq1="2";
                        break;

                    case R.id.radioAnsQ12:
                        ansq1="1";
                        break;

                    case R.id.radioAnsQ13:
                        ansq1="3";
                        break;

                    default:
                        ansq1="3";
                        break;
                }

            }
        });


        fragmentView.findViewById(R.id.buttonNextCovidQ1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq1!=null){
                    try {
                        // put replaces an earlier value for the key, so coming back and choosing
                        // again overwrites the stored answer.
                        CovidSurveyActivity.jsonObject.put("health_worker",ansq1);
                        CovidSurveyActivity.viewPager.setCurrentItem(1);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

}
