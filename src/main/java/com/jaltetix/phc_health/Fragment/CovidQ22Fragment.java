/*
 * Last survey page: asks for an optional blood glucose value, shown as a text field by the first
 * radio button and hidden by the second. Next writes the field text, or an empty string, under
 * "blood_glucose" in the shared JSON object of CovidSurveyActivity. It then calls submitSurvey on
 * the host activity instead of moving the pager, and Previous returns to page 20. Next does
 * nothing before a choice is made.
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

public class CovidQ22Fragment extends Fragment {
    public View fragmentView;
    /**
     * Null before a choice, "hasVal" to read the field, "" for no value; only field text or ""
     * ever reaches the JSON.
     */
    String ansq22;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView= inflater.inflate(R.layout.covid_q22, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment(){

        RadioGroup radioGroupAnsQ22=fragmentView.findViewById(R.id.radioGroupAnsQ22);


        radioGroupAnsQ22.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // The second button and any other id, such as -1 from a cleared group, both hide
                // the field and select the empty answer.
                switch(checkedRadioButtonID){
                    case R.id.radioAnsQ221:
                        ansq22="hasVal";
                        fragmentView.findViewById(R.id.editTextBloodGlucoseQ22).setVisibility(View.VISIBLE);
                        break;

                    case R.id.radioAnsQ222:
                        fragmentView.findViewById(R.id.editTextBloodGlucoseQ22).setVisibility(View.GONE);
                        ansq22="";
                        break;

                    default:
                        fragmentView.findViewById(R.id.editTextBloodGlucoseQ22).setVisibility(View.GONE);
                        ansq22="";
                        break;
                }

            }
        });


        fragmentView.findViewById(R.id.buttonNextCovidQ22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq22!=null){
                    try {
                        // It stays "hasVal" after a successful Next, so a repeated click reads
                        // the field again and submits what it holds.
                        if (ansq22.equals("hasVal")){
                            EditText editText = (EditText)fragmentView.findViewById(R.id.editTextBloodGlucoseQ22);
                            // If the field fails the check, nothing is put and the survey is not
                            // submitted.
                            if (Validation.hasText(editText)) {
                                // The value is put before submitSurvey runs, so the submission
                                // sees it; the cast needs the host activity to be a
                                // CovidSurveyActivity, or a ClassCastException is thrown.
                                CovidSurveyActivity.jsonObject.put("blood_glucose",editText.getText().toString());
                                ((CovidSurveyActivity)getActivity()).submitSurvey();
                            }
                        }else {
                            CovidSurveyActivity.jsonObject.put("blood_glucose",ansq22);
                            ((CovidSurveyActivity)getActivity()).submitSurvey();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(20);
            }
        });

    }

}
