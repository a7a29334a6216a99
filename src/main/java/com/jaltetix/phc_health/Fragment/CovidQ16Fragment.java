/*
 * Handles one page of the survey pager. A main radio group sets a code, and code "1" opens a
 * detail section with two radio groups. Listeners only fill the string fields; Next copies them
 * into the activity's static jsonObject under the joint_muscle_pain keys and moves the static
 * viewPager to page 16, while Previous goes back to page 14 without writing.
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

public class CovidQ16Fragment extends Fragment {
    /**
     * Holds the view from this instance's onCreateView, which all listeners below read at event
     * time.
     */
    public View fragmentView;
    /**
     * ansq161 is the main code, ansq162 the full label of the first detail choice and ansq163 the
     * first character of the second detail choice's label; each is null until its group is tapped.
     */
    String ansq161, ansq162, ansq163;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.covid_q16, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment() {
        RadioGroup radioGroupInitQ16 = fragmentView.findViewById(R.id.radioGroupAnsQ16);
        radioGroupInitQ16.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, final int i) {
                // Checking the first button stores "2" and hides the detail section, the second
                // stores "1" and shows it, and the third stores "3" and hides it. Any other id
                // stores "3" without touching visibility.
                switch (i) {
                    case R.id.radioAnsQ161:
                        fragmentView.findViewById(R.id.layoutDetailSubQ16).setVisibility(View.GONE);
                        ansq161 = "2";
                        break;
                    case R.id.radioAnsQ162:
                        fragmentView.findViewById(R.id.layoutDetailSubQ16).setVisibility(View.VISIBLE);
                        ansq161 = "1";
                        break;
                    case R.id.radioAnsQ163:
                        fragmentView.findViewById(R.id.layoutDetailSubQ16).setVisibility(View.GONE);
                        ansq161 = "3";
                        break;
                    default:
                        ansq161 = "3";
                        break;
                }
            }
        });

        RadioGroup radioGroupInitQ16sub1 = fragmentView.findViewById(R.id.layoutSub1AnsQ16);
        radioGroupInitQ16sub1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton;
                checkedRadioButton = fragmentView.findViewById(i);
                ansq162 = checkedRadioButton.getText().toString();
            }

        });
        RadioGroup radioGroupInitQ16sub2 = fragmentView.findViewById(R.id.layoutSub2AnsQ16);
        radioGroupInitQ16sub2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton;
                checkedRadioButton = fragmentView.findViewById(i);
                ansq163 = checkedRadioButton.getText().toString();
                // Trims the label to its first character before it is saved as the days value.
                ansq163 = ansq163.substring(0, 1);
            }

        });
        fragmentView.findViewById(R.id.buttonNextCovidQ16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ansq161 != null) {
                    try {
                        // The main key is written before the detail answers are checked, so code
                        // "1" with a missing detail choice saves this key but leaves the user on
                        // the page.
                        CovidSurveyActivity.jsonObject.put("joint_muscle_pain", ansq161);
                        if (ansq161.equals("1")) {
                            if (ansq162 != null && ansq163 != null) {
                                CovidSurveyActivity.jsonObject.put("joint_muscle_pain_status", ansq162);
                                CovidSurveyActivity.jsonObject.put("joint_muscle_pain_days", ansq163);

                                CovidSurveyActivity.viewPager.setCurrentItem(16);
                            }
                        } else {
                            // For codes "2" and "3" both detail keys become empty strings, so
                            // detail from an earlier "1" answer does not survive in the JSON.
                            CovidSurveyActivity.jsonObject.put("joint_muscle_pain_status", "");
                            CovidSurveyActivity.jsonObject.put("joint_muscle_pain_days", "");
                            CovidSurveyActivity.viewPager.setCurrentItem(16);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        fragmentView.findViewById(R.id.buttonPreviousCovidQ16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(14);
            }
        });
    }
}
