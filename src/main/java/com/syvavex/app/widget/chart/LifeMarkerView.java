/*
 * Chart marker that shows a text bubble over a highlighted point. The bubble holds that point's x
 * label, taken from the LifeChartValueFormatter passed in, and its y value, both filled into a
 * string resource.
 */
package com.syvavex.app.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.syvavex.app.R;

/**
 * 自定义markView
 */

public class LifeMarkerView extends MarkerView {
    private TextView tvContent;
    /**
     * Held by reference, so the marker reads whatever list was last given to this formatter
     * through setValue.
     */
    private LifeChartValueFormatter xAxisValueFormatter;
    private Context mContext;

    public LifeMarkerView(Context context, LifeChartValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        tvContent = (TextView) findViewById(R.id.tvContent);
        mContext = context;
        this.xAxisValueFormatter = xAxisValueFormatter;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The axis argument is null because the formatter never reads it; the text is set before
        // the super call, which measures the view around the new content.
        tvContent.setText(String.format(mContext.getString(R.string.life_marker_view_text), xAxisValueFormatter.getFormattedValue(e.getX(), null), String.valueOf(e.getY())));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Moves the marker left by half its width and up by its full height, centring it above the
        // point; e.g. a 120x40 view gives (-60, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
