/*
 * Fills the site list preference from the sites saved in the local database, sorted by name. The
 * preference shows each site's name and stores its server id. When the database has no sites, the
 * preference keeps whatever settings.xml gives it. The Back key opens CheckupMainActivity and
 * finishes this screen instead of taking the default action.
 */
package com.jaltetix.phc_health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.jaltetix.phc_health.model.Site;
import com.jaltetix.phc_health.utils.DatabaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SettingsActivity extends PreferenceActivity {
	ListPreference siteListPref;
	private Context mContext = this;
	DatabaseHandler localDatabase;
	ArrayList<String> siteNameList=new ArrayList<String>();
	ArrayList<String> siteIdList=new ArrayList<String>();
	ArrayList<String> barcodeIdList=new ArrayList<String>();
	ArrayList<Site> siteList=new ArrayList<Site>();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		init();
	}

		private void init() {
		localDatabase = new DatabaseHandler(mContext);
		Log.e("Setting", "Got");

		if (localDatabase.getSiteCount() != 0) {
			siteList.addAll(localDatabase.getSites());
			// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha". Sorting before
			// filling the lists keeps index i of every list pointing at the same site.
			Collections.sort(siteList, new Comparator<Site>() {
				@Override
				public int compare(Site site1, Site site2) {
					return site1.getSiteName().compareTo(site2.getSiteName());
				}
			});
			for (Site singleSite :siteList) {

				siteIdList.add(singleSite.getServerId());
				siteNameList.add(singleSite.getSiteName());
				barcodeIdList.add(singleSite.getAuto_barcode_generator());

			}
			Log.e("siteNameList", "test");
			siteListPref = (ListPreference) findPreference("siteName");
			CharSequence[] siteNameArray = siteNameList
					.toArray(new CharSequence[siteNameList.size()]);
			CharSequence[] siteIdArray = siteIdList
					.toArray(new CharSequence[siteIdList.size()]);
			CharSequence[] barcodeIdArray = barcodeIdList
					.toArray(new CharSequence[barcodeIdList.size()]);

			siteListPref.setEntries(siteNameArray);

			// The names are what the user sees and the matching server ids are what gets stored,
			// paired by position.
			siteListPref.setEntryValues(siteIdArray);

		}

	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
		// Back starts the main checkup screen and returns true, so the default back handling is
		// skipped.
		case KeyEvent.KEYCODE_BACK:
            Intent in = new Intent( this,CheckupMainActivity.class);
            startActivity(in);
            finish();
			return true;
		}
		return super.onKeyDown(keycode, e);
	}
}
