/*
 * Drives one page of the survey pager. A main radio group picks code "1", "2" or "3", and code "1"
 * reveals two detail radio groups. The fields hold choices between taps. Next writes them into the
 * activity's static jsonObject under the sore_throat keys and moves the static viewPager to page
 * 17; Previous returns to page 15 and writes nothing.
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

public class CovidQ17Fragment extends Fragment {
    /**
     * Holds the view from this instance's onCreateView, which all listeners below read at event
     * time.
     */
    public View fragmentView;
    /**
     * ansq171 holds the main code, ansq172 the first detail choice's label and ansq173 the first
     * character of the second detail choice's label; all remain null until their groups are
     * checked.
     */
    String ansq171, ansq172, ansq173;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.covid_q17, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment() {
        RadioGroup radioGroupInitQ17 = fragmentView.findViewById(R.id.radioGroupAnsQ17);
        radioGroupInitQ17.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, final int i) {
                // Maps the first, second and third buttons to "2", "1" and "3"; the detail section
                // is visible only for the second. An id outside the three, such as -1 after a
                // cleared check, gives "3".
                switch (i) {
                    case R.id.radioAnsQ171:
                        fragmentView.findViewById(R.id.layoutDetailSubQ17).setVisibility(View.GONE);
                        ansq171 = "2";
                        break;
                    case R.id.radioAnsQ172:
                        fragmentView.findViewById(R.id.layoutDetailSubQ17).setVisibility(View.VISIBLE);
                        ansq171 = "1";
                        break;
                    case R.id.radioAnsQ173:
                        fragmentView.findViewById(R.id.layoutDetailSubQ17).setVisibility(View.GONE);
                        ansq171 = "3";
                        break;
                    default:
                        ansq171 = "3";
                        break;
                }
            }
        });

        RadioGroup radioGroupInitQ17sub1 = fragmentView.findViewById(R.id.layoutSub1AnsQ17);
        radioGroupInitQ17sub1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton;
                checkedRadioButton = fragmentView.findViewById(i);
                ansq172 = checkedRadioButton.getText().toString();
            }

        });
        RadioGroup radioGroupInitQ17sub2 = fragmentView.findViewById(R.id.layoutSub2AnsQ17);
        radioGroupInitQ17sub2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton;
                checkedRadioButton = fragmentView.findViewById(i);
                ansq173 = checkedRadioButton.getText().toString();
                // Keeps just the first character of the label as the days answer.
                ansq173 = ansq173.substring(0, 1);
            }

        });
        fragmentView.findViewById(R.id.buttonNextCovidQ17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ansq171 != null) {
                    try {
                        // Saved ahead of the detail checks, so with code "1" and an unanswered
                        // detail group the key is stored but navigation does not happen.
                        CovidSurveyActivity.jsonObject.put("sore_throat", ansq171);
                        if (ansq171.equals("1")) {
                            if (ansq172 != null && ansq173 != null) {
                                CovidSurveyActivity.jsonObject.put("sore_throat_status", ansq172);
                                CovidSurveyActivity.jsonObject.put("sore_throat_days", ansq173);

                                CovidSurveyActivity.viewPager.setCurrentItem(17);
                            }
                        } else {
                            // Codes "2" and "3" overwrite both detail keys with empty strings and
                            // advance without requiring any detail choice.
                            CovidSurveyActivity.jsonObject.put("sore_throat_status", "");
                            CovidSurveyActivity.jsonObject.put("sore_throat_days", "");
                            CovidSurveyActivity.viewPager.setCurrentItem(17);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        fragmentView.findViewById(R.id.buttonPreviousCovidQ17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(15);
            }
        });
    }
}
