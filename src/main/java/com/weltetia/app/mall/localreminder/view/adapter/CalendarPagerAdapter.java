/*
 * Serves a ViewPager with exactly five GridView pages, all built once in the constructor. Page i
 * gets a DayGridAdapter made from its index, the shared Calendar and the i-th day list. It also
 * gets a DayClickListener that holds both this adapter and that grid adapter. instantiateItem and
 * destroyItem only attach and detach these stored grids, so each page keeps its grid adapter state
 * while off screen. getGridView lets callers reach a page's grid even while it is detached.
 */
package com.weltetia.app.mall.localreminder.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.weltetia.app.mall.localreminder.model.day.ReminderDay;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarPagerAdapter extends PagerAdapter {

    private Calendar calendar = Calendar.getInstance();
    /**
     * Only the outer list is copied by addAll; the inner day lists stay shared with the caller.
     */
    private ArrayList<ArrayList<ReminderDay>> dayLists = new ArrayList<>();
    Context context;
    ArrayList<GridView> gridViews = new ArrayList<>();

    public CalendarPagerAdapter(Context context, Calendar calendar, ArrayList<ArrayList<ReminderDay>> dayLists) {
        this.context = context;
        this.calendar = calendar;
        this.dayLists.addAll(dayLists);

        initViews();
    }

    /**
     * 初始化GridView
     */
    private void initViews() {
        for (int i = 0; i < 5; i++) {
            GridView view = new GridView(context);

            // Pages past the end of dayLists get a null list; with three lists, pages 3 and 4
            // receive null.
            ArrayList<ReminderDay> dayList = null;
            if (dayLists.size() > i) {
                dayList = dayLists.get(i);
            }

            DayGridAdapter dayGridAdapter = new DayGridAdapter(context, i, calendar, dayList);
            view.setAdapter(dayGridAdapter);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setNumColumns(7);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setVerticalScrollBarEnabled(false);
            view.setOnItemClickListener(new DayClickListener(this, dayGridAdapter));
            gridViews.add(view);
        }
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the stored GridView itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The grid is never recreated: destroyItem only detaches it and it stays in gridViews for
        // the next attach.
        container.addView(gridViews.get(position));
        return gridViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(gridViews.get(position));
    }

    public final GridView getGridView(int position) {
        return gridViews.get(position);
    }
}
