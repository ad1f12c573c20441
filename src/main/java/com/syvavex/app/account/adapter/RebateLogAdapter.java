/*
 * Renders one collapsible card per platform, showing its logo, name and amount sum, with that
 * platform's products nested in an inner list. Each bind creates a new child adapter and sets this
 * adapter as its item-click listener. onItemClick then opens the tapped product's detail page
 * through the router by product id.
 */
package com.syvavex.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.widget.expandablelayout.ExpandableLayout;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.model.PlatformLogData;
import com.syvavex.app.model.PlatformLogProduct;
import com.meiyou.router.Router;

import imageloader.libin.com.images.config.SingleConfig;
import imageloader.libin.com.images.loader.ImageLoader;

/**
 * 平台回款日志列表
 */

public class RebateLogAdapter extends BaseQuickAdapter<PlatformLogData, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Built lazily on the first bind and then reused for every row's logo load.
     */
    private SingleConfig.ConfigBuilder mImagaLoader;

    public RebateLogAdapter() {
        super(R.layout.item_home_rect);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, PlatformLogData item) {
        ImageView mPlatformLogo = helper.getView(R.id.platformLogo);
        if (mImagaLoader == null) {
            mImagaLoader = ImageLoader.with(mContext);
        }
        mImagaLoader.url(item.getLogo()).into(mPlatformLogo);
        ExpandableLayout expandableLayout = helper.getView(R.id.expandLayout);
        // Rows are recycled, so each card is collapsed on every bind. Otherwise a reused view
        // could keep the expanded state of an earlier item.
        expandableLayout.setExpand(false);
        ImageView mTjrIcon = helper.getView(R.id.tjrIcon);
        helper.setText(R.id.platformName, item.getName());
        helper.setText(R.id.platformAmountSum, item.getAmount());//回款和 领取
        expandableLayout.setArrowImage(mTjrIcon);
        //子内容
        RecyclerView childList = helper.getView(R.id.recycler_list);
        //不滑动
        childList.setNestedScrollingEnabled(false);
        childList.setLayoutManager(new SmoothScrollLinearLayoutManager(mContext));
        ImageView mProductRedTag = helper.getView(R.id.productRedTag);
        // The red tag shows when at least one product has isActive above zero. A null or empty
        // list leaves it hidden.
        boolean isShowRed = false;
        if (item.getList() != null && item.getList().size() > 0) {
            for (PlatformLogProduct icon : item.getList()) {
                if (icon.getIsActive() > 0) {
                    isShowRed = true;
                    break;
                }
            }
        }
        mProductRedTag.setVisibility(isShowRed ? View.VISIBLE : View.GONE);
        // A new child adapter is created on each bind, with this adapter as its listener. That is
        // why onItemClick receives an AccountChildAdapter.
        AccountChildAdapter mAdapter = new AccountChildAdapter(item.getList());
        mAdapter.setOnItemClickListener(this);
        childList.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because convert attaches this listener only to AccountChildAdapter
        // instances. A null item at that position is skipped.
        AccountChildAdapter mAdapter = (AccountChildAdapter) adapter;
        PlatformLogProduct product = mAdapter.getItem(position);
        if (product != null) {
            Router.getInstance().run("meiyou:///platformdetail?investid=" + product.getId());
        }
    }
}
