/*
 * One test opens the coupon centre by deep link, taps a coupon's take button and signs in with the
 * stub account. It then checks that the button now offers 去使用. The other test schedules a coupon
 * reminder a month ahead and checks the alarm's trigger time against the clock read around the
 * call. Start properties are cleared after each test.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import com.weltetia.common.coupons.CouponAlarm;
import com.weltetia.common.coupons.CouponCenterActivity;
import com.weltetia.common.deeplink.DeepLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** The coupon centre's link shows the centre's coupons; taking one asks for sign-in, then the coupon is taken. */
@RunWith(RobolectricTestRunner.class)
public class CouponCenterActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void takingACouponAfterSignInMakesItTheUsers() {
        MallServer.start();
        System.setProperty("start.uri", DeepLink.JD_SCHEME + "://couponCenter");
        System.setProperty("start.click", "id:coupon_item_taketext,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(CouponCenterActivity.class, shown.getClass());
        assertTrue("the taken coupon's button now offers to use it", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "去使用"));
    }

    @Test
    public void aReminderAMonthAheadRingsFiveMinutesBeforeItsStart() {
        Context context = RuntimeEnvironment.getApplication();
        // Thirty days in milliseconds is 30 × 24 × 3600 × 1000 = 2,592,000,000. The 30L makes the
        // product a long, because the value is beyond the int range.
        long month = 30L * 24 * 3600 * 1000;
        long before = System.currentTimeMillis();
        CouponAlarm.sendUpdateBroadcast(context, 7, month);
        long at = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs();
        // The alarm must ring 300000 ms, five minutes, before the month is up. The check measures
        // that from the clock both before and after the call, so time passing during the call
        // cannot fail it.
        assertTrue("rings at " + (at - before), at >= before + month - 300000 && at <= System.currentTimeMillis() + month - 300000);
    }
}
