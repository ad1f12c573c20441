/*
 * Hosts the record-receiving screens in one of two layouts, chosen by the "type" intent extra.
 * With no type, three fragments sit in a ViewPager whose MagicIndicator tab strip and page title
 * stay in step with the current page. With a type, one fragment is added to R.id.content with the
 * detail id as its argument, and the pager and strip are hidden. Each fragment gets the activity's
 * injected presenter through setPresenter, including fragments restored after recreation.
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
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
import com.syvavex.app.R;
import com.syvavex.app.keeping.di.component.DaggerKeepingComponent;
import com.syvavex.app.keeping.di.module.KeepingModule;
import com.syvavex.app.keeping.fra.RecordReciveOfFirstFragment;
import com.syvavex.app.keeping.fra.RecordReciveOfLoanFragment;
import com.syvavex.app.keeping.fra.RecordReciveOfOtherFragment;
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

public class RecordReciveActivity extends BaseActivity<KeepingPresenter> implements KeepingContract.View {


    /**
     * Filled by Jet from the intent extra of the same key. It is passed on only in single-fragment
     * mode, as that fragment's argument.
     */
    @JIntent("bundle_record_detail_id")
    String mDetailId;
    /**
     * Null or empty selects three-tab mode. Otherwise it is parsed as an int: "11" and "12" pick
     * fixed fragments, and any other number picks the third. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    @JIntent("bundle_record_detail_type")
    String type;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * The order must match the fragment order built in initView. The navigator's getCount uses
     * this length, so it must equal the three pages.
     */
    private String[] mTitles = {"借入", "贷款", "其他应付"};


    @Override
    protected int getLayoutId() {
        return R.layout.act_record_recive_manage;
    }

    @Override
    protected int getParentLayoutId() {
        return R.layout.activity_base_no_status;
    }

    @Override
    protected boolean isSwipeEnable() {
        return false;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_recive;
    }

    @Override
    protected void beforeSetOnCotentView() {
        // Jet fills mDetailId and type here, and initView reads both, so binding has to happen
        // before initView runs.
        Jet.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The built component injects mPresenter into this activity through
        // RecordReciveActivity_MembersInjector. initView hands that presenter to every fragment,
        // so injection must come first.
        DaggerKeepingComponent
                .builder()
                .appComponent(appComponent)
                .keepingModule(new KeepingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Gives the status bar a white background; the next line switches its icons and text to
        // dark so they stay visible.
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);//白底黑字


        Fragment[] fragments;
        if (TextUtils.isEmpty(type)) {
            fragments = new Fragment[3];
            RecordReciveOfFirstFragment fra1 = new RecordReciveOfFirstFragment();
            fra1.setPresenter(mPresenter);
            fragments[0] = fra1;
            RecordReciveOfLoanFragment fra2 = new RecordReciveOfLoanFragment();
            fra2.setPresenter(mPresenter);
            fragments[1] = fra2;
            RecordReciveOfOtherFragment fra3 = new RecordReciveOfOtherFragment();
            fra3.setPresenter(mPresenter);
            fragments[2] = fra3;
        } else {
            fragments = new Fragment[1];
            // Example: type "12" builds the loan fragment and sets the title to mTitles[1]; type
            // "13" falls through to the third fragment and title.
            switch (Integer.parseInt(type)) {
                case 11://借入
                    RecordReciveOfFirstFragment fra1 = new RecordReciveOfFirstFragment();
                    fra1.setPresenter(mPresenter);
                    fragments[0] = fra1;
                    titleView.setText(mTitles[0]);
                    break;
                case 12://贷款
                    RecordReciveOfLoanFragment fra2 = new RecordReciveOfLoanFragment();
                    fra2.setPresenter(mPresenter);
                    fragments[0] = fra2;
                    titleView.setText(mTitles[1]);
                    break;
                default:
                    RecordReciveOfOtherFragment fra3 = new RecordReciveOfOtherFragment();
                    fra3.setPresenter(mPresenter);
                    fragments[0] = fra3;
                    titleView.setText(mTitles[2]);
                    break;
            }
            // Only the single fragment receives the detail id; the tab fragments get no arguments.
            Bundle bundle = new Bundle();
            bundle.putString("bundle_record_detail_id", mDetailId);
            fragments[0].setArguments(bundle);
        }


        if (TextUtils.isEmpty(type)) {
            RecordRecivePageAdapter pageAdapter = new RecordRecivePageAdapter(getSupportFragmentManager(), fragments);
            // After recreation the pager reuses the restored fragments, so they need the presenter
            // too.
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                for (Fragment f : restored) {
                    // Only these three fragment classes get the presenter; any other restored
                    // fragment is left as it is.
                    if (f instanceof RecordReciveOfFirstFragment) {
                        ((RecordReciveOfFirstFragment) f).setPresenter(mPresenter);
                    } else if (f instanceof RecordReciveOfLoanFragment) {
                        ((RecordReciveOfLoanFragment) f).setPresenter(mPresenter);
                    } else if (f instanceof RecordReciveOfOtherFragment) {
                        ((RecordReciveOfOtherFragment) f).setPresenter(mPresenter);
                    }
                }
            }
            // A limit equal to the page count (3) keeps every page alive, so swiping never
            // destroys and rebuilds a fragment.
            mViewPager.setOffscreenPageLimit(fragments.length);
            mViewPager.setAdapter(pageAdapter);

            magicIndicator.setBackgroundResource(R.drawable.life_chart_money_type_top_bg);//设置整个指示器的背景

            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the three titles evenly across the strip's width instead of
            // letting it scroll.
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
                    // Tapping a title only moves the pager; ViewPagerHelper.bind then moves the
                    // indicator to match.
                    clipPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                    return clipPagerTitleView;
                }


                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // A 28dp line, converted to pixels, in import_text colour sits behind the
                    // selected title, whose selected text colour is white.
                    indicator.setLineHeight(TDevice.dpToPixel(28));
                    indicator.setColors(ContextCompat.getColor(context, R.color.import_text));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            // SHOW_DIVIDER_MIDDLE draws the splitter between titles only, not before the first or
            // after the last.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter_of_choose_book));

            ViewPagerHelper.bind(magicIndicator, mViewPager);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Keeps the toolbar title equal to the current tab, the same way
                    // single-fragment mode sets it once.
                    titleView.setText(mTitles[position]);
                }

            });
        } else {
            // In single-fragment mode the pager and tab strip are hidden, and the one fragment
            // goes straight into R.id.content.
            mViewPager.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            addFragment(R.id.content, fragments[0]);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onGetBank(List<BankInfo> lstBank) {

    }

    @Override
    public void onGetRecordDetail(RecordDetailEntity entity) {

    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> backedInvestLogList) {

    }



    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for a
     * position. After recreation, restored fragments are used instead of these array entries,
     * which is why initView sets the presenter on restored fragments as well.
     */
    public static class RecordRecivePageAdapter extends FragmentPagerAdapter {

        private Fragment[] mFragments;

        public RecordRecivePageAdapter(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Valid positions run from 0 to mFragments.length - 1; the array is used as given,
            // without copying.
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
