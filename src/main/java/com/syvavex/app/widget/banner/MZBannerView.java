/*
 * Wraps a plain ViewPager whose BannerPagerAdapter turns each entry of mDatas into a page through
 * a fresh holder from the creator. A main-thread handler drives auto-advance: start posts
 * mLoopRunnable, which reposts itself while mIsRunning stays true, and pause clears both the flag
 * and the pending post. setPages and detaching from the window both pause first, so after new
 * pages auto-advance resumes only on another start().
 */
package com.syvavex.app.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvavex.app.widget.banner.holder.MZHolderCreator;
import com.syvavex.app.widget.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: one page per item, built by the holders of the creator. start() turns the
 * pages every 3 s (wrapping to the first), pause() stops. Pages are not looped virtually, so a
 * page index is the item index.
 */
public class MZBannerView<T> extends FrameLayout {

    /**
     * Delay in milliseconds before the first advance and between later ones.
     */
    private static final int DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsRunning;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            // With one page or none the loop stops without reposting, so a later start() is needed
            // to resume.
            if (mIsRunning && count > 1) {
                // Wraps by modulo: with 3 pages it goes 0, 1, 2, 0, and the jump back to 0 is a
                // smooth scroll across the pages.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        addView(mIndicatorContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Replaces the pages with datas, each built by a holder of creator, and shows the first one.
     */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        // Pausing first cancels any pending advance so it cannot act on the new list.
        pause();
        mDatas.clear();
        // A null list is treated as empty, giving a banner with no pages.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mHolderCreator = creator;
        // A new adapter each time makes the pager rebuild every page from the new data.
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0, false);
    }

    public void start() {
        // Clearing any pending post first keeps a second start() from running two chains at twice
        // the speed.
        pause();
        mIsRunning = true;
        mHandler.postDelayed(mLoopRunnable, DELAY);
    }

    public void pause() {
        mIsRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the handler reposting, which would otherwise keep turning pages of a detached
        // view.
        pause();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, as instantiateItem returns it.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new holder; the final position is captured for the click.
            MZViewHolder holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mDatas.get(position));
            view.setOnClickListener(v -> {
                if (mBannerPageClickListener != null) {
                    mBannerPageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
