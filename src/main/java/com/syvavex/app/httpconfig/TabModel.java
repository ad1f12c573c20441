/*
 * Lists the bottom tabs in display order, each with its numeric value, icon selector and label.
 * fragment() builds the page for a tab on demand. ADD uses the separate add-icon selector and an
 * empty title, so it shows as a plain icon button.
 */
package com.syvavex.app.httpconfig;

import android.support.v4.app.Fragment;

import com.syvavex.app.R;
import com.syvavex.app.account.fra.AccountParentFragment;
import com.syvavex.app.life.fra.LifeFragment;
import com.syvavex.app.rebate.fra.RebateNewFragment;
import com.syvavex.app.user.fra.MineSettingFragment;

/**
 * Bottom tabs of MainActivity. The value is the key in the server's tab map (1, 2, 4); ADD has no
 * page and every tab after it has a larger value.
 */
public enum TabModel {
    REBATE(1, R.drawable.selector_tab, "返利"),
    INVEST(2, R.drawable.selector_tab, "投资"),
    ADD(3, R.drawable.selector_tab_add, ""),
    LIFE(4, R.drawable.selector_tab, "记账"),
    MINE(5, R.drawable.selector_tab, "我的");

    /**
     * The tab's key; values run 1 to 5 in declaration order, so comparing values gives the same
     * result as comparing positions.
     */
    private int value;
    private int drawable;
    private String title;

    TabModel(int value, int drawable, String title) {
        this.value = value;
        this.drawable = drawable;
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns a new fragment on each call, so a caller that wants one page per tab must keep what
     * it receives.
     */
    public Fragment fragment() {
        switch (this) {
            case REBATE:
                return new RebateNewFragment();
            case INVEST:
                return new AccountParentFragment();
            case LIFE:
                return new LifeFragment();
            case MINE:
                return new MineSettingFragment();
            // Only ADD reaches here and gets null; a caller building pages from all tabs must skip
            // it, or the adapter gets a null page.
            default:
                return null;
        }
    }
}
