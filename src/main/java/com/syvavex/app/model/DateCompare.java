/*
 * Computes inclusive year, month, day and week spans between two Calendar values and carries them
 * in a DateCompare built through the nested Builder. The two-argument comparePrecise fills all
 * four fields, while the three-argument overload returns a single span as an int. Both rely on
 * calcuWeekDistance for weeks, which changes the calendars passed in while it works.
 */
package com.syvavex.app.model;

import android.support.annotation.IntRange;

import java.util.Calendar;

public class DateCompare {
    private int year;
    private int month;
    private int week;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each Builder wraps one DateCompare, and build returns that same instance, so later builder
     * calls still change an object already handed out.
     */
    static class Builder {
        private DateCompare mDayCompare = new DateCompare();

        public Builder() {
        }

        public Builder day(int day) {
            mDayCompare.setDay(day);
            return this;
        }

        public Builder week(int week) {
            mDayCompare.setWeek(week);
            return this;
        }

        public Builder month(int month) {
            mDayCompare.setMonth(month);
            return this;
        }

        public Builder year(int year) {
            mDayCompare.setYear(year);
            return this;
        }

        public DateCompare build() {
            return mDayCompare;
        }
    }


    /**
     * to - from，年、月、日均包含首尾
     */
    public static DateCompare comparePrecise(Calendar from, Calendar to) {
        // Months are counted as year*12 + month, so spans cross year ends. For example, month
        // index 10 of one year to index 1 of the next gives 13 - 10 = 3, reported as 4 after the
        // inclusive +1.
        int from_year = from.get(Calendar.YEAR);
        int from_month = from.get(Calendar.MONTH);
        int to_year = to.get(Calendar.YEAR);
        int to_month = to.get(Calendar.MONTH);

        int years = to_year - from_year;
        int months = to_year * 12 + to_month - (from_year * 12 + from_month);

        //获取所给日期离1970年1月1日所过的本地时间戳（含时区与夏令时偏移），计算差额，算出天数
        long fromMillis = from.getTimeInMillis() + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET);
        // Each side adds its own zone and DST offsets, so the difference is in local wall-clock
        // time and a DST change between the dates does not shift the day count.
        long toMillis = to.getTimeInMillis() + to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET);
        // Integer division drops any partial day. The 1st to the 3rd at the same clock time is 2
        // days, reported as 3. If the end's clock time is earlier, the result becomes 1, reported
        // as 2.
        int days = (int) ((toMillis - fromMillis) / (1000 * 60 * 60 * 24));

        //获取所跨周数
        int weeks = calcuWeekDistance(from, to);

        return DateCompare.builder().day(days + 1).month(months + 1).year(years + 1).week(weeks).build();
    }

    /**
     * 返回粗略精度的 周(1)、月(2)、年(其他)
     */
    public static int comparePrecise(Calendar from, Calendar to, @IntRange(from = 1, to = 3) int type) {
        // Type 1 returns the week count and 2 the inclusive month count. Any other value, not only
        // 3, returns the inclusive year count, since the IntRange annotation is only a lint hint
        // and is not checked at run time.
        if (type == 1) {
            return calcuWeekDistance(from, to);
        }
        if (type == 2) {
            int from_year = from.get(Calendar.YEAR);
            int to_year = to.get(Calendar.YEAR);

            int from_month = from.get(Calendar.MONTH);
            int to_month = to.get(Calendar.MONTH);
            return (to_year * 12 + to_month - (from_year * 12 + from_month)) + 1;
        }

        int from_year = from.get(Calendar.YEAR);
        int to_year = to.get(Calendar.YEAR);

        return to_year - from_year + 1;


    }

    /**
     * Counts the Monday-to-Sunday weeks the range touches. It moves start to the Monday and end to
     * the Sunday of their weeks, then rounds the gap up to whole weeks. For example, two days in
     * the same week give a 6-day gap, so 1 week. Both calendars keep Monday as their first day of
     * week after return.
     */
    public static int calcuWeekDistance(Calendar startCalendar, Calendar endCalendar) {
        startCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        endCalendar.setFirstDayOfWeek(Calendar.MONDAY);

        int tempEndCalendarDay = endCalendar.get(Calendar.DAY_OF_WEEK);
        int tempStartCalendarDay = startCalendar.get(Calendar.DAY_OF_WEEK);
        if (tempEndCalendarDay != Calendar.SUNDAY) {
            endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }
        if (tempStartCalendarDay != Calendar.MONDAY) {
            startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }
        final double DAY_OF_MILLIS = 1000 * 60 * 60 * 24;
        final double WEEK_OF_MILLIS = 7 * DAY_OF_MILLIS;
        int endCalendarTimeMillis = (int) Math.ceil((endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / WEEK_OF_MILLIS);
        // Sets each calendar's day of week back to the value read before the move.
        endCalendar.set(Calendar.DAY_OF_WEEK, tempEndCalendarDay);
        startCalendar.set(Calendar.DAY_OF_WEEK, tempStartCalendarDay);
        return endCalendarTimeMillis;
    }
}
