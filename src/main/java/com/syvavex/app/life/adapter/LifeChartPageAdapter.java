/*
 * Supplies three chart pages, each a fresh LifeChartChildFragment whose arguments carry the shared
 * tag string and a timeType of the page index plus one.
 */
package com.syvavex.app.life.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syvavex.app.life.fra.LifeChartChildFragment;

public class LifeChartPageAdapter extends FragmentStatePagerAdapter {
    private String mFramTag;

    public LifeChartPageAdapter(FragmentManager fm, String framTag) {
        super(fm);
        this.mFramTag = framTag;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment lifeChartChildFragment = new LifeChartChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", mFramTag);
        // Positions 0 to 2 give timeType 1 to 3, which matches the count of three returned below.
        bundle.putInt("timeType", i + 1);
        lifeChartChildFragment.setArguments(bundle);
        return lifeChartChildFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
