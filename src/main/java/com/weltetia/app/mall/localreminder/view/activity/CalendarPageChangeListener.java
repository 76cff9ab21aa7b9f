/*
 * Pager listener that writes each selected page index into the activity's currentPosition field,
 * which the activity shares.
 */
package com.weltetia.app.mall.localreminder.view.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the activity's current position on the page shown.
 */
final class CalendarPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final MyCalendarActivity activity;

    CalendarPageChangeListener(MyCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection is tracked; the scroll and state callbacks keep their empty defaults.
        activity.currentPosition = position;
    }
}
