/*
 * A wheel picker showing days 1..N of a chosen year and month, where N is the month's actual
 * length from Calendar. Setting the year or month rebuilds the list. The month is set 1-based but
 * stored 0-based, as Calendar expects. Day lists are cached statically by month length, so pickers
 * share them, and `setData` is blocked so only `updateDays` fills the wheel.
 */
package com.rennevio.ygproject.view.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日期
 *
 */
public class WheelDayPicker extends WheelPicker {

    /**
     * Keyed by month length (28–31); the cached list object is handed to every picker.
     */
    public static final Map<Integer, List<Integer>> DAYS_BY_MONTH = new HashMap<>();
    public Calendar calendar;
    public int year;
    public int month;
    public int selectedDay;

    /**
     * Starts with today's year, month and day.
     */
    public WheelDayPicker(Context context, AttributeSet attr) {
        super(context, attr);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        updateDays();
        selectCurrentDay();
    }

    @Override
    public void setData(List list) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelDayPicker");
    }

    public final void updateDays() {
        // Resetting to day 1 first keeps a day-31 calendar from rolling into the next month once
        // the month is set to February.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // For a leap-year February this gives 29, so the wheel shows 1..29.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> days = DAYS_BY_MONTH.get(maxDay);
        if (days == null) {
            days = new ArrayList<>();
            for (int i = 1; i <= maxDay; i++) {
                days.add(i);
            }
            DAYS_BY_MONTH.put(maxDay, days);
        }
        super.setData(days);
    }

    public final void selectCurrentDay() {
        // `selectedDay` is 1-based; wheel positions are 0-based.
        setSelectedItemPosition(selectedDay - 1);
    }

    public int getCurrentDay() {
        // Reads the value at the wheel's current position, so it reflects scrolling rather than
        // `selectedDay`.
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        updateDays();
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        // For example, `setMonth(2)` stores 1 (February in Calendar), and `getMonth` then returns
        // 1.
        this.month = month - 1;
        updateDays();
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int day) {
        selectedDay = day;
        selectCurrentDay();
    }
}
