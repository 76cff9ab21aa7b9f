package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.personel.myGoodsOrderList.view.activity.MyOrderListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal tab, signed in, opens the order list from its order entry, and the list shows the user's orders. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void personalTabOrderEntryShowsTheOrders() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(MyOrderListActivity.class, shown.getClass());
        assertTrue("an unpaid order is listed", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "等待付款"));
    }
}
