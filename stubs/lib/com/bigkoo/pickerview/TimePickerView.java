/*
 * Stand-in for com.bigkoo Android-PickerView: TimePickerView, a date/time picker laid over the
 * activity's content (or the given decor view). It shows one wheel (NumberPicker) per field chosen
 * by setType (year, month, day, hour, minute, second), each followed by its label, within the
 * range of setRangDate, starting at setDate. "确定" reports the chosen Date to the
 * OnTimeSelectListener and closes; "取消" or a tap outside closes without a choice. The dismiss
 * listener is told whenever it closes.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnDismissListener {
        void onDismiss(Object o);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder mBuilder;

    private final NumberPicker[] mWheels = new NumberPicker[6];

    private FrameLayout mRootView;

    private TextView mSubmit;

    private ViewGroup mDecorView;

    private Calendar mDate;

    private OnDismissListener mOnDismissListener;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        mDate = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        mDecorView = builder.decorView;
        if (mDecorView == null) {
            mDecorView = (ViewGroup) findActivity(builder.context).findViewById(android.R.id.content);
        }
        initViews();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
            mBuilder.context.getResources().getDisplayMetrics());
    }

    private void initViews() {
        Context context = mBuilder.context;
        mRootView = new FrameLayout(context);
        mRootView.setBackgroundColor(0x60000000);
        mRootView.setClickable(true);
        mRootView.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(dp(16), 0, dp(16), 0);
        cancel.setOnClickListener(v -> dismiss());
        mSubmit = new TextView(context);
        mSubmit.setText("确定");
        mSubmit.setGravity(Gravity.CENTER);
        mSubmit.setPadding(dp(16), 0, dp(16), 0);
        mSubmit.setOnClickListener(v -> {
            mBuilder.listener.onTimeSelect(selectedDate(), v);
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(mSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        panel.addView(bar);

        View divider = new View(context);
        // The divider colour goes to one line under the button bar, while the library uses it for
        // the lines around the selected item of each wheel.
        divider.setBackgroundColor(mBuilder.dividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!mBuilder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                readWheels();
                updateWheels();
            });
            mWheels[i] = wheel;
            wheels.addView(wheel);
            String label = mBuilder.labels[i];
            if (label != null && !label.isEmpty()) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                // The content size reaches only these label views, while the NumberPicker text
                // keeps its default size; the library sizes the wheel items with it.
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.contentSize);
                labelView.setPadding(dp(4), 0, dp(12), 0);
                wheels.addView(labelView);
            }
        }
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updateWheels();
    }

    /** Keeps the date within the range and sets each wheel's bounds and value from it. */
    private void updateWheels() {
        Calendar start = mBuilder.startDate;
        Calendar end = mBuilder.endDate;
        if (start != null && mDate.before(start)) {
            mDate = (Calendar) start.clone();
        }
        if (end != null && mDate.after(end)) {
            mDate = (Calendar) end.clone();
        }
        boolean sameAsStart = true;
        boolean sameAsEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = mDate.getActualMinimum(field);
            int max = mDate.getActualMaximum(field);
            if (i == 0) {
                min = start != null ? start.get(field) : 1900;
                max = end != null ? end.get(field) : 2100;
            } else {
                if (sameAsStart && start != null) {
                    min = Math.max(min, start.get(field));
                }
                if (sameAsEnd && end != null) {
                    max = Math.min(max, end.get(field));
                }
            }
            int value = Math.max(min, Math.min(max, mDate.get(field)));
            setField(field, value);
            sameAsStart = sameAsStart && start != null && value == start.get(field);
            sameAsEnd = sameAsEnd && end != null && value == end.get(field);
            NumberPicker wheel = mWheels[i];
            if (wheel != null) {
                int offset = field == Calendar.MONTH ? 1 : 0;
                wheel.setMinValue(0);
                wheel.setMaxValue(Math.max(min, max) + offset);
                wheel.setMinValue(min + offset);
                wheel.setMaxValue(max + offset);
                wheel.setValue(value + offset);
            }
        }
    }

    private void readWheels() {
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            setField(field, wheel.getValue() - (field == Calendar.MONTH ? 1 : 0));
        }
    }

    /** Sets one field; a new year or month keeps the day within that month. */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = mDate.get(Calendar.DAY_OF_MONTH);
            mDate.set(Calendar.DAY_OF_MONTH, 1);
            mDate.set(field, value);
            mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mDate.set(field, value);
        }
    }

    private Date selectedDate() {
        readWheels();
        return mDate.getTime();
    }

    public void setDate(Calendar date) {
        mDate = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        updateWheels();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // The panel appears at once, with no slide-in, and dismiss removes it at once; the library
        // animates both ways and only calls the dismiss listener when the exit animation ends.
        mDecorView.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return mRootView.getParent() != null;
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        mDecorView.removeView(mRootView);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(this);
        }
    }

    public TimePickerView setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean centerLabel = true;
        private int dividerColor = 0xFFD5D5D5;
        private Calendar startDate;
        private Calendar endDate;
        private int contentSize = 18;
        private Calendar date;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Kept as a setting: labels always follow their wheel. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Text size (sp) of the labels. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The view the picker is laid over; null means the activity's content view. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
