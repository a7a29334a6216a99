/*
 * Runs one page of the survey pager. A main radio group chooses code "1", "2" or "3", and code "1"
 * shows a detail section of two radio groups. Choices stay in the fields until Next writes them
 * into the activity's static jsonObject under the cough keys and moves the static viewPager to
 * page 15. Previous returns to page 13 without writing anything.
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

public class CovidQ15Fragment extends Fragment {
    /**
     * Holds the view from this instance's onCreateView, which all listeners below read at event
     * time.
     */
    public View fragmentView;
    /**
     * ansq151 is the main code, ansq152 the label of the chosen first detail button and ansq153
     * the first character of the second; all start null and keep their last value until a later
     * tap overwrites them.
     */
    String ansq151, ansq152, ansq153;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.covid_q15, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment() {
        RadioGroup radioGroupInitQ15 = fragmentView.findViewById(R.id.radioGroupAnsQ15);
        radioGroupInitQ15.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, final int i) {
                // Button order maps to codes "2", "1", "3"; only the second makes the detail
                // section visible, and an unmatched id falls back to "3".
                switch (i) {
                    case R.id.radioAnsQ151:
                        fragmentView.findViewById(R.id.layoutDetailSubQ15).setVisibility(View.GONE);
                        ansq151 = "2";
                        break;
                    case R.id.radioAnsQ152:
                        fragmentView.findViewById(R.id.layoutDetailSubQ15).setVisibility(View.VISIBLE);
                        ansq151 = "1";
                        break;
                    case R.id.radioAnsQ153:
                        fragmentView.findViewById(R.id.layoutDetailSubQ15).setVisibility(View.GONE);
                        ansq151 = "3";
                        break;
                    default:
                        ansq151 = "3";
                        break;
                }
            }
        });

        RadioGroup radioGroupInitQ15sub1 = fragmentView.findViewById(R.id.layoutSub1AnsQ15);
        radioGroupInitQ15sub1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton;
                checkedRadioButton = fragmentView.findViewById(i);
                ansq152 = checkedRadioButton.getText().toString();
            }

        });
        RadioGroup radioGroupInitQ15sub2 = fragmentView.findViewById(R.id.layoutSub2AnsQ15);
        radioGroupInitQ15sub2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton;
                checkedRadioButton = fragmentView.findViewById(i);
                ansq153 = checkedRadioButton.getText().toString();
                // Only the leading character of the label is kept as the days value.
                ansq153 = ansq153.substring(0, 1);
            }

        });
        fragmentView.findViewById(R.id.buttonNextCovidQ15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ansq151 != null) {
                    try {
                        // Written before validation, so code "1" with either detail group
                        // unanswered saves "cough" but stays on this page until both are chosen.
                        CovidSurveyActivity.jsonObject.put("cough", ansq151);
                        if (ansq151.equals("1")) {
                            if (ansq152 != null && ansq153 != null) {
                                CovidSurveyActivity.jsonObject.put("cough_status", ansq152);
                                CovidSurveyActivity.jsonObject.put("cough_days", ansq153);
                                CovidSurveyActivity.viewPager.setCurrentItem(15);
                            }
                        } else {
                            // Any code other than "1" blanks both detail keys, discarding detail
                            // saved on an earlier pass, and advances without looking at the detail
                            // groups.
                            CovidSurveyActivity.jsonObject.put("cough_status", "");
                            CovidSurveyActivity.jsonObject.put("cough_days", "");
                            CovidSurveyActivity.viewPager.setCurrentItem(15);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        fragmentView.findViewById(R.id.buttonPreviousCovidQ15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(13);
            }
        });
    }
}
