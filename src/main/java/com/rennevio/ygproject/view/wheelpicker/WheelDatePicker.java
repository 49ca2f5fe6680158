/*
 * Builds the year and month wheels in code and selects the last year and the current month. Each
 * user selection on those wheels is forwarded to the day wheel through setYear or setMonth.
 * getCurrentSelectStr reads year and month back as list entries at the wheels' positions and takes
 * the day from the day wheel.
 */
package com.rennevio.ygproject.view.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Three wheels side by side, year, month and day, starting on today. The day wheel follows the month's
 * length.
 */
public class WheelDatePicker extends LinearLayout {
    public static final int FIRST_YEAR = 1950;

    public final WheelPicker yearPicker;
    public final WheelPicker monthPicker;
    public final WheelDayPicker dayPicker;

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        List<Integer> years = new ArrayList<>();
        // Years run from FIRST_YEAR through the current year inclusive, so the last index is this
        // year.
        for (int year = FIRST_YEAR; year <= today.get(Calendar.YEAR); year++) {
            years.add(year);
        }
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        yearPicker = new WheelPicker(context, null);
        yearPicker.setData(years);
        yearPicker.setSelectedItemPosition(years.size() - 1);
        monthPicker = new WheelPicker(context, null);
        monthPicker.setData(months);
        // Calendar.MONTH is zero-based, which matches the index in the 1..12 list: March gives 2,
        // and index 2 holds 3.
        monthPicker.setSelectedItemPosition(today.get(Calendar.MONTH));
        dayPicker = new WheelDayPicker(context, null);
        // These listeners fire only after a touch on the wheel; the starting positions set above
        // do not call them, and they are attached afterwards anyway.
        yearPicker.setOnItemSelectedListener((picker, data, position) -> dayPicker.setYear((Integer) data));
        monthPicker.setOnItemSelectedListener((picker, data, position) -> dayPicker.setMonth((Integer) data));
        addView(yearPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(monthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(dayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The chosen date as yyyy-MM-dd.
     */
    public String getCurrentSelectStr() {
        return String.format(Locale.CHINESE, "%d-%02d-%02d",
                yearPicker.getData().get(yearPicker.getCurrentItemPosition()),
                monthPicker.getData().get(monthPicker.getCurrentItemPosition()),
                dayPicker.getCurrentDay());
    }
}
