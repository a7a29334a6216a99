/*
 * Shows the survey outcome by reading resultCode and advice from the host CovidSurveyActivity. The
 * image is picked by looking resultCode up in BaseString.covidColorCodeMapping, and the advice is
 * rendered as HTML. The button finishes the host activity, which closes the survey.
 */
package com.jaltetix.phc_health.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.phc_health.CovidSurveyActivity;
import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.utils.BaseString;

public class CovidResultFragment extends Fragment {

    public View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.covid_survey_result, container, false);
        initFragment();
        return fragmentView;
    }

    private void initFragment() {
        // The cast requires the fragment to be hosted by CovidSurveyActivity; any other host fails
        // here with a ClassCastException.
        int result = ((CovidSurveyActivity)getActivity()).resultCode;
        ((ImageView)fragmentView.findViewById(R.id.imageViewCovidResult)).setImageDrawable(getActivity().getResources().getDrawable(BaseString.covidColorCodeMapping.get(result)));
        String advice = ((CovidSurveyActivity)getActivity()).advice;
        // An empty advice string leaves the text view as the layout defines it.
        if(!advice.equals("")) {
            // From Android N the one-argument fromHtml is deprecated, so the flagged form with
            // compact mode is used there.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ((TextView)fragmentView.findViewById(R.id.textViewCovidAdvice)).setText(Html.fromHtml(advice, Html.FROM_HTML_MODE_COMPACT));
            else
                ((TextView)fragmentView.findViewById(R.id.textViewCovidAdvice)).setText(Html.fromHtml(advice));
        }

        View buttonSwitch = fragmentView.findViewById(R.id.buttonSwitchDashboard);
        buttonSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }
}
