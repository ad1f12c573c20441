/*
 * Stand-in for com.codbking calendar: CalendarBean, one day cell of a month grid. mothFlag is 0 for
 * a day of the month shown, -1 for a day of the previous month and 1 for one of the next month.
 */
package com.codbking.calendar;

import java.util.Locale;

public class CalendarBean {

    public int year;

    public int moth;

    public int day;

    public int mothFlag;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }

    /** yyyy-MM-dd, zero-padded. */
    public String getYYmmdd() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, moth, day);
    }

    public boolean isEqualYMD(CalendarBean other) {
        return other != null && year == other.year && moth == other.moth && day == other.day;
    }

    @Override
    public String toString() {
        return getYYmmdd();
    }
}
