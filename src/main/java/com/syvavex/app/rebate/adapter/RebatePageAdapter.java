/*
 * Supplies the pager's fragments, one per RebateNav, picking the kind by which name is set, in the
 * same order the tab titles use. Name1 gives a RebateSonFragment, name2 a BankFragment, and
 * anything else a LoanFragment. Each fragment is created once per position and kind, given the
 * shared presenter and its position as an argument, and kept in a SparseArray. Returning
 * POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
 */
package com.syvavex.app.rebate.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.syvavex.app.model.RebateNav;
import com.syvavex.app.rebate.fra.BankFragment;
import com.syvavex.app.rebate.fra.LoanFragment;
import com.syvavex.app.rebate.fra.RebateSonFragment;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;

import java.util.List;

public class RebatePageAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by position * 3 + type. Entries are never removed, so after a refresh the same
     * position and kind gets back the same fragment instance.
     */
    private SparseArray<Fragment> mFragments = new SparseArray<Fragment>();
    private List<RebateNav> rebateNavs;
    private RebatePresenter mPresenter;

    public RebatePageAdapter(FragmentManager fm, RebatePresenter mPresenter) {
        super(fm);
        this.mPresenter = mPresenter;
    }

    public void setData(List<RebateNav> rebateNavs) {
        this.rebateNavs = rebateNavs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so setData makes it
        // drop and request every page again through getItem.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        RebateNav rebateNav = rebateNavs.get(position);
        return rebateNav.getName1() != null ? getFragmentByType(0, position) :
                rebateNav.getName2() != null ? getFragmentByType(1, position) : getFragmentByType(2, position);
    }

    /**
     * Fragments are cached by position and type, so two tabs of the same type get their own
     * instances, each with its own "position" argument.
     */
    private Fragment getFragmentByType(int type, int position) {
        // Type is 0, 1 or 2, so keys never collide. For example, position 2 with type 1 gives key
        // 7, and position 1 with type 2 gives key 5.
        Fragment mFragment = mFragments.get(position * 3 + type);
        if (mFragment == null) {
            switch (type) {
                case 0:
                    mFragment = new RebateSonFragment();
                    ((RebateSonFragment) mFragment).setRebatePresenter(mPresenter);
                    break;
                case 1:
                    mFragment = new BankFragment();
                    ((BankFragment) mFragment).setRebatePresenter(mPresenter);
                    break;
                default:
                    mFragment = new LoanFragment();
                    ((LoanFragment) mFragment).setRebatePresenter(mPresenter);
                    break;
            }
            // The position argument is the pager index at creation time, and a cached fragment
            // keeps it.
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            mFragment.setArguments(bundle);
            mFragments.put(position * 3 + type, mFragment);
        }
        return mFragment;
    }

    @Override
    public int getCount() {
        // Before setData runs, the pager sees zero pages, so getItem is never called against a
        // null list.
        return rebateNavs == null ? 0 : rebateNavs.size();
    }
}
