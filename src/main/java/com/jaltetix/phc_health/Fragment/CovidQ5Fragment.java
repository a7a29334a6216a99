/*
 * Fifth survey page: a three-way radio choice is mapped to a code string, which Next stores under
 * "chronic_pulmonary_disease" in the JSON object shared through CovidSurveyActivity and then moves
 * the shared pager to page 5. Previous returns to page 3 and keeps what was already stored.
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

public class CovidQ5Fragment extends Fragment {
    public View fragmentView;
    /**
     * Remains null until a button is checked; Next is ignored until then.
     */
    String ansq5;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView= inflater.inflate(R.layout.covid_q5, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment(){

        RadioGroup radioGroupAnsQ5=fragmentView.findViewById(R.id.radioGroupAnsQ5);

        radioGroupAnsQ5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // The first button yields "2" and the second yields "1", so the codes are not in
                // button order; the third button and any other id, such as -1 when the group is
                // cleared, yield "3".
                switch(checkedRadioButtonID){
                    case R.id.radioAnsQ51:
                        ansq5="2";
                        break;

                    case R.id.radioAnsQ52:
                        ansq5="1";
                        break;

                    case R.id.radioAnsQ53:
                        ansq5="3";
                        break;

                    default:
                        ansq5="3";
                        break;
                }

            }
        });


        fragmentView.findViewById(R.id.buttonNextCovidQ5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq5!=null){
                    try {
                        // Pressing Next again after a different choice replaces the earlier
                        // "chronic_pulmonary_disease" value, since put overwrites an existing key.
                        CovidSurveyActivity.jsonObject.put("chronic_pulmonary_disease",ansq5);
                        CovidSurveyActivity.viewPager.setCurrentItem(5);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(3);
            }
        });

    }
    private void getValues(){

    }

}
