/*
 * One start.click script signs in from the personal tab through the login screen, opens the order
 * list and taps an order row. The test then reads the first two entries of StartApp.SHOWN: the
 * detail comes first, with the list below it. The list must show no load error and all three order
 * states. The detail must be an OrderDetailActivity that offers payment.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.personel.myGoodsOrderList.view.activity.MyOrderListActivity;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderDetailActivity;

import java.util.Iterator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal tab, signed in, opens the order list from its order entry; the list shows the user's orders, and a
 * row opens the order's detail with the buttons its state offers.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void personalTabOrderEntryShowsTheOrdersAndARowItsDetail() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next,"
                + "id:order_list_entity_item_order_product_rl");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        // The detail opened from the row is the first entry, so the iterator yields it before the
        // list; the class equality checks below fail if the order differs.
        Iterator<Activity> shown = StartApp.SHOWN.stream().map(c -> (Activity) c.get()).iterator();
        Activity detail = shown.next();
        Activity list = shown.next();
        assertEquals(MyOrderListActivity.class, list.getClass());
        // hasText matches only TextViews that are shown, so an error text that exists but is
        // hidden does not fail this check.
        assertFalse("no load error over the orders", NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "order net work failed"));
        for (String state : new String[] {"等待付款", "等待收货", "完成"}) {
            assertTrue("the order " + state + " is listed", NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), state));
        }
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertTrue("the unpaid order offers payment", NewFillOrderActivityTest.hasText(detail.getWindow().getDecorView(), "去支付"));
    }
}
