/*
 * Two-tab screen showing RebateRedFragment and RebateDoingFragment in a ViewPager under a
 * MagicIndicator tab strip. The pager adapter and the navigator adapter each report a count of 2
 * and both put the red-packet list at index 0, so titles and pages line up; changing the count or
 * order in one needs the same change in the other. ViewPagerHelper.bind keeps the strip in step
 * with swipes, and clicking a title selects its page. No presenter is used, so
 * setupActivityComponent injects nothing.
 */
package com.syvavex.app.user.act;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.common.lib.base.BaseActivity;
import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
import com.syvavex.app.R;
import com.syvavex.app.user.fra.RebateDoingFragment;
import com.syvavex.app.user.fra.RebateRedFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class MineRebateActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Created on first request in getItem and kept, so the adapter returns the same instance for a
     * position each time it asks.
     */
    private RebateRedFragment rebateRedFragment;
    private RebateDoingFragment rebateDoingFragment;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_rebate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getTitleRes() {
        return R.string.title_mine_rebate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the red-packet list and any other position gives the rebate
                // list; with a count of 2 only position 1 reaches the else branch.
                BaseRefreshListFragment fragment = null;
                if (position == 0) {
                    if (rebateRedFragment == null) {
                        rebateRedFragment = new RebateRedFragment();
                    }
                    fragment = rebateRedFragment;
                } else {
                    if (rebateDoingFragment == null) {
                        rebateDoingFragment = new RebateDoingFragment();
                    }
                    fragment = rebateDoingFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Must equal the navigator's count below, or titles and pages fall out of step.
                return 2;
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the strip's width instead of sizing each title
        // to its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // Index 0 gets the first title, matching the page that getItem returns for
                // position 0.
                clipPagerTitleView.setText(index == 0 ? "红包现金" : "活动返利");
                clipPagerTitleView.setTextSize(TDevice.dpToPixel(12));
                clipPagerTitleView.setTextColor(ContextCompat.getColor(MineRebateActivity.this, R.color.import_text));
                clipPagerTitleView.setClipColor(ContextCompat.getColor(MineRebateActivity.this, R.color.import_text));
                // index is final so the lambda can capture it; a click selects the matching page.
                clipPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // dpToPixel returns a float, cast to int here, so any fraction of a pixel is
                // dropped.
                indicator.setLineHeight((int) TDevice.dpToPixel(30));
                // The line takes the first color on page 0 and the second on page 1, blending
                // between them while the pager scrolls.
                indicator.setColors(Color.parseColor("#FFF242"), Color.parseColor("#FFD927"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Called after setNavigator so the pager's scroll and page changes drive the navigator
        // that is already attached.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
