/*
 * A single scripted run signs in from the personal tab, opens the order list, filters it through
 * its title to the completed orders, and then opens the charge orders through the title again. The
 * test reads StartApp.SHOWN in iteration order. The first entry must be the charge order list with
 * the user's bill. The second is the filtered order list, which must still show the completed
 * state and not the unpaid one.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.phonecharge.PhoneChargeOrderlistActivity;

import java.util.Iterator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order list's title opens its filter, which keeps the orders of a state or opens the user's charge orders. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderFilterTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void titleFilterKeepsTheCompletedOrdersAndOpensTheChargeOrders() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next,"
                + "id:titleText,wait:1000,text:已完成(1),wait:2000,id:titleText,wait:1000,text:手机充值,wait:1000");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        // The iterator is taken after start() returns, so it covers the activities still shown
        // when the script ends; next() throws if fewer than two are.
        Iterator<Activity> shown = StartApp.SHOWN.stream().map(c -> (Activity) c.get()).iterator();
        Activity charge = shown.next();
        assertEquals(PhoneChargeOrderlistActivity.class, charge.getClass());
        assertTrue("the user's phone bill", NewFillOrderActivityTest.hasText(charge.getWindow().getDecorView(), "100元话费充值"));
        View list = shown.next().getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(list, "已完成订单"));
        assertTrue(NewFillOrderActivityTest.hasText(list, "完成"));
        assertFalse("the unpaid order is filtered out", NewFillOrderActivityTest.hasText(list, "等待付款"));
    }
}
