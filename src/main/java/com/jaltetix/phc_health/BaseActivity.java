package com.jaltetix.phc_health;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jaltetix.phc_health.utils.BaseString;
import com.jaltetix.phc_health.utils.Flag;
import com.jaltetix.phc_health.utils.SharedPref;

import java.util.Locale;

/**
 * Applies the language chosen on the login screen before the screen is built. The choice is
 * stored as an index into Flag.langauageArray; -1 means none was made.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        int selectedLang = SharedPref.getSelectedLang(this);

        if (selectedLang != -1) {

            String langCode = BaseString.localeMapping.get(Flag.langauageArray[selectedLang]);

            // a code like "en_US" holds the language and the country
            String[] langParts = langCode.split("_");
            Locale locale = langParts.length > 1 ? new Locale(langParts[0], langParts[1]) : new Locale(langParts[0]);

            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        super.onCreate(savedInstanceState);
    }
}
