package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltetia.app.mall.personel.myOrderDetail.view.activity.ApplyForRefundActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallData;
import stubserver.MallServer;

/**
 * The paid order not yet shipped, opened from the personal tab's order list, asks for a refund from its detail: with a
 * reason chosen, the refund form cancels the order and its price goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForRefundActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void refundWithAReasonCancelsThePaidOrder() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next,"
                + "text:长篇小说 山河,text:申请退款,id:apply_for_refund_reason_select,text:不想买了,"
                + "id:apply_for_refund_submit_button");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        assertEquals(ApplyForRefundActivity.class, StartApp.SHOWN.peek().get().getClass());
        MallData data = MallServer.data();
        assertEquals("cancelled", 0, data.order("100004").getIntValue("orderStatusId"));
        assertEquals("不想买了", data.order("100004").getString("cancelReason"));
        assertTrue("refunded", data.order("100004").getBooleanValue("refunded"));
    }
}
