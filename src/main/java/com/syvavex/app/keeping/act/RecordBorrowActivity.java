/*
 * Shows either three record-entry fragments as tabbed pages or a single one, depending on whether
 * a type extra arrived. Jet fills the type and detail-id extras before the content view is set.
 * initView then builds the fragment array, gives every fragment the injected presenter, and wraps
 * the array in RecordPayPageAdapter. Only in the three-page mode does it add a MagicIndicator tab
 * strip, whose selection also rewrites the toolbar title. The KeepingContract.View callbacks here
 * have empty bodies, so the presenter only reaches the screen through the fragments it is handed
 * to.
 */
package com.syvavex.app.keeping.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
import com.syvavex.app.R;
import com.syvavex.app.keeping.di.component.DaggerKeepingComponent;
import com.syvavex.app.keeping.di.module.KeepingModule;
import com.syvavex.app.keeping.fra.RecordBorrowOfLendFragment;
import com.syvavex.app.keeping.fra.RecordBorrowOfOtherFragment;
import com.syvavex.app.keeping.fra.RecordBorrowOfReimburseFragment;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RecordDetailEntity;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RecordBorrowActivity extends BaseActivity<KeepingPresenter> implements KeepingContract.View {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Extra under "bundle_record_detail_type". Null or empty selects the three-page mode.
     * Otherwise initView parses it as an int, and a non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    @JIntent("bundle_record_detail_type")
    String type;

    /**
     * Only used in single-page mode, where it is forwarded to the one fragment under the same key.
     * In three-page mode it is ignored.
     */
    @JIntent("bundle_record_detail_id")
    String mDetailId;

    /**
     * Index order matches the fragment order in three-page mode. It feeds the tab labels, the
     * title set on page change and the single-page title, so reordering it would mislabel pages.
     */
    private String[] mTitles = new String[]{
            "借出",
            "报销",
            "其他应收"
    };

    @Override
    protected void beforeSetOnCotentView() {
        // Set before the content view is attached, so the window pans instead of resizing when the
        // soft keyboard opens over an input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Fills type and mDetailId from the intent extras. It must run before initView reads them;
        // otherwise both stay null and the screen always falls back to three pages.
        Jet.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.act_record_recive_manage;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // initView passes mPresenter to every fragment, so it relies on this injection having
        // already set the presenter.
        DaggerKeepingComponent.builder()
                .appComponent(appComponent)
                .keepingModule(new KeepingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusBar(ContextCompat.getColor(this, R.color.white),0);
        StatusBarUtil.StatusBarLightMode(this);
        Fragment[] fragments = null;
        // Three-page mode: indices 0, 1 and 2 hold the lend, reimburse and other fragments, in the
        // same order as mTitles.
        if (TextUtils.isEmpty(type)){
            fragments = new Fragment[3];
            RecordBorrowOfLendFragment recordBorrowOfLendFragment = new RecordBorrowOfLendFragment();
            recordBorrowOfLendFragment.setPresenter(mPresenter);
            fragments[0] = recordBorrowOfLendFragment;
            RecordBorrowOfReimburseFragment recordBorrowOfReimburseFragment = new RecordBorrowOfReimburseFragment();
            recordBorrowOfReimburseFragment.setPresenter(mPresenter);
            fragments[1] = recordBorrowOfReimburseFragment;
            RecordBorrowOfOtherFragment recordBorrowOfOtherFragment = new RecordBorrowOfOtherFragment();
            recordBorrowOfOtherFragment.setPresenter(mPresenter);
            fragments[2] = recordBorrowOfOtherFragment;
        } else {
            fragments = new Fragment[1];
            int typeNum = Integer.parseInt(type);
            // Worked cases: type "9" gives the lend fragment with title mTitles[0], "8" gives the
            // reimburse fragment with mTitles[1], and any other number, e.g. "3", gives the other
            // fragment with mTitles[2].
            if(typeNum == 9){
                RecordBorrowOfLendFragment recordBorrowOfLendFragment = new RecordBorrowOfLendFragment();
                recordBorrowOfLendFragment.setPresenter(mPresenter);
                fragments[0] = recordBorrowOfLendFragment;
                titleView.setText(mTitles[0]);
            }else if (typeNum == 8){
                RecordBorrowOfReimburseFragment recordBorrowOfReimburseFragment = new RecordBorrowOfReimburseFragment();
                recordBorrowOfReimburseFragment.setPresenter(mPresenter);
                fragments[0] = recordBorrowOfReimburseFragment;
                titleView.setText(mTitles[1]);
            }else{
                RecordBorrowOfOtherFragment recordBorrowOfOtherFragment = new RecordBorrowOfOtherFragment();
                recordBorrowOfOtherFragment.setPresenter(mPresenter);
                fragments[0] = recordBorrowOfOtherFragment;
                titleView.setText(mTitles[2]);
            }
            // Only the single fragment gets the detail id, reusing the incoming extra's key as its
            // argument key.
            Bundle bundle = new Bundle();
            bundle.putString("bundle_record_detail_id", mDetailId);
            fragments[0].setArguments(bundle);
        }

        RecordPayPageAdapter recordPayPageAdapter = new RecordPayPageAdapter(getSupportFragmentManager(), fragments);
        // After recreation the pager reuses the restored fragments, so they need the presenter too.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        // Matches by class, so whichever of the three fragment types were restored get the current
        // presenter. Fragments of any other type are skipped.
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof RecordBorrowOfLendFragment) {
                    ((RecordBorrowOfLendFragment) f).setPresenter(mPresenter);
                } else if (f instanceof RecordBorrowOfReimburseFragment) {
                    ((RecordBorrowOfReimburseFragment) f).setPresenter(mPresenter);
                } else if (f instanceof RecordBorrowOfOtherFragment) {
                    ((RecordBorrowOfOtherFragment) f).setPresenter(mPresenter);
                }
            }
        }
        // Keeps every page alive. That is three in tab mode and one in single-page mode, so
        // switching tabs does not destroy fragment state.
        mViewPager.setOffscreenPageLimit(fragments.length);
        mViewPager.setAdapter(recordPayPageAdapter);

        // The tab strip is built only for three pages. A single page hides the indicator entirely.
        if (TextUtils.isEmpty(type)){
            magicIndicator.setBackgroundResource(R.drawable.life_chart_money_type_top_bg);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the three titles evenly across the strip's width instead of
            // letting them scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mTitles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(context);
                    clipPagerTitleView.setText(mTitles[index]);
                    clipPagerTitleView.setTextSize(13);
                    clipPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.import_text));
                    clipPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                    // Tapping a title jumps the pager to that title's index. ViewPagerHelper then
                    // moves the indicator to match.
                    clipPagerTitleView.setOnClickListener(v -> {
                        mViewPager.setCurrentItem(index);
                    });
                    return clipPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // The 28dp height is converted to pixels and drawn in the same import_text
                    // colour that unselected titles use. Selected titles are white.
                    indicator.setLineHeight(TDevice.dpToPixel(28));
                    indicator.setColors(ContextCompat.getColor(context, R.color.import_text));
                    return indicator;
                }
            });

            magicIndicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            // Dividers are drawn only between titles, not before the first or after the last.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter_of_choose_book));
            // Keeps the indicator in step with pager scrolling and selection in both directions.
            ViewPagerHelper.bind(magicIndicator, mViewPager);

            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // position is the pager index 0 to 2, which lines up with mTitles in this
                    // mode.
                    titleView.setText(mTitles[position]);
                }
            });
        } else {
            magicIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Serves a fixed array, so getCount is the array length and getItem(position) returns the
     * prebuilt fragment at that index. The array must not be null or contain null slots for any
     * position the pager asks for.
     */
    public static class RecordPayPageAdapter extends FragmentPagerAdapter {

        private Fragment[] mFragments;

        public RecordPayPageAdapter(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> logs) {

    }

    @Override
    public void onGetRecordDetail(RecordDetailEntity entity) {

    }
}
