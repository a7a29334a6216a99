/*
 * Shows a COVID survey page with a three-way main question and two detail sub-groups, and stores
 * the answers under "dyspnea", "dyspnea_status" and "dyspnea_days" in the shared
 * CovidSurveyActivity.jsonObject. The main group records a code and shows layoutDetailSubQ13 only
 * for the option coded "1". Each sub-group keeps text from its checked button. Pressing next with
 * "1" selected needs both sub-answers before the shared viewPager moves to index 13; with any
 * other answer, empty strings go into the detail keys and the pager advances.
 */
package com.jaltetix.phc_health.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaltetix.phc_health.CovidSurveyActivity;
import com.jaltetix.phc_health.R;

import org.json.JSONException;

public class CovidQ13Fragment extends Fragment {
    public View fragmentView;

    /**
     * Main answer code; it is null until the main group is checked, and next ignores presses while
     * it is null.
     */
    String ansq131;
    /**
     * The checked label of layoutSub1AnsQ13, kept whole.
     */
    String ansq132;
    /**
     * The first character of the checked label in layoutSub2AnsQ13, so a label starting with "7"
     * yields "7".
     */
    String ansq133;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.covid_q13, container, false);

        initFragment();

        return fragmentView;
    }

    private void initFragment() {
        RadioGroup radioGroupAnsQ13 = fragmentView.findViewById(R.id.radioGroupAnsQ13);
        radioGroupAnsQ13.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // radioAnsQ132 maps to "1" and reveals the detail layout, radioAnsQ131 maps to "2"
                // and radioAnsQ133 maps to "3", and both of those hide it. An unknown id sets "3"
                // without touching visibility.
                switch (i){
                    case R.id.radioAnsQ131:
                        fragmentView.findViewById(R.id.layoutDetailSubQ13).setVisibility(View.GONE);
                        ansq131 = "2";
                        break;
                    case R.id.radioAnsQ132:
                        fragmentView.findViewById(R.id.layoutDetailSubQ13).setVisibility(View.VISIBLE);
                        ansq131 = "1";
                        break;
                    case R.id.radioAnsQ133:
                        fragmentView.findViewById(R.id.layoutDetailSubQ13).setVisibility(View.GONE);
                        ansq131 = "3";
                        break;
                    default:
                        ansq131 = "3";

                }
            }
        });

        RadioGroup layoutSub1AnsQ13 = fragmentView.findViewById(R.id.layoutSub1AnsQ13);
        layoutSub1AnsQ13.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener receives the checked button's id and reads that button's label
                // through the fragment view.
                RadioButton checkedRadioButton = fragmentView.findViewById(i);
                ansq132 = checkedRadioButton.getText().toString();
            }
        });

        RadioGroup layoutSub2AnsQ13 = fragmentView.findViewById(R.id.layoutSub2AnsQ13);
        layoutSub2AnsQ13.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton = fragmentView.findViewById(i);
                ansq133 = checkedRadioButton.getText().toString();
                ansq133 = ansq133.substring(0, 1);
            }
        });


        //Button
        fragmentView.findViewById(R.id.buttonNextCovidQ13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq131 != null) {
                    try {
                        // dyspnea is saved before the detail check, so when a sub-answer is
                        // missing the return below keeps this key while the page does not change.
                        CovidSurveyActivity.jsonObject.put("dyspnea", ansq131);
                        if (ansq131.equals("1")) {
                            if (ansq132 == null || ansq133 == null)
                                return;
                            else {
                                CovidSurveyActivity.jsonObject.put("dyspnea_status", ansq132);
                                CovidSurveyActivity.jsonObject.put("dyspnea_days", ansq133);
                                CovidSurveyActivity.viewPager.setCurrentItem(13);
                            }
                        }else {
                            // Blank detail values overwrite anything stored earlier when the main
                            // answer was "1".
                            CovidSurveyActivity.jsonObject.put("dyspnea_status", "");
                            CovidSurveyActivity.jsonObject.put("dyspnea_days", "");
                            CovidSurveyActivity.viewPager.setCurrentItem(13);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to index 11 without writing; the values already stored remain in the
                // JSON object.
                CovidSurveyActivity.viewPager.setCurrentItem(11);
            }
        });
    }
}
