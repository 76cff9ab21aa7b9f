/*
 * Drives the order-modify flow with a click script: sign in on the personal tab, open the order
 * list and the unpaid order, choose 修改订单, type a receiver name and confirm. It then checks that
 * the modify screen is on top, that the server's order 100003 holds the new name, and that its
 * address detail is unchanged.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderModifyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/**
 * The unpaid order's detail, opened from the personal tab's order list, modifies the order: the form shows its
 * consignee, and a new receiver's name is kept by the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderModifyActivityTest {

    /**
     * System properties are JVM-wide, so both are cleared after the test to keep the clicks and
     * the height qualifier out of later tests.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void newReceiverNameIsKeptByTheOrder() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next,"
                + "id:order_list_entity_item_order_product_rl,text:修改订单,id:order_modify_receiver_name=王五,"
                + "id:order_modify_confirm");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        assertEquals(OrderModifyActivity.class, StartApp.SHOWN.peek().get().getClass());
        assertEquals("王五", MallServer.data().order("100003").getJSONObject("consignee").getString("Name"));
        assertEquals("the address stays", "世纪大道2号",
                MallServer.data().order("100003").getJSONObject("consignee").getString("addressDetail"));
    }
}
