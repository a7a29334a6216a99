/*
 * Shows one single-choice page of the COVID survey. When next is pressed, it writes the chosen
 * code under "covid19_history" into the shared CovidSurveyActivity.jsonObject and moves the shared
 * viewPager to index 11. The previous button returns to index 9 without writing anything.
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

public class CovidQ11Fragment extends Fragment {
    public View fragmentView;

    /**
     * Starts at "3", the same code as the first option and the default branch, so pressing next
     * with nothing checked still stores "3".
     */
    String ansq11 = "3";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.covid_q11, container, false);

        initFragment();

        return fragmentView;
    }

    private void initFragment() {
        RadioGroup radioGroupAnsQ11 = fragmentView.findViewById(R.id.radioGroupAnsQ11);
        radioGroupAnsQ11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The codes by button are radioAnsQ111 "3", radioAnsQ112 "4", radioAnsQ113 "2" and
                // radioAnsQ114 "1"; unknown ids fall back to "3".
                switch (i) {
                    case R.id.radioAnsQ111:
                        ansq11 = "3";
                        break;
                    case R.id.radioAnsQ112:
                        ansq11 = "4";
                        break;
                    case R.id.radioAnsQ113:
                        ansq11 = "2";
                        break;
                    case R.id.radioAnsQ114:
                        ansq11 = "1";
                        break;
                    default:
                        ansq11 = "3";

                }
            }
        });

        //Button
        fragmentView.findViewById(R.id.buttonNextCovidQ11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ansq11 != null) {
                    try {
                        // The key is overwritten on each press of next, so going back and choosing
                        // again replaces the earlier code.
                        CovidSurveyActivity.jsonObject.put("covid19_history", ansq11);
                        CovidSurveyActivity.viewPager.setCurrentItem(11);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        });

        fragmentView.findViewById(R.id.buttonPreviousCovidQ11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back leaves any value already written under covid19_history in the JSON
                // object.
                CovidSurveyActivity.viewPager.setCurrentItem(9);
            }
        });
    }
}
