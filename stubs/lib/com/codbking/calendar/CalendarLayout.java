/*
 * Stand-in for com.codbking calendar: CalendarLayout, the vertical container of the month calendar
 * and what follows it. Here the calendar always shows the whole month; setExpand keeps it shown.
 */
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the whole month calendar (the first child). */
    public void setExpand() {
        if (getChildCount() > 0) {
            getChildAt(0).setVisibility(VISIBLE);
        }
    }
}
