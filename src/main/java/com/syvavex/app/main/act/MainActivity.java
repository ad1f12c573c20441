/*
 * Hosts the main screen, whose tabs are rebuilt from a stored visibility map: handleTag fills
 * tabModels with optional tabs, a fixed ADD slot and a final MINE tab. ADD has no page, so the
 * pager holds one page fewer than the indicator has tabs, and every mapping between tab index and
 * page index skips the ADD slot. Tabs whose TabModel value is below ADD's lie before it and share
 * its index; tabs at or above it are shifted by one. The tab-visibility event reruns handleTag,
 * which drops cached fragments and refreshes both adapters.
 */
package com.syvavex.app.main.act;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.FastJsonTools;
import com.common.lib.util.SharedPreferencesUtil;
import com.common.lib.util.StatusBarUtil;
import com.syvavex.app.R;
import com.syvavex.app.app.App;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.model.Ad;
import com.syvavex.app.httpconfig.TabModel;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.jpush.TagAliasOperatorHelper;
import com.syvavex.app.util.DoubleClickExitHelper;
import com.syvavex.app.util.UIUtil;
import com.syvavex.app.widget.SplashView;
import com.meiyou.router.Router;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MainActivity extends BaseActivity {


    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private DoubleClickExitHelper mDoubleClickExit;
    private FragmentPagerAdapter mAdpater;
    private SparseArray<Fragment> fragmentHashMap;
    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;
    @BindColor(android.R.color.holo_red_dark)
    @ColorInt
    int redColor;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Ordered tab list shared by the pager adapter, the indicator adapter and getMainFragment; it
     * always ends with MINE and contains exactly one ADD.
     */
    private ArrayList<TabModel> tabModels = new ArrayList<>();

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Ad mAd = DbUtil.getAdHelper().queryBuilder().limit(1).build().unique();

        SplashView.showSplashView(this, 3, R.drawable.start_ad, new SplashView.OnSplashViewActionListener() {
            @Override
            public void onSplashImageClick(String actionUrl) {
                if (!TextUtils.isEmpty(actionUrl)) {
                    UIUtil.goWebUI(actionUrl);
                }
            }

            @Override
            public void onSplashViewDismiss(boolean initiativeDismiss) {
                //广告结束后检查更新
                UserManager.getInstance().updateApp(MainActivity.this, false);
            }
        });
        if (mAd != null) {
            SplashView.updateSplashData(this, mAd.getImg(), mAd.getLink());
        }

        // Only a logged-in user triggers the alias lookup on the tag-alias helper.
        if (UserManager.getInstance().isLogin()) {
            TagAliasOperatorHelper.getInstance().getAliasUserId(MainActivity.this);
        }

        // Must run before the adapters are built, because getCount on both adapters reads
        // tabModels.
        handleTag();

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                });

        StatusBarUtil.setTransparentForImageView(this, null);
        // A limit of 4 keeps all pages alive for the largest tab set, which has four pages.
        mViewPager.setOffscreenPageLimit(4);
        mAdpater = new FragmentPagerAdapter(fragmentManager) {

            @Override
            public Fragment getItem(int position) {
                return getMainFragment(position);
            }


            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE lets notifyDataSetChanged in handleTag replace every page after
                // the tab set changes.
                return POSITION_NONE;
            }

            @Override
            public int getCount() {
                // One fewer than the tab count because the ADD tab opens a route instead of a
                // page. Example: [REBATE, ADD, MINE] gives 2 pages.
                return tabModels.size() - 1;
            }
        };
        mViewPager.setAdapter(mAdpater);

        // Built after setAdapter so that ViewPagerHelper binds the indicator to a pager that
        // already has its adapter.
        initMagicIndicator();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back presses go entirely to DoubleClickExitHelper, created in initData.
                return mDoubleClickExit.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }



    @org.simple.eventbus.Subscriber(tag = "main_change_index_tag")
    public void changeMainIndex(int index) {
        mViewPager.setCurrentItem(index);
    }

    @org.simple.eventbus.Subscriber(tag = "tab_visible_model_tag")
    public void onTabVisibleChange(String showTag) {
        handleTag();
    }

    private void handleTag() {
        //先把fragmnet移除
        if (fragmentHashMap != null) {
            // Removes the old page fragments and executes the transaction at once, so the
            // refreshed adapter creates new fragments instead of reattaching stale ones.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentHashMap.size(); i++) {
                Fragment fragment = fragmentHashMap.get(i);
                transaction.remove(fragment);
            }
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }


        tabModels.clear();
        // The stored value is a JSON map from tab key to flag; keys 1, 2 and 4 control REBATE,
        // INVEST and LIFE, shown only when the flag is 1. Example: {1:1, 2:0, 4:1} yields [REBATE,
        // ADD, LIFE, MINE].
        String tags = SharedPreferencesUtil.getString(App.getInstance(), "tab_visible_model_tag", "");
        if (!TextUtils.isEmpty(tags)) {
            HashMap<Integer, Integer> tabTags = FastJsonTools.deserializeAny(tags, new TypeReference<HashMap<Integer, Integer>>() {
            });
            // An empty or unparsable map falls back to the minimum set, ADD followed by MINE.
            if (tabTags == null || tabTags.size() == 0) {
                tabModels.add(TabModel.ADD);
            } else {
                //值为1时显示对应的tab
                if (Integer.valueOf(1).equals(tabTags.get(1))) {
                    tabModels.add(TabModel.REBATE);
                }
                if (Integer.valueOf(1).equals(tabTags.get(2))) {
                    tabModels.add(TabModel.INVEST);
                }
                //添加加号
                tabModels.add(TabModel.ADD);

                if (Integer.valueOf(1).equals(tabTags.get(4))) {
                    tabModels.add(TabModel.LIFE);
                }

            }
        } else if (TextUtils.isEmpty(tags)) {
            tabModels.add(TabModel.ADD);
        }

        tabModels.add(TabModel.MINE);
        // Clearing the cache forces getMainFragment to build fresh fragments for the new
        // positions.
        if (fragmentHashMap != null) {
            fragmentHashMap.clear();
        }
        // Both adapters are null on the first call from initView, so notifications only happen on
        // later visibility changes.
        if (commonNavigatorAdapter!=null){
            commonNavigatorAdapter.notifyDataSetChanged();
        }

        if(mAdpater!=null){
            mAdpater.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        return false;
    }

    private CommonNavigatorAdapter commonNavigatorAdapter;

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the indicator's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts every tab including ADD, one more than the pager's page count.
                return tabModels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.view_main_indictor, null);
                final ImageView titleImg = customLayout.findViewById(R.id.title_img);
                final TextView titleText = customLayout.findViewById(R.id.title_text);
                titleImg.setImageDrawable(ContextCompat.getDrawable(context, tabModels.get(index).getDrawable()));
                // A tab with an empty title shows only its image.
                if (TextUtils.isEmpty(tabModels.get(index).getTitle())) {
                    titleText.setVisibility(View.GONE);
                } else {
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(tabModels.get(index).getTitle());
                }
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The index here follows the bound pager's page position, so it is turned
                        // back into a tab index by skipping ADD. Example: [REBATE, ADD, MINE] with
                        // page 1 selected finds ADD at index 1 and highlights child 2, MINE.
                        int targetIndex = index;
                        if (tabModels.get(index).getValue() >= TabModel.ADD.getValue()) {
                            targetIndex = index + 1;
                        }
                        CommonPagerTitleView iPagerTitleView = (CommonPagerTitleView) commonNavigator.getTitleContainer().getChildAt(targetIndex);
                        final ImageView titleImg = iPagerTitleView.findViewById(R.id.title_img);
                        final TextView titleText = iPagerTitleView.findViewById(R.id.title_text);
                        titleImg.setSelected(true);
                        titleText.setTextColor(ContextCompat.getColor(context, R.color.tab_selected));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        int targetIndex = index;
                        // Same page-to-tab shift as onSelected, applied only when index + 1 is
                        // still inside the indicator's count.
                        if (index + 1 < totalCount) {
                            if (tabModels.get(index).getValue() >= TabModel.ADD.getValue()) {
                                targetIndex = index + 1;
                            }
                        }
                        CommonPagerTitleView iPagerTitleView = (CommonPagerTitleView) commonNavigator.getTitleContainer().getChildAt(targetIndex);
                        final ImageView titleImg = iPagerTitleView.findViewById(R.id.title_img);
                        final TextView titleText = iPagerTitleView.findViewById(R.id.title_text);
                        titleImg.setSelected(false);
                        titleText.setTextColor(ContextCompat.getColor(context, R.color.tab_normal));

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(v -> {
                    // Maps a tab click to a page: before ADD the index is the page, ADD opens the
                    // book-choice route, and after ADD the page is index - 1. Example: MINE at
                    // index 2 in [REBATE, ADD, MINE] selects page 1.
                    if (tabModels.get(index).getValue() < TabModel.ADD.getValue()) {
                        mViewPager.setCurrentItem(index);
                    } else if (tabModels.get(index).getValue() == TabModel.ADD.getValue()) {
                        //加号
                        Router.getInstance().run("meiyou:///login/choosebook");
                    } else {
                        //大于加号
                        mViewPager.setCurrentItem(index - 1);
                    }

                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the indicator without an underline; selection is shown
                // only by the title callbacks above.
                return null;
            }

        };


        commonNavigator.setAdapter(commonNavigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);


    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mDoubleClickExit = new DoubleClickExitHelper(this);

    }

    private Fragment getMainFragment(int position) {
        if (fragmentHashMap == null) {
            fragmentHashMap = new SparseArray<>();
        }

        Fragment fragment = fragmentHashMap.get(position);
        if (fragment == null) {
            // Page positions from ADD onward map to the tab one further along. Example: [REBATE,
            // ADD, MINE] page 1 sees ADD at index 1 and builds MINE from index 2.
            if (tabModels.get(position).getValue() >= TabModel.ADD.getValue()) {
                fragment = tabModels.get(position + 1).fragment();
            } else {
                fragment = tabModels.get(position).fragment();
            }
            fragmentHashMap.put(position, fragment);
        }
        return fragment;
    }
}
