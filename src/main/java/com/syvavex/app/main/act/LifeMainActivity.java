/*
 * Hosts the four-page life-ledger screen: a pager whose pages come from LifeTabModel, a row of tab
 * images kept in step with the current page, and a draggable floating button that shows an ad.
 * initView wires everything in order: the splash, the tab image array, the pager and adapter, then
 * the presenter's ad request, whose getAdSuccess callback fills the floating button. Pages are
 * created lazily by getMainFragment and cached in a SparseArray, which the add buttons also read
 * to find the LifeFragment at page 0. A shared Runnable pulls the floating button back through
 * dragBack eight seconds after the last drag release.
 */
package com.syvavex.app.main.act;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.ToastUtils;
import com.syvavex.app.R;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.model.Ad;
import com.syvavex.app.httpconfig.LifeTabModel;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.fra.LifeFragment;
import com.syvavex.app.main.di.component.DaggerMainComponent;
import com.syvavex.app.main.di.module.MainModule;
import com.syvavex.app.main.mvp.contract.MainContract;
import com.syvavex.app.main.mvp.presenter.MainPresenter;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.util.DoubleClickExitHelper;
import com.syvavex.app.util.UIUtil;
import com.syvavex.app.widget.DraggableFrameLayout;
import com.syvavex.app.widget.SplashView;
import com.meiyou.router.Router;
import com.tbruyelle.rxpermissions2.RxPermissions;

import imageloader.libin.com.images.loader.ImageLoader;

public class LifeMainActivity extends BaseActivity<MainPresenter> implements MainContract.View{


    /**
     * Bound by ButterKnife from act_life_main, so none of these views exist until the base class
     * binds the layout.
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_img_main)
    ImageView tabImgMain;

    @BindView(R.id.tab_img_chart)
    ImageView tabImgChart;

    @BindView(R.id.tab_img_bill)
    ImageView tabImgBill;

    @BindView(R.id.tab_img_mine)
    ImageView tabImgMine;
    @BindView(R.id.act_btn)
    ImageView actBtn;
    /**
     * Link for the floating ad button; it stays null until getAdSuccess runs, and a click before
     * then does nothing.
     */
    private String btn_link_url;

    @BindView(R.id.draggableFrameLayout)
    DraggableFrameLayout draggableFrameLayout;




    private DoubleClickExitHelper mDoubleClickExit;
    private FragmentPagerAdapter mAdpater;

    /**
     * Cache of created page fragments keyed by pager position; it is created on the first getItem
     * call, so it is null until the adapter asks for a page.
     */
    private SparseArray<Fragment> fragmentHashMap;

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_life_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Reads at most one stored Ad row; unique() gives null when the table is empty, which the
        // null check below handles.
        Ad mAd = DbUtil.getAdHelper().queryBuilder().limit(1).build().unique();


        // The splash image click opens its action URL only when non-empty; when the splash closes,
        // an app update check runs.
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
                UserManager.getInstance().updateApp(LifeMainActivity.this, false);
            }
        });
        // A cached ad replaces the splash image and link through updateSplashData; without a
        // stored ad the default start_ad drawable is used.
        if (mAd != null) {
            SplashView.updateSplashData(this, mAd.getImg(), mAd.getLink());
        }

        // Order matches the page indexes used by changeTabImage and onViewClicked: main 0, chart
        // 1, bill 2, mine 3.
        tabImag = new ImageView[]{tabImgMain, tabImgChart, tabImgBill, tabImgMine};

        RxPermissions rxPermissions = new RxPermissions(this);
        // Requests storage write access; the result is ignored, so refusal changes nothing here.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                });

        StatusBarUtil.setTransparentForImageView(this, null);
        // A limit of 4 keeps the neighbouring pages alive when switching tabs instead of
        // destroying their views.
        mViewPager.setOffscreenPageLimit(4);
        mAdpater = new FragmentPagerAdapter(fragmentManager) {

            @Override
            public Fragment getItem(int position) {
                // Pages come from the getMainFragment cache, so each position gets one fragment
                // instance for the activity's lifetime.
                return getMainFragment(position);
            }


            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager treat every page as changed whenever
                // notifyDataSetChanged is called.
                return POSITION_NONE;
            }

            @Override
            public int getCount() {
                return LifeTabModel.values().length;
            }
        };
        mViewPager.setAdapter(mAdpater);
        // Marks the main tab image selected before any page event fires, matching the pager's
        // starting page 0.
        changeTabImage(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTabImage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Asks the presenter for the floating-button ad; the result arrives in getAdSuccess.
        mPresenter.getAd();
        draggableFrameLayout.setCallback(new DraggableFrameLayout.DraggableCallback() {
            @Override
            public void dragStart() {
               // Dragging cancels any pending pull-back so the button is not moved while the user
               // holds it.
               actBtn.removeCallbacks(runnable);
            }

            @Override
            public void dragRelease() {
                // Each release restarts the 8000 ms timer, so the pull-back happens eight seconds
                // after the last drag.
                actBtn.postDelayed(runnable,8000);
            }
        });

        // First pull-back is scheduled eight seconds after setup even if the user never drags the
        // button.
        actBtn.postDelayed(runnable,8000);

    }

    @Override
    public void getAdSuccess(Ad ad) {
        // Stores the link for the act_btn click branch and loads the ad image into the floating
        // button.
        btn_link_url=ad.getLink();
        ImageLoader.with(this).url(ad.getImg()).into(actBtn);

    }

    /**
     * Shared by the drag callbacks and initView so that removeCallbacks can cancel the exact
     * instance that was posted.
     */
    private Runnable runnable= new Runnable() {
        @Override
        public void run() {
            draggableFrameLayout.dragBack(actBtn);

        }
    };

    /**
     * Assigned in initView; changeTabImage must not run before that, or it dereferences null.
     */
    private ImageView tabImag[];
    private int lastIndex = 0;

    /**
     * Clears the previously selected image, then selects the new one. Example: moving from page 0
     * to page 2 deselects tabImgMain, selects tabImgBill and sets lastIndex to 2. Index must lie
     * within the four-element image array.
     */
    private void changeTabImage(int index) {
        tabImag[lastIndex].setSelected(false);
        tabImag[index].setSelected(true);
        lastIndex = index;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back presses are handed entirely to DoubleClickExitHelper, which decides whether
                // to exit; it is created in initData.
                return mDoubleClickExit.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a MainModule bound to this view,
        // then injects the presenter used by initView.
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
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
            // Creates the fragment from the LifeTabModel constant at the same ordinal, so position
            // must be below LifeTabModel.values().length.
            fragment = LifeTabModel.values()[position].fragment();
            fragmentHashMap.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.btn_life_bill, R.id.btn_life_chart, R.id.btn_life_main, R.id.btn_life_mine,  R.id.btn_life_add,R.id.iv_add_life,R.id.act_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_btn:
                if(!TextUtils.isEmpty(btn_link_url)){
                    UIUtil.goWebUI(btn_link_url);
                }
                break;
            case R.id.btn_life_bill:
                // Button-to-page mapping follows the tabImag order: bill 2, chart 1, main 0, mine
                // 3; the page listener then updates the tab images.
                mViewPager.setCurrentItem(2, true);
                break;
            case R.id.btn_life_chart:
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.btn_life_main:
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.btn_life_mine:
                mViewPager.setCurrentItem(3, true);
                break;

            case R.id.iv_add_life:
            case R.id.btn_life_add:
                // Nothing happens until page fragments exist; the current bill book is taken from
                // the LifeFragment at page 0.
                if(fragmentHashMap!=null){
                    BillBook billBook=null;
                    Fragment fragment=fragmentHashMap.get(0);
                    if(fragment!=null&&fragment instanceof  LifeFragment){
                        LifeFragment lifeFragment= (LifeFragment) fragment;
                       billBook= lifeFragment.getCurrentBillBook();
                    }
                    if(billBook!=null){
                        // A book whose permission value is 3 gets a read-only toast instead of the
                        // record screen; otherwise the record route is opened with the book id.
                        if(billBook.getPermission()!=3){
                            Router.getInstance().run("meiyou:///recordlife?book_id="+billBook.getId());
                        }else{
                            ToastUtils.showShort("只读权限，不能创建账单额");
                        }
                    }else{
                        // Shown when page 0 is not a LifeFragment or it has no current bill book.
                        ToastUtils. showShort("没有账本，赶紧去创建吧");
                    }

                }

                break;

        }
    }

    /**
     * Event-bus entry point that lets other screens switch pages; the page listener keeps the tab
     * images in step.
     */
    @org.simple.eventbus.Subscriber(tag = "main_change_index_tag")
    public void changeMainIndex(int index) {
        mViewPager.setCurrentItem(index);
    }


    @Override
    protected boolean isSwipeEnable() {
        return false;
    }
}
