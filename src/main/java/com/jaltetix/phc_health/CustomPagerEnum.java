/*
 * Pairs each pager page with a title string resource and a layout resource, read through two
 * getters. Declaration order gives the ordinal order. The constant names do not follow the
 * resource numbers; for example, Q7 uses qs6 and view_q6.
 */
package com.jaltetix.phc_health;

public enum CustomPagerEnum {

    Q1(R.string.qs1, R.layout.view_q1),
    Q4(R.string.qs4, R.layout.view_q4),
    Q5(R.string.qs5, R.layout.view_q5),
    Q7(R.string.qs6, R.layout.view_q6),
    Q9(R.string.qs7, R.layout.view_q7),
    Q10(R.string.qs8, R.layout.view_q8),
    Q11(R.string.qs9, R.layout.view_q9),
    Q12(R.string.qs12, R.layout.view_q10),
    Q13(R.string.qs13, R.layout.view_q11),
    Q15(R.string.qs15, R.layout.view_q12);


    private int mTitleResId;
    private int mLayoutResId;

    CustomPagerEnum(int titleResId, int layoutResId) {
        mTitleResId = titleResId;
        mLayoutResId = layoutResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }

}
