/*
 * Collects an optional blood pressure reading: the first radio button shows a layout with systolic
 * and diastolic fields, and the second hides it. Next stores both field texts under "bp_sys" and
 * "bp_dia" in the shared JSON object of CovidSurveyActivity, or empty strings for both on the
 * second choice, then moves the shared pager to page 21. Previous goes to page 19. Each branch of
 * Next writes the two keys together, and Next does nothing before a choice is made.
 */
package com.jaltetix.phc_health.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.jaltetix.phc_health.CovidSurveyActivity;
import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.utils.Validation;

import org.json.JSONException;

public class CovidQ21Fragment extends Fragment {
    public View fragmentView;
    /**
     * Every branch of the listener sets these two to the same value, so only ansq211 is tested for
     * null and for the "hasVal" marker.
     */
    String ansq211,ansq212;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView= inflater.inflate(R.layout.covid_q21, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment(){

        RadioGroup radioGroupAnsQ21=fragmentView.findViewById(R.id.radioGroupAnsQ21);


        radioGroupAnsQ21.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // Any id but the first button, including -1 from a cleared group, hides the layout
                // and picks empty answers; numbers already typed stay in the hidden fields but are
                // not read.
                switch(checkedRadioButtonID){
                    case R.id.radioAnsQ211:
                        ansq211="hasVal";
                        ansq212="hasVal";
                        fragmentView.findViewById(R.id.layoutValueOfBPQ21).setVisibility(View.VISIBLE);
                        break;

                    case R.id.radioAnsQ212:
                        fragmentView.findViewById(R.id.layoutValueOfBPQ21).setVisibility(View.GONE);
                        ansq211="";
                        ansq212="";
                        break;

                    default:
                        fragmentView.findViewById(R.id.layoutValueOfBPQ21).setVisibility(View.GONE);
                        ansq211="";
                        ansq212="";
                        break;
                }

            }
        });


        fragmentView.findViewById(R.id.buttonNextCovidQ21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq211!=null){
                    try {
                        // Both stay "hasVal" after a successful Next, so a later click reads the
                        // fields again.
                        if (ansq211.equals("hasVal")){
                            EditText SysText = (EditText)fragmentView.findViewById(R.id.editTextSystolicQ21);
                            EditText DiaText = (EditText)fragmentView.findViewById(R.id.editTextDiastolicQ21);
                            // Both fields must pass before either key is put, so a half-filled
                            // reading leaves the JSON unchanged and the pager on this page.
                            if (Validation.hasText(SysText) && Validation.hasText(DiaText)) {
                                CovidSurveyActivity.jsonObject.put("bp_sys",SysText.getText().toString());
                                CovidSurveyActivity.jsonObject.put("bp_dia",DiaText.getText().toString());
                                CovidSurveyActivity.viewPager.setCurrentItem(21);
                            }
                        }else {
                            // Both values are "" here, since only the second choice or the default
                            // case leads to this branch.
                            CovidSurveyActivity.jsonObject.put("bp_sys",ansq211);
                            CovidSurveyActivity.jsonObject.put("bp_dia",ansq212);
                            CovidSurveyActivity.viewPager.setCurrentItem(21);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(19);
            }
        });

    }

}
