/*
 * Supplies the pages of a survey pager, one question fragment per page. Position 0 builds
 * CovidQ1Fragment, position 1 builds CovidQ2Fragment, and so on up to position 21 and
 * CovidQ22Fragment. The page count comes only from the number passed to the constructor, and the
 * pager calls getItem for positions below it. Because the base class is FragmentStatePagerAdapter,
 * pages far from the current one can be destroyed with their saved state kept, and getItem is
 * called again to create a fresh instance when the user returns.
 */
package com.jaltetix.phc_health.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jaltetix.phc_health.Fragment.CovidQ10Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ11Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ12Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ13Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ14Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ15Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ16Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ17Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ18Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ19Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ1Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ20Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ21Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ22Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ2Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ3Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ4Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ5Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ6Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ7Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ8Fragment;
import com.jaltetix.phc_health.Fragment.CovidQ9Fragment;

public class CovidSurveyAdapter extends FragmentStatePagerAdapter {

    /**
     * Returned unchanged by getCount. It should be at most 22, since getItem has fragments only
     * for positions 0 to 21.
     */
    int mNumOfTabs;

    public CovidSurveyAdapter(FragmentManager fragmentManager, int NoofTabs) {
        super(fragmentManager);
        this.mNumOfTabs = NoofTabs;
    }

    /**
     * Creates a new fragment on every call rather than caching one. The position maps to question
     * number position + 1; for example, 9 gives CovidQ10Fragment.
     */
    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = new CovidQ1Fragment();
                break;
            case 1:
                fragment = new CovidQ2Fragment();
                break;
            case 2:
                fragment = new CovidQ3Fragment();
                break;
            case 3:
                fragment = new CovidQ4Fragment();
                break;
            case 4:
                fragment = new CovidQ5Fragment();
                break;
            case 5:
                fragment = new CovidQ6Fragment();
                break;
            case 6:
                fragment = new CovidQ7Fragment();
                break;
            case 7:
                fragment = new CovidQ8Fragment();
                break;
            case 8:
                fragment = new CovidQ9Fragment();
                break;
            case 9:
                fragment = new CovidQ10Fragment();
                break;
            case 10:
                fragment = new CovidQ11Fragment();
                break;
            case 11:
                fragment = new CovidQ12Fragment();
                break;
            case 12:
                fragment = new CovidQ13Fragment();
                break;
            case 13:
                fragment = new CovidQ14Fragment();
                break;
            case 14:
                fragment = new CovidQ15Fragment();
                break;
            case 15:
                fragment = new CovidQ16Fragment();
                break;
            case 16:
                fragment = new CovidQ17Fragment();
                break;
            case 17:
                fragment = new CovidQ18Fragment();
                break;
            case 18:
                fragment = new CovidQ19Fragment();
                break;
            case 19:
                fragment = new CovidQ20Fragment();
                break;
            case 20:
                fragment = new CovidQ21Fragment();
                break;
            case 21:
                fragment = new CovidQ22Fragment();
                break;
            // Any position outside 0 to 21 leaves fragment null, and null is returned.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
