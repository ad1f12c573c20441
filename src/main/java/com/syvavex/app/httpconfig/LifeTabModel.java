/*
 * Lists the four pages of the life product's main screen, and fragment() builds the page for each.
 * Declaration order is the order the pager uses.
 */
package com.syvavex.app.httpconfig;

import android.support.v4.app.Fragment;

import com.syvavex.app.life.fra.LifeBillFragment;
import com.syvavex.app.life.fra.LifeChartFragment;
import com.syvavex.app.life.fra.LifeFragment;
import com.syvavex.app.user.fra.MineSettingFragment;

/**
 * Pages of LifeMainActivity, in pager order.
 */
public enum LifeTabModel {
    MAIN, CHART, BILL, MINE;

    /**
     * Builds a new fragment on every call, so a caller must keep the one it gets. MINE and any
     * other entry not named in a case fall to the default and get the settings page.
     */
    public Fragment fragment() {
        switch (this) {
            case MAIN:
                return new LifeFragment();
            case CHART:
                return new LifeChartFragment();
            case BILL:
                return new LifeBillFragment();
            default:
                return new MineSettingFragment();
        }
    }
}
