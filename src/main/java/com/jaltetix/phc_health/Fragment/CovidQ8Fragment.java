/*
 * Asks one survey question with three radio options and stores the chosen code under "cancer" in
 * the JSON object shared through CovidSurveyActivity. It then picks the next page from the static
 * gender string on that activity. Respondents whose gender is exactly "m" or "Male" go to index 9
 * and get no "pregnant" entry; everyone else goes to index 8. Previous returns to index 6 without
 * undoing the stored answer.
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

public class CovidQ8Fragment extends Fragment {

    public View fragmentView;
    /**
     * Null until an option is checked, which keeps Next inert until then.
     */
    String ansq8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.covid_q8, container, false);

        initFragment();

        return fragmentView;
    }

    private void getValues(){
    }

    private void initFragment() {

        RadioGroup radioGroup = (RadioGroup) fragmentView.findViewById(R.id.radioGroupAnsQ8);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

                // Same mapping as the other question pages: first option "2", second "1", third
                // "3". Any other ID, including -1 from a cleared check, stores "3".
                switch (checkedRadioButtonID){

                    case R.id.radioAnsQ81 :
                        ansq8 = "2";
                        break;

                    case R.id.radioAnsQ82 :
                        ansq8 = "1";
                        break;

                    case R.id.radioAnsQ83 :
                        ansq8 = "3";
                        break;

                    default:
                        ansq8 = "3";
                        break;
                }
            }
        });

        View buttonNext = fragmentView.findViewById(R.id.buttonNextCovidQ8);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ansq8 != null){
                    try {
                        CovidSurveyActivity.jsonObject.put("cancer", ansq8);

                        // Male respondents skip the pregnancy question
                        if(CovidSurveyActivity.gender.equals("m") || CovidSurveyActivity.gender.equals("Male")){
                            // The comparison is case-sensitive, so a gender of "male" or "M" takes
                            // the else branch to index 8.
                            CovidSurveyActivity.viewPager.setCurrentItem(9);
                            // With Android's JSONObject a null value removes the key, so a
                            // pregnancy answer saved on an earlier pass through the next page does
                            // not stay in the survey data.
                            CovidSurveyActivity.jsonObject.put("pregnant", null);
                        }
                        else {
                            CovidSurveyActivity.viewPager.setCurrentItem(8);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        View buttonPrevious = fragmentView.findViewById(R.id.buttonPreviousCovidQ8);
        buttonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CovidSurveyActivity.viewPager.setCurrentItem(6);
            }
        });
    }
}
