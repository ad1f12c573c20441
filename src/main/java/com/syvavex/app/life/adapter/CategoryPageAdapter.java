/*
 * Pages a list of category groups through a ViewPager, each page a five-column grid backed by its
 * own CategoryAdapter, and keeps a single selection across all pages. A selection is stored as
 * page × 15 + row, so each page is taken to hold 15 categories. Destroyed page views are cached
 * and reused, with their adapters rebound to the new page. categoryAdapters maps live page
 * positions to adapters so the previous selection's icon can be reset. setNewData clears the
 * selection, cache and map, and forces every page to be rebuilt.
 */
package com.syvavex.app.life.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.lib.widget.recyclerView.SmoothScrollGridLayoutManager;
import com.syvavex.app.life.R;
import com.syvavex.app.model.LifeCategory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CategoryPageAdapter extends PagerAdapter {
    private Context mContext;

    /**
     * Page views removed by destroyItem, waiting to be reused by instantiateItem.
     */
    private LinkedList<View> mViewCache = null;

    private List<List<LifeCategory>> mCategoryList = new ArrayList<>();

    /**
     * Maps each page position to the adapter now showing it; used to find the previous selection's
     * row.
     */
    private SparseArray<CategoryAdapter> categoryAdapters = new SparseArray<>();
    /**
     * Global index of the selected category, or -1 when none is selected.
     */
    private int mCurrentSelectPosition = -1;
    private String mSelectedId;

    /**
     * How many more getItemPosition calls should still report POSITION_NONE.
     */
    private int mChildCount;

    public CategoryPageAdapter(Context context) {
        this.mContext = context;
        mViewCache = new LinkedList<>();
    }

    /**
     * 设置选中的分类id
     *
     * @param id
     */
    public void setSelectedCategoryId(String id) {
        mSelectedId = id;
    }

    public void setNewData(List<List<LifeCategory>> categoryList) {
        mCurrentSelectPosition = -1;
        // Old views hold adapters bound to the old data, so they are dropped rather than reused.
        mViewCache.clear();
        categoryAdapters.clear();
        mCategoryList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }


    @Override
    public void notifyDataSetChanged() {
        // Set before the base call, so the pager's following getItemPosition calls see it. With 3
        // pages, the next 3 calls return POSITION_NONE.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        int result;
        // POSITION_NONE makes the ViewPager destroy the page and instantiate it again. Once the
        // countdown reaches zero, the default answer applies.
        if (mChildCount > 0) {
            mChildCount--;
            result = POSITION_NONE;
        } else {
            result = super.getItemPosition(object);
        }
        return result;
    }

    private OnCategorySelectListener onCategorySelectListener;

    public interface OnCategorySelectListener {
        /**
         * 是否选中分类
         *
         * @param selected     false表示当前未选择状态，true表示已选中状态
         * @param lifeCategory 当前选择的分类信息
         */
        void onSelectChange(boolean selected, LifeCategory lifeCategory);
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        onCategorySelectListener = listener;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        View convertView;
        // A new page view, grid and adapter are built only when no cached view is available.
        if (mViewCache.size() == 0) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.recycler_view, null);

            convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            RecyclerView mRecyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_list);
            mRecyclerView.setLayoutManager(new SmoothScrollGridLayoutManager(mContext, 5));

            CategoryAdapter mAdapter = categoryAdapters.get(position);
            if (mAdapter == null) {
                //创建分类适配器
                mAdapter = new CategoryAdapter();
                mAdapter.bindToRecyclerView(mRecyclerView);
                categoryAdapters.put(position, mAdapter);
            }

            mAdapter.setOnItemClickListener((adapter, itemView, adapterPosition) -> {
                CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                //点击事件返回当前选中的分类id
                int currentAdapterPagePostion = categoryAdapter.getCurrentPagePosition() * 15 + adapterPosition;
                // Tapping the already selected category does nothing, so a tap cannot clear the
                // selection.
                if (currentAdapterPagePostion != mCurrentSelectPosition) {
                    //点击的不是上次的那个
                    LifeCategory lifeCategory = categoryAdapter.getItem(adapterPosition);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.category_img);
                    imageView.setImageResource(lifeCategory.getClickedImgId());

                    if (mCurrentSelectPosition != -1) {
                        //不是第一次选择时，先取消上次选择的状态
                        if (onCategorySelectListener != null) {
                            // A change from an earlier selection reports false together with the
                            // newly tapped category; only the first selection reports true.
                            onCategorySelectListener.onSelectChange(false, lifeCategory);
                        }
                        //重置上次选择的状态
                        int lastPagePostion = mCurrentSelectPosition / 15;
                        int lastAdapterPostion = mCurrentSelectPosition - (lastPagePostion * 15);
                        CategoryAdapter lastAdapter = categoryAdapters.get(lastPagePostion);
                        // If that page's adapter is no longer registered, its icon is left as it
                        // is.
                        if (lastAdapter != null) {
                            LifeCategory lastLifeCategory = lastAdapter.getItem(lastAdapterPostion);
                            ImageView lastImageView = (ImageView) lastAdapter.getViewByPosition(lastAdapterPostion, R.id.category_img);
                            lastImageView.setImageResource(lastLifeCategory.getNomalImgId());
                        }
                    } else {
                        //第一次选中回调
                        if (onCategorySelectListener != null) {
                            onCategorySelectListener.onSelectChange(true, lifeCategory);
                        }
                    }
                    mCurrentSelectPosition = currentAdapterPagePostion;
                }
            });

            // Page index, preselected id and data are set on every build so the adapter matches
            // this page.
            mAdapter.setCurrentPagePosition(position);
            mAdapter.setSelectedCategoryId(mSelectedId);
            mAdapter.setNewData(mCategoryList.get(position));
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // A reused view keeps its adapter, which is rebound to this page's categories.
            convertView = mViewCache.removeFirst();
            RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_list);
            CategoryAdapter reusedAdapter = (CategoryAdapter) recyclerView.getAdapter();
            // Another page may already have taken the old position in the map, so the entry is
            // removed only if it still points to this adapter.
            if (categoryAdapters.get(reusedAdapter.getCurrentPagePosition()) == reusedAdapter) {
                categoryAdapters.remove(reusedAdapter.getCurrentPagePosition());
            }
            reusedAdapter.setCurrentPagePosition(position);
            reusedAdapter.setSelectedCategoryId(mSelectedId);
            reusedAdapter.setNewData(mCategoryList.get(position));
            categoryAdapters.put(position, reusedAdapter);
        }

        //添加到container中
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View contentView = (View) object;
        container.removeView(contentView);
        // After setNewData empties the map, the pages torn down by the forced rebuild are not
        // cached, so views holding old adapters are never reused.
        if (categoryAdapters.size() != 0) {
            mViewCache.add(contentView);
        }
    }
}
