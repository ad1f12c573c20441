/*
 * Stand-in for net.lucode.hackware MagicIndicator: CommonNavigator, a row of titles with an
 * indicator under them, both made by the app's CommonNavigatorAdapter. In adjust mode the titles
 * share the width equally; otherwise they keep their own width in a horizontal scroller that
 * brings the selected one into view. Page changes reach the titles (onSelected, onDeselected,
 * onEnter, onLeave) and the indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView mScrollView;

    private LinearLayout mTitleContainer;

    private FrameLayout mIndicatorContainer;

    private IPagerIndicator mIndicator;

    private CommonNavigatorAdapter mAdapter;

    private boolean mAdjustMode;

    private boolean mAttached;

    private int mTotalCount;

    private int mSelectedIndex;

    private float mLastScroll = -1;

    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            init();
        }
    }

    /** The row holding the title views in order (available after the navigator is attached). */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return mTitleContainer == null ? null : (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAttached) {
            init();
        }
    }

    private void init() {
        removeAllViews();
        Context context = getContext();
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        FrameLayout row = new FrameLayout(context);
        row.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        row.addView(mTitleContainer, new LayoutParams(mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT
            : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mTotalCount = mAdapter != null ? mAdapter.getCount() : 0;
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter != null ? mAdapter.getIndicator(context) : null;
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (mSelectedIndex >= mTotalCount) {
            mSelectedIndex = Math.max(0, mTotalCount - 1);
        }
        mLastScroll = -1;
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            if (i == mSelectedIndex) {
                title.onSelected(i, mTotalCount);
            } else {
                title.onDeselected(i, mTotalCount);
            }
        }
        if (mIndicator != null && mTotalCount > 0) {
            mIndicator.onPageSelected(mSelectedIndex);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View view = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            // A CommonPagerTitleView, or any view that is neither a TextView nor a
            // ClipPagerTitleView, counts its whole width as content here, while the library asks
            // an IMeasurablePagerTitleView for its content edges, which a CommonPagerTitleView can
            // supply through a content position provider.
            int contentWidth = view.getWidth();
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                contentWidth = (int) text.getPaint().measureText(text.getText().toString());
            } else if (view instanceof ClipPagerTitleView) {
                contentWidth = ((ClipPagerTitleView) view).getContentWidth();
            }
            contentWidth = Math.min(contentWidth, view.getWidth());
            data.mContentLeft = data.mLeft + (view.getWidth() - contentWidth) / 2;
            data.mContentRight = data.mContentLeft + contentWidth;
            data.mContentTop = data.mTop;
            data.mContentBottom = data.mBottom;
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mSelectedIndex, 0, 0);
        }
        scrollToSelected();
    }

    /**
     * This stub moves the scroller only on selection and layout, centring the selected title,
     * while the library's CommonNavigator by default also scrolls along with the drag in
     * onPageScrolled.
     */
    private void scrollToSelected() {
        if (mScrollView != null && mSelectedIndex < mPositionDataList.size()) {
            PositionData data = mPositionDataList.get(mSelectedIndex);
            mScrollView.smoothScrollTo(data.horizontalCenter() - getWidth() / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        float scroll = position + positionOffset;
        boolean leftToRight = mLastScroll <= scroll;
        mLastScroll = scroll;
        if (positionOffset == 0) {
            return;
        }
        IPagerTitleView current = getPagerTitleView(position);
        IPagerTitleView next = getPagerTitleView(position + 1);
        if (leftToRight) {
            if (current != null) {
                current.onLeave(position, mTotalCount, positionOffset, true);
            }
            if (next != null) {
                next.onEnter(position + 1, mTotalCount, positionOffset, true);
            }
        } else {
            if (next != null) {
                next.onLeave(position + 1, mTotalCount, 1 - positionOffset, false);
            }
            if (current != null) {
                current.onEnter(position, mTotalCount, 1 - positionOffset, false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        int previous = mSelectedIndex;
        mSelectedIndex = position;
        if (previous != position) {
            IPagerTitleView old = getPagerTitleView(previous);
            if (old != null) {
                old.onDeselected(previous, mTotalCount);
            }
        }
        IPagerTitleView title = getPagerTitleView(position);
        if (title != null) {
            title.onSelected(position, mTotalCount);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        scrollToSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
