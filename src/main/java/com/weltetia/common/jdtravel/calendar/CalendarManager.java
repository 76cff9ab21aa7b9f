package com.weltetia.common.jdtravel.calendar;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.jdsdk.JdSdk;

import java.util.Calendar;

/**
 * Builds and keeps the travel calendar views, one per kind, so that each opening of a calendar
 * screen shows the same view. Kind 100 is the history calendar: the half year up to today. A view
 * is a scrolling column of months; each day in range holds its date as epoch millis in its tag and
 * hands its click to the history calendar screen that shows it.
 */
public class CalendarManager {
    static final int HISTORY = 100;
    private static final int MONTHS = 6;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static CalendarManager instance;

    HistoryCalendarActivity historyCalendarActivity;
    private final SparseArray<View> views = new SparseArray<View>();

    public static synchronized CalendarManager getInstance() {
        if (instance == null) {
            instance = new CalendarManager();
        }
        return instance;
    }

    public static View getCalendarView(int kind) {
        CalendarManager manager = getInstance();
        View view = manager.views.get(kind);
        if (view == null) {
            view = manager.build(JdSdk.getInstance().getApplication(), kind);
            manager.views.put(kind, view);
        }
        return view;
    }

    /** Drops the kept views, after the date has changed. */
    void clear() {
        views.clear();
    }

    private View build(Context context, int kind) {
        Calendar to = Calendar.getInstance();
        Calendar from = (Calendar) to.clone();
        if (kind == HISTORY) {
            from.add(Calendar.MONTH, -MONTHS);
        } else {
            to.add(Calendar.MONTH, MONTHS);
        }
        ScrollView scroll = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        View.OnClickListener pick = v -> {
            if (historyCalendarActivity != null) {
                historyCalendarActivity.onClick(v);
            }
        };
        Calendar month = (Calendar) from.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(to)) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            column.addView(title);
            column.addView(row(context, WEEK, null, null));
            Calendar day = (Calendar) month.clone();
            day.add(Calendar.DATE, 1 - month.get(Calendar.DAY_OF_WEEK));
            do {
                String[] texts = new String[7];
                Long[] tags = new Long[7];
                for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
                    boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                    texts[i] = inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "";
                    boolean inRange = !day.before(startOfDay(from)) && !day.after(to);
                    tags[i] = inMonth && inRange ? day.getTimeInMillis() : null;
                }
                column.addView(row(context, texts, tags, pick));
            } while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
            month.add(Calendar.MONTH, 1);
        }
        return scroll;
    }

    private static Calendar startOfDay(Calendar date) {
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /** One row of seven cells; a cell with a tag is a day that can be picked, the others are grey. */
    private static LinearLayout row(Context context, String[] texts, Long[] tags, View.OnClickListener pick) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12, 0, 12);
            cell.setText(texts[i]);
            if (tags != null) {
                cell.setTag(tags[i]);
                cell.setTextColor(tags[i] != null ? 0xff333333 : 0xffbbbbbb);
                if (tags[i] != null) {
                    cell.setOnClickListener(pick);
                }
            }
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
