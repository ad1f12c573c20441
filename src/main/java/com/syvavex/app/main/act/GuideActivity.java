/*
 * Shows a four-page onboarding pager with a circle indicator; a leftward fling on the last page
 * opens the main screen and finishes. The adapter asks getFragment for pages, which creates each
 * position's fragment once and caches it in a SparseArray. The page-change listener tracks scroll
 * direction, fades the indicator while moving from index 2 toward 3, and hides it once index 3 is
 * selected. It also writes currentItem, which the gesture listener reads. dispatchTouchEvent
 * passes every touch to the GestureDetector before normal dispatch, so the fling check runs even
 * though the pager consumes swipes.
 */
package com.syvavex.app.main.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.main.fra.ScreenSlideFragment;
import com.meiyou.router.Router;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class GuideActivity extends BaseActivity {
    /**
     * Drives the adapter count and the indicator circle count; the checks against indices 2 and 3
     * elsewhere assume this stays 4.
     */
    static final int NUM_PAGES = 4;
    @BindView(R.id.pager)
    ViewPager pager;

    PagerAdapter pagerAdapter;

    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicatorLayout;

    /**
     * Position-keyed cache; FragmentStatePagerAdapter can call getItem again for a position it
     * destroyed, and gets the same instance back.
     */
    SparseArray<ScreenSlideFragment> fragments = new SparseArray<>();

    private GestureDetector gestureDetector;

    @Override
    protected boolean isSwipeEnable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_guide;
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The listener only overrides onFling, so every other gesture passes through unchanged.
        gestureDetector = new GestureDetector(new GuideViewTouch());
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Leftward is flagged when the offset grows on the same page, or shrinks because
                // the position advanced. Example: position 1 at 0.9, then position 2 at 0.1, sets
                // it true. Position 2 going from 0.5 to 0.4 sets it false.
                if ((positionOffset > mPreviousPositionOffset && position == mPreviousPosition)
                        || (positionOffset < mPreviousPositionOffset && position > mPreviousPosition)) {
                    mViewPagerScrollingLeft = true;
                } else if (positionOffset < mPreviousPositionOffset) {
                    mViewPagerScrollingLeft = false;
                }
                mPreviousPositionOffset = positionOffset;
                mPreviousPosition = position;
                //隐藏指示器
                if (position == 2 && mViewPagerScrollingLeft) {
                    mIndicatorLayout.setAlpha(1 - positionOffset);
                } else if (position == 2 && !mViewPagerScrollingLeft) {
                    mIndicatorLayout.setAlpha(1 - positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Shared with GuideViewTouch, which allows exit only when this is 3.
                currentItem = position;
                if (position == 3) {
                    // Hidden on the last page; selecting any earlier page shows it again, whatever
                    // alpha the fade left.
                    mIndicatorLayout.setVisibility(View.GONE);
                } else {
                    mIndicatorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        initMagicIndicator();
    }


    /**
     * 底部白点指示器
     */
    private void initMagicIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setCircleCount(NUM_PAGES);
        circleNavigator.setCircleColor(ContextCompat.getColor(this, R.color.guide_circle_navigator_color));
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                // A tapped circle jumps the pager; ViewPagerHelper.bind below keeps the circles in
                // step with swipes.
                pager.setCurrentItem(index);
            }
        });
        mIndicatorLayout.setNavigator(circleNavigator);
        ViewPagerHelper.bind(mIndicatorLayout, pager);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }


    /**
     * Previous scroll position and offset, compared on each onPageScrolled call to derive the
     * direction flag.
     */
    private int mPreviousPosition;
    private float mPreviousPositionOffset;
    private boolean mViewPagerScrollingLeft;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector reports a handled fling, the event becomes ACTION_CANCEL so views
        // below stop tracking it while this activity finishes.
        if (gestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Minimum horizontal fling distance in pixels; it is never assigned in this class, so it stays
     * 0 and any leftward horizontal fling qualifies.
     */
    private int flaggingWidth;
    private int currentItem;


    private class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            // Flings on pages 0 to 2 are left to the pager.
            if (currentItem != 3) {
                return result;
            }


            // Only mostly-horizontal flings count: the x distance must exceed the y distance.
            if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
                if (e1.getX() - e2.getX() > -flaggingWidth && e1.getX() - e2.getX() < flaggingWidth) {

                } else {
                    // A positive start-minus-end x means the finger moved left. For example, from
                    // 600 to 200 gives 400, which is at least flaggingWidth.
                    if (e1.getX() - e2.getX() >= flaggingWidth) {//向左手势
                        result = true;
                        endTutorial();
                    }
                }
            }
            return result;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pager != null) {
            // Removes the scroll and selection listeners, which write this activity's fields, once
            // it is destroyed.
            pager.clearOnPageChangeListeners();
        }
    }


    public void endTutorial() {
        // The route depends on the build flag: the life main screen or the standard main screen.
        if (Constant.IS_LIFE_VERSION) {
            Router.getInstance().run("meiyou:///lifemain");
        } else {
            Router.getInstance().run("meiyou:///main");
        }
        // Finishing keeps back from returning to the guide.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps to the previous page and leaves the activity only from the first page.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    private ScreenSlideFragment getFragment(int pos) {
        // Creates a page only on first request, then reuses it.
        ScreenSlideFragment fragment = fragments.get(pos);
        if (fragment != null) {
            return fragment;
        } else {
            fragment = ScreenSlideFragment.newInstance(pos);
            fragments.put(pos, fragment);
            return fragment;
        }
    }
}
