/*
 * Exercises the local-reminder calendar, a ViewPager of day pages. One test stores a reminder for
 * tomorrow at noon through JDReminderUtils and checks that its text is absent on today's page but
 * present after paging one step forward. The other test ends a pull on today's list, which must
 * advance the pager by one day. find walks the view tree depth first to reach that list.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.localreminder.view.activity.MyCalendarActivity;
import com.weltetia.app.mall.localreminder.view.widget.PullToLoadWrapRecycleView;
import com.weltetia.common.utils.JDReminderUtils;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar shows a reminder that was set on its day: turning to tomorrow's page lists it. */
@RunWith(RobolectricTestRunner.class)
public class MyCalendarActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void tomorrowsPageShowsItsReminder() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 12);
        tomorrow.set(Calendar.MINUTE, 0);
        JDReminderUtils.setReminder(JDReminderUtils.Type.HUODONG, "calendar sale", tomorrow.getTimeInMillis(), "https://m.example.com/sale");
        System.setProperty("start.activity", ".localreminder.view.activity.MyCalendarActivity");
        new StartApp().start();
        Activity calendar = StartApp.SHOWN.peek().get();
        assertEquals(MyCalendarActivity.class, calendar.getClass());
        // Today's page must not show the reminder, so the later match proves that turning to
        // tomorrow brought it in.
        assertFalse(NewFillOrderActivityTest.hasText(calendar.getWindow().getDecorView(), "calendar sale"));
        ViewPager pager = (ViewPager) calendar.findViewById(R.id.view_pager);
        // Moves without smooth scrolling, so the page switch takes effect at once.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(calendar.getWindow().getDecorView(), "calendar sale"));
    }

    /** Pulling a day's list up from its end turns to the next day, and the pull ends. */
    @Test
    public void pullingUpTurnsToTheNextDay() {
        System.setProperty("start.activity", ".localreminder.view.activity.MyCalendarActivity");
        new StartApp().start();
        Activity calendar = StartApp.SHOWN.peek().get();
        ViewPager pager = (ViewPager) calendar.findViewById(R.id.view_pager);
        int today = pager.getCurrentItem();
        // instantiateItem on a FragmentStatePagerAdapter returns the fragment kept for that
        // position, creating it if needed.
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, today);
        PullToLoadWrapRecycleView list = find(page.getView());
        // Ending the pull this way must leave the pager one page on and the list no longer
        // refreshing.
        list.setRefreshing(false);
        StartApp.idle();
        assertEquals(today + 1, pager.getCurrentItem());
        assertFalse(list.isRefreshing());
    }

    /**
     * Depth-first search that checks the view itself first and returns the first
     * PullToLoadWrapRecycleView found, or null when there is none. The instanceof test in the loop
     * condition stops the search at views that are not groups.
     */
    private static PullToLoadWrapRecycleView find(View view) {
        if (view instanceof PullToLoadWrapRecycleView) {
            return (PullToLoadWrapRecycleView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PullToLoadWrapRecycleView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
