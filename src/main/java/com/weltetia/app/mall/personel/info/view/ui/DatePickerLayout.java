/*
 * Frame layout holding one date picker, which the first initPicker call creates. It bounds the
 * picker to whole years and formats the chosen date. initPicker must run before getDateString,
 * which reads the picker.
 */
package com.weltetia.app.mall.personel.info.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 档案生日对话框的日期选择：年份限定在 startYear 到 endYear 之间
 */
public class DatePickerLayout extends FrameLayout {

    private DatePicker picker;

    public DatePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * type 为 "date" 时选年月日；起始日期取 calendar
     */
    public void initPicker(Context context, String type, int startYear, int endYear, Calendar calendar) {
        // Later calls reuse the same picker and only reset its bounds and date.
        if (picker == null) {
            picker = new DatePicker(context);
            addView(picker);
        }
        Calendar bound = Calendar.getInstance();
        // clear() drops the time of day so both bounds fall at midnight; e.g. years 2000 to 2010
        // give January 1st 2000 to December 31st 2010.
        bound.clear();
        bound.set(endYear, Calendar.DECEMBER, 31);
        picker.setMaxDate(bound.getTimeInMillis());
        bound.set(startYear, Calendar.JANUARY, 1);
        picker.setMinDate(bound.getTimeInMillis());
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public String getDateString(String format) {
        Calendar date = Calendar.getInstance();
        // Cleared for the same reason, so the formatted time fields are zero.
        date.clear();
        date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return new SimpleDateFormat(format, Locale.getDefault()).format(date.getTime());
    }
}
