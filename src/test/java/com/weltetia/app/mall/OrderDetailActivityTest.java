package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The unpaid order's detail, opened from the personal tab's order list, cancels the order: after the confirm dialog
 * the server cancels it and the detail, refreshed, shows it cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void cancelOrderShowsItCancelled() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next,"
                + "id:order_list_entity_item_order_product_rl,text:取消订单,text:yes,wait:3000");
        new StartApp().start();
        Activity detail = StartApp.SHOWN.peek().get();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertTrue("the order is cancelled", NewFillOrderActivityTest.hasText(detail.getWindow().getDecorView(), "已取消"));
    }
}
