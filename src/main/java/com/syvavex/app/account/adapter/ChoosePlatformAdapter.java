/*
 * Lists platforms to choose from under sticky headers. Each platform's header id is the code of
 * the first character of its sort letters, so adjacent items sharing that character share one
 * header. getPositionForSection maps an index letter to the first matching row. Logos load through
 * one ImageLoader builder that is created on the first bind and reused after that.
 */
package com.syvavex.app.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.db.model.PlatformData;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import imageloader.libin.com.images.config.SingleConfig;
import imageloader.libin.com.images.loader.ImageLoader;

public class ChoosePlatformAdapter extends BaseQuickAdapter<PlatformData, BaseViewHolder> implements StickyRecyclerHeadersAdapter<BaseViewHolder> {

    private SingleConfig.ConfigBuilder mImagaLoader;

    public ChoosePlatformAdapter() {
        super(R.layout.item_choose_platform, null);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, PlatformData item) {
        ImageView platformLogo = helper.getView(R.id.platformLogo);
        if (mImagaLoader == null) {
            mImagaLoader = ImageLoader.with(mContext);
        }
        mImagaLoader.url(item.getLogo()).into(platformLogo);
        // The hot badge uses INVISIBLE rather than GONE, so rows keep the same layout whether or
        // not activity equals 1.
        helper.getView(R.id.hotImg).setVisibility(1 == item.getActivity() ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.platformName, item.getName());
        helper.setText(R.id.platformDomainUrl, item.getUrl());
    }

    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getSort_letters();
            // The sort string is uppercased before comparing, so a first letter 'b' still matches
            // section 'B'. The method returns -1 when no row starts with the section.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to its code; for example, 'A' becomes 65.
        return getItem(position).getSort_letters().charAt(0);
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_choose_platform_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        TextView textView = holder.getView(R.id.headName);
        String showValue = String.valueOf(getItem(position).getSort_letters().charAt(0));

        // "$" marks recently added, "%" marks popular platforms
        if ("$".equals(showValue)) {
            textView.setText("最近添加");
        } else if ("%".equals(showValue)) {
            textView.setText("热门");
        } else {
            textView.setText(showValue);
        }
    }
}
