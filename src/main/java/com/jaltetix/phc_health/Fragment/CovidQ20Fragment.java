/*
 * Asks whether a blood-oxygen value is given: the first radio button shows a text field and the
 * second hides it. Next writes the field's text, or an empty string for the second choice, under
 * "oxygen_of_blood" in the shared JSON object of CovidSurveyActivity, then moves the shared pager
 * to page 20. Previous moves to page 18, so this page sits at index 19 between them. Next does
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

public class CovidQ20Fragment extends Fragment {
    public View fragmentView;
    /**
     * Null before any choice, "hasVal" when the field is to be read, "" when no value is given;
     * the "hasVal" marker itself is never stored.
     */
    String ansq20;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView= inflater.inflate(R.layout.covid_q20, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment(){

        RadioGroup radioGroupAnsQ20=fragmentView.findViewById(R.id.radioGroupAnsQ20);


        radioGroupAnsQ20.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // Any id other than the first button, including -1 when the group is cleared,
                // hides the field and selects the empty answer; hiding keeps any text already
                // typed, but that text is then ignored.
                switch(checkedRadioButtonID){
                    case R.id.radioAnsQ201:
                        ansq20="hasVal";
                        fragmentView.findViewById(R.id.editTextOxyBloodQ20).setVisibility(View.VISIBLE);
                        break;

                    case R.id.radioAnsQ202:
                        fragmentView.findViewById(R.id.editTextOxyBloodQ20).setVisibility(View.GONE);
                        ansq20="";
                        break;

                    default:
                        fragmentView.findViewById(R.id.editTextOxyBloodQ20).setVisibility(View.GONE);
                        ansq20="";
                        break;
                }

            }
        });


        fragmentView.findViewById(R.id.buttonNextCovidQ20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq20!=null){
                    try {
                        // It stays "hasVal" after a successful Next, so a later click reads the
                        // field again.
                        if (ansq20.equals("hasVal")){
                            EditText editText = (EditText)fragmentView.findViewById(R.id.editTextOxyBloodQ20);
                            // If the check fails, nothing is written and the pager stays here, so
                            // the user must fill the field or switch to the second choice.
                            if (Validation.hasText(editText)) {
                                CovidSurveyActivity.jsonObject.put("oxygen_of_blood",editText.getText().toString());
                                CovidSurveyActivity.viewPager.setCurrentItem(20);
                            }
                        }else {
                            CovidSurveyActivity.jsonObject.put("oxygen_of_blood",ansq20);
                            CovidSurveyActivity.viewPager.setCurrentItem(20);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(18);
            }
        });

    }

}
