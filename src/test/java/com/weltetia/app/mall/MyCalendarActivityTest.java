package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.localreminder.view.activity.MyCalendarActivity;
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
        assertFalse(NewFillOrderActivityTest.hasText(calendar.getWindow().getDecorView(), "calendar sale"));
        ViewPager pager = (ViewPager) calendar.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(calendar.getWindow().getDecorView(), "calendar sale"));
    }
}
