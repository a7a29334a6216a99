/*
 * Runs one page of the survey pager. A main radio group picks a code of "1", "2" or "3", and code
 * "1" reveals a detail section with two more radio groups and a temperature field. Tap listeners
 * only record choices in the string fields. The Next click is the single place those choices are
 * written into the activity's shared static jsonObject under the fever keys, after which the
 * shared static viewPager moves to page 14. Previous returns to page 12 and writes nothing.
 */
package com.jaltetix.phc_health.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaltetix.phc_health.CovidSurveyActivity;
import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.Validation;

import org.json.JSONException;

public class CovidQ14Fragment extends Fragment {
    /**
     * Holds the view from this instance's onCreateView. Every listener below looks views up
     * through it when the event fires.
     */
    public View fragmentView;
    /**
     * ansq141 holds the main code, ansq142 the full label of the first detail choice, ansq143 the
     * first character of the second detail choice's label, and ansq144 the temperature built on
     * Next; each stays null until set.
     */
    String ansq141, ansq142, ansq143, ansq144;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.covid_q14, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment() {
        RadioGroup radioGroupInitQ14 = fragmentView.findViewById(R.id.radioGroupAnsQ14);
        radioGroupInitQ14.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, final int i) {
                // The first button gives "2", the second gives "1" and shows the detail section,
                // and the third gives "3". Any other id, such as the -1 a RadioGroup reports when
                // its check is cleared, also yields "3" but leaves visibility as it was.
                switch (i) {
                    case R.id.radioAnsQ141:
                        fragmentView.findViewById(R.id.layoutDetailSubQ14).setVisibility(View.GONE);
                        ansq141 = "2";
                        break;
                    case R.id.radioAnsQ142:
                        fragmentView.findViewById(R.id.layoutDetailSubQ14).setVisibility(View.VISIBLE);
                        ansq141 = "1";
                        break;
                    case R.id.radioAnsQ143:
                        fragmentView.findViewById(R.id.layoutDetailSubQ14).setVisibility(View.GONE);
                        ansq141 = "3";
                        break;
                    default:
                        ansq141 = "3";
                        break;
                }
            }
        });

        RadioGroup radioGroupInitQ14sub1 = fragmentView.findViewById(R.id.layoutSub1AnsQ14);
        radioGroupInitQ14sub1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton;
                checkedRadioButton = fragmentView.findViewById(i);
                ansq142 = checkedRadioButton.getText().toString();
            }

        });

        RadioGroup radioGroupInitQ14sub2 = fragmentView.findViewById(R.id.layoutSub2AnsQ14);
        radioGroupInitQ14sub2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton;
                checkedRadioButton = fragmentView.findViewById(i);
                ansq143 = checkedRadioButton.getText().toString();
                // Keeps only the first character of the label, so a label such as "3 days" would
                // be stored as "3".
                ansq143 = ansq143.substring(0, 1);
            }

        });

        fragmentView.findViewById(R.id.buttonNextCovidQ14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq141 != null) {
                    try {
                        // The main code is saved before the detail checks, so choosing code "1"
                        // with incomplete detail stores this key yet leaves the page where it is.
                        CovidSurveyActivity.jsonObject.put("fever", ansq141);
                        if (ansq141.equals("1")) {
                            EditText editText;
                            editText = fragmentView.findViewById(R.id.editTextTemperatureQ14);
                            if (ansq142 != null && ansq143 != null && Validation.hasText(editText)) {
                                CovidSurveyActivity.jsonObject.put("fever_status", ansq142);
                                CovidSurveyActivity.jsonObject.put("fever_days", ansq143);

                                // The field text is parsed as a double and passed through
                                // FileManager.farenhiteToCelsius. Non-numeric text throws
                                // NumberFormatException, which is caught below, so the earlier
                                // puts remain but the pager does not move.
                                ansq144 =  String.valueOf(FileManager.farenhiteToCelsius(Double.valueOf( editText.getText().toString())));
                                CovidSurveyActivity.jsonObject.put("temperature", ansq144);

                                CovidSurveyActivity.viewPager.setCurrentItem(14);
                            }
                        } else {
                            // For codes "2" and "3" the detail keys are set to empty strings,
                            // replacing any values a previous visit with code "1" wrote.
                            CovidSurveyActivity.jsonObject.put("fever_status", "");
                            CovidSurveyActivity.jsonObject.put("fever_days", "");
                            CovidSurveyActivity.jsonObject.put("temperature", "");
                            CovidSurveyActivity.viewPager.setCurrentItem(14);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        fragmentView.findViewById(R.id.buttonPreviousCovidQ14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(12);
            }
        });
    }
}
