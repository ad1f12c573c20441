/*
 * Builds the tab strip for the rebate pager, with one title per RebateNav and a line indicator
 * under the selected tab. Each title uses the first non-null of the entry's three names. setData
 * stores the list, refreshes the navigator and raises the pager's offscreen limit to the tab
 * count. Tapping a title moves the ViewPager to that index.
 */
package com.syvavex.app.rebate.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.syvavex.app.R;
import com.syvavex.app.model.RebateNav;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RebateNavigatorAdapter extends CommonNavigatorAdapter {

    private Context mContext;
    private ViewPager viewPager;
    /**
     * Stays null until setData runs, and getCount treats that as zero tabs.
     */
    private List<RebateNav> rebateNavs;

    public RebateNavigatorAdapter(Context mContext, ViewPager viewPager) {
        this.mContext = mContext;
        this.viewPager = viewPager;
    }

    /**
     * The list must not be null here, because its size is read right after to set the offscreen
     * limit.
     */
    public void setData(List<RebateNav> rebateNavs){
        this.rebateNavs=rebateNavs;
        notifyDataSetChanged();
        // With the limit equal to the tab count, every page stays alive once created. For example,
        // 4 tabs keep all 4 fragments instead of dropping far ones.
        viewPager.setOffscreenPageLimit(rebateNavs.size());
    }
    @Override
    public int getCount() {
        return rebateNavs==null?0:rebateNavs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setTextSize(16);
        // Normal and selected colors are the same, so the transition title shows no color change,
        // and only the indicator line marks the selected tab.
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.import_text));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.import_text));
        simplePagerTitleView.setText(getTitle(index));
        simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        linePagerIndicator.setLineHeight(6);
        // The indicator color comes from the constructor's context, while the title colors use the
        // context passed into getTitleView.
        linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        return linePagerIndicator;
    }

    /**
     * Name1 wins over name2, and name2 over name3. If name1 is null and name2 is set, the tab
     * shows name2. If all three are null, the title is null. RebatePageAdapter.getItem checks the
     * names in the same order, so each title matches its page's fragment kind.
     */
    private String getTitle(int index){
        RebateNav rebateNav = rebateNavs.get(index);
        return rebateNav.getName1()!=null?rebateNav.getName1():
                rebateNav.getName2()!=null?rebateNav.getName2():rebateNav.getName3();
    }
}
