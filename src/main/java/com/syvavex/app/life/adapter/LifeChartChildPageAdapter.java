package com.syvavex.app.life.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syvavex.app.life.fra.LifeChartGrandChildFragment;
import com.syvavex.app.model.ChartItem;

import java.util.ArrayList;

/**
 * One LifeChartGrandChildFragment per period (ChartItem). Each page gets its ChartItem and the tag
 * of the chart fragment that answers its data requests.
 */
public class LifeChartChildPageAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ChartItem> mChartItems;
    private String mTag;

    public LifeChartChildPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setLifeChartDates(ArrayList<ChartItem> chartItems, String tag) {
        mChartItems = chartItems;
        mTag = tag;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new LifeChartGrandChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chartItem", mChartItems.get(position));
        bundle.putString("tag", mTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * New periods (another book, other bills) make every page anew.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mChartItems == null ? 0 : mChartItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChartItems.get(position).getTabTitle();
    }
}
