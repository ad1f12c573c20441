/*
 * Shows platforms for a search list, binding each one's logo, name and url. A hot badge is shown
 * only for platforms whose activity flag is 1.
 */
package com.syvavex.app.account.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.db.model.PlatformData;

import imageloader.libin.com.images.config.SingleConfig;
import imageloader.libin.com.images.loader.ImageLoader;

public class SearchPlatformAdapter extends BaseQuickAdapter<PlatformData, BaseViewHolder> {
    private SingleConfig.ConfigBuilder mImagaLoader;

    public SearchPlatformAdapter() {
        // Starts with no data, and rows appear once data is supplied to the adapter.
        super(R.layout.item_choose_platform, null);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, PlatformData item) {
        ImageView mPlatformLogo = helper.getView(R.id.platformLogo);
        if (mImagaLoader == null) {
            mImagaLoader = ImageLoader.with(mContext);
        }
        mImagaLoader.url(item.getLogo()).into(mPlatformLogo);
        View hot = helper.getView(R.id.hotImg);
        // INVISIBLE, rather than GONE, keeps the badge's space so row layouts line up whether or
        // not it shows.
        hot.setVisibility(item.getActivity() == 1 ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.platformName, item.getName());
        helper.setText(R.id.platformDomainUrl, item.getUrl());
    }
}
