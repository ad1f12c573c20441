/*
 * Backs a RecyclerTabLayout that is tied to a ViewPager. setNewData supplies the list of periods.
 * Each bound tab shows its title and is colored to mark the tab at the indicator position. A tap
 * asks the pager, which the base adapter holds and exposes through getViewPager, to switch page.
 */
package com.syvavex.app.life.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvavex.app.life.R;
import com.syvavex.app.model.ChartItem;
import com.syvavex.app.widget.RecyclerTabLayout;

import java.util.ArrayList;

/**
 * Period tabs of one chart page (week, month or year): one tab per ChartItem, titled by its
 * getTabTitle; a tap moves the pager to that period.
 */
public class LifeChartTabAdapter extends RecyclerTabLayout.Adapter<LifeChartTabAdapter.ViewHolder> {

    /**
     * Null until setNewData is first called. Until then getItemCount reports zero tabs, so
     * onBindViewHolder never reads a null list.
     */
    private ArrayList<ChartItem> mChartItems;

    public LifeChartTabAdapter(ViewPager viewPager) {
        super(viewPager);
    }

    public void setNewData(ArrayList<ChartItem> chartItems) {
        mChartItems = chartItems;
        // The whole list is rebound, so every tab's color is recomputed against the current
        // indicator position.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_life_chart_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(mChartItems.get(position).getTabTitle());
        // Only the tab whose position equals the indicator position gets the primary color; every
        // other tab gets the plain text color.
        holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == getCurrentIndicatorPosition() ? R.color.colorPrimary : R.color.import_text));
    }

    @Override
    public int getItemCount() {
        return mChartItems == null ? 0 : mChartItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tab_title);
            itemView.setOnClickListener(v -> {
                // A tap that arrives while the holder is being removed or rebound gives
                // NO_POSITION and is ignored. Otherwise the pager jumps to that page without a
                // scroll animation.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    getViewPager().setCurrentItem(position, false);
                }
            });
        }
    }
}
