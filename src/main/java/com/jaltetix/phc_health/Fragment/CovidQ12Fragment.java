/*
 * Shows a COVID survey page with a three-way main question and a detail section of two sub-groups,
 * and stores the answers under "fatigue", "fatigue_status" and "fatigue_days" in the shared
 * CovidSurveyActivity.jsonObject. The main radio group records a code and toggles the detail
 * layout, which is shown only for the option coded "1". Each sub-group records text taken from its
 * checked button. On next, a main answer of "1" needs both sub-answers before the pager moves to
 * index 12; any other answer writes empty strings for the two detail keys and moves on.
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

public class CovidQ12Fragment extends Fragment {
    public View fragmentView;

    /**
     * Main answer code; it stays null until the main group is checked, and next does nothing while
     * it is null.
     */
    String ansq121;
    /**
     * The full label text of the button checked in layoutSub1AnsQ12.
     */
    String ansq122;
    /**
     * Only the first character of the checked label in layoutSub2AnsQ12, so a label starting with
     * "4" stores "4".
     */
    String ansq123;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.covid_q12, container, false);

        initFragment();

        return fragmentView;
    }

    private void initFragment() {
        RadioGroup radioGroupAnsQ12 = fragmentView.findViewById(R.id.radioGroupAnsQ12);
        radioGroupAnsQ12.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only radioAnsQ122 (code "1") shows layoutDetailSubQ12, and the other two options
                // hide it. The default branch sets "3" but leaves the visibility as it was.
                switch (i){
                    case R.id.radioAnsQ121:
                        fragmentView.findViewById(R.id.layoutDetailSubQ12).setVisibility(View.GONE);
                        ansq121 = "2";
                        break;
                    case R.id.radioAnsQ122:
                        fragmentView.findViewById(R.id.layoutDetailSubQ12).setVisibility(View.VISIBLE);
                        ansq121 = "1";
                        break;
                    case R.id.radioAnsQ123:
                        fragmentView.findViewById(R.id.layoutDetailSubQ12).setVisibility(View.GONE);
                        ansq121 = "3";
                        break;
                    default:
                        ansq121 = "3";

                }
            }
        });

        RadioGroup layoutSub1AnsQ12 = fragmentView.findViewById(R.id.layoutSub1AnsQ12);
        layoutSub1AnsQ12.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button, and it is looked up in the whole
                // fragment view to read that button's text.
                RadioButton checkedRadioButton = fragmentView.findViewById(i);
                ansq122 = checkedRadioButton.getText().toString();
            }
        });

        RadioGroup layoutSub2AnsQ12 = fragmentView.findViewById(R.id.layoutSub2AnsQ12);
        layoutSub2AnsQ12.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton = fragmentView.findViewById(i);
                ansq123 = checkedRadioButton.getText().toString();
                ansq123 = ansq123.substring(0, 1);
            }
        });


        //Button
        fragmentView.findViewById(R.id.buttonNextCovidQ12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq121 != null) {
                    try {
                        // fatigue is written before the sub-answers are checked, so the early
                        // return below leaves this key set while the pager stays on this page.
                        CovidSurveyActivity.jsonObject.put("fatigue", ansq121);
                        if (ansq121.equals("1")) {
                            if (ansq122 == null || ansq123 == null)
                                return;
                            else {
                                CovidSurveyActivity.jsonObject.put("fatigue_status", ansq122);
                                CovidSurveyActivity.jsonObject.put("fatigue_days", ansq123);
                                CovidSurveyActivity.viewPager.setCurrentItem(12);
                            }
                        }else {
                            // These empty strings replace any detail values saved on an earlier
                            // pass that answered "1".
                            CovidSurveyActivity.jsonObject.put("fatigue_status", "");
                            CovidSurveyActivity.jsonObject.put("fatigue_days", "");
                            CovidSurveyActivity.viewPager.setCurrentItem(12);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back writes nothing; the keys already saved stay in the JSON object.
                CovidSurveyActivity.viewPager.setCurrentItem(10);
            }
        });
    }
}
