/*
 * Lays out a calendar widget: a thin line along the bottom edge, one design unit high as scaled by
 * DPIUtil, and a horizontally padded ViewPager whose five pages come from CalendarPagerAdapter.
 * The starting page is chosen by comparing the calendar's time with dates from
 * CalendarTimeUtil.getOffsetDate. selectDate later jumps to a page and pushes a date into that
 * page's DayGridAdapter.
 */
package com.weltetia.app.mall.localreminder.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.localreminder.util.time.CalendarTimeUtil;
import com.weltetia.app.mall.localreminder.model.day.ReminderDay;
import com.weltetia.app.mall.localreminder.view.adapter.CalendarPagerAdapter;
import com.weltetia.app.mall.localreminder.view.adapter.DayGridAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarView extends RelativeLayout {
    private ViewPager viewPager;
    private Calendar calendar = Calendar.getInstance();
    private int padding = DPIUtil.getWidthByDesignValue720(34);
    private ArrayList<ArrayList<ReminderDay>> dayLists = new ArrayList<>();

    /**
     * Inflated from layout XML, this path keeps the field defaults, the current time and an empty
     * dayLists, so every pager page gets a null day list.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CalendarView(Context context, Calendar calendar, ArrayList<ArrayList<ReminderDay>> dayLists) {
        super(context);
        // The fields must be assigned before initView, because it hands them to
        // CalendarPagerAdapter.
        this.calendar = calendar;
        this.dayLists = dayLists;
        initView();
    }

    private void initView() {
        // The SimpleDraweeView serves only as a solid line filled with the c_E3E3E3 color.
        SimpleDraweeView gridView = new SimpleDraweeView(getContext());
        gridView.setBackgroundDrawable(getResources().getDrawable(R.color.c_E3E3E3));
        LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(1));
        layout.addRule(ALIGN_PARENT_BOTTOM);
        addView(gridView, layout);

        FrameLayout viewContainer = new FrameLayout(getContext());
        viewContainer.setPadding(padding, 0, padding, 0);

        viewPager = new ViewPager(getContext());
        CalendarPagerAdapter pagerAdapter = new CalendarPagerAdapter(getContext(), calendar, dayLists);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new CalendarPageChangeListener(this));
        LayoutParams layout1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A time above getOffsetDate(-1) and not above getOffsetDate(0) opens page 1; failing
        // that, a time above getOffsetDate(-2) opens page 0; every other time, including any later
        // than getOffsetDate(0), opens page 2.
        if (calendar.getTimeInMillis() <= CalendarTimeUtil.toMillis(CalendarTimeUtil.getOffsetDate(0))) {
            if (calendar.getTimeInMillis() > CalendarTimeUtil.toMillis(CalendarTimeUtil.getOffsetDate(-1))) {
                viewPager.setCurrentItem(1);
            } else if (calendar.getTimeInMillis() > CalendarTimeUtil.toMillis(CalendarTimeUtil.getOffsetDate(-2))) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(2);
            }
        } else {
            viewPager.setCurrentItem(2);
        }

        viewPager.setId(R.id.jdreminder_calendar_viewpager);
        viewContainer.addView(viewPager, layout1);
        addView(viewContainer, layout1);
    }

    /**
     * 从外面选择一天
     */
    public final void selectDate(int position, Date date) {
        // position must be 0 to 4, the pages CalendarPagerAdapter builds, or getGridView throws;
        // the grid comes from the adapter's stored list, so the date is set even if that page is
        // not attached yet.
        viewPager.setCurrentItem(position);
        GridView gridView = ((CalendarPagerAdapter) viewPager.getAdapter()).getGridView(position);
        DayGridAdapter gridAdapter = (DayGridAdapter) gridView.getAdapter();

        gridAdapter.setDate(date);
        gridAdapter.notifyDataSetChanged();
    }

}
