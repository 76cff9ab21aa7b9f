package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.personel.logistics.LogisticsOrderDetail;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentTrace;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shipped order, opened from the personal tab's order list, shows its track from its detail's logistics link: the
 * stand-in server's steps for it, newest first, and the courier who carries it; its map tab shows the map.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsOrderDetailTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void theLogisticsLinkShowsTheShippedOrdersTrack() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next,"
                + "text:绿茶 250g,id:order_detail_logistics_layout,wait:2000,id:my_order_trace_map,wait:1000");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(LogisticsOrderDetail.class, shown.getClass());
        ListView track = (ListView) shown.findViewById(R.id.trace_msg_list);
        assertEquals(3, track.getAdapter().getCount());
        TextView courier = (TextView) shown.findViewById(R.id.order_transport_person_content);
        assertTrue(courier.getText().length() > 0);
        ShipmentTrace newest = (ShipmentTrace) track.getAdapter().getItem(0);
        assertEquals("您的订单已出库，配送员 " + courier.getText(), newest.message);
        assertEquals("the map tab shows the map", View.VISIBLE, shown.findViewById(R.id.webViewContainer).getVisibility());
        assertEquals("the stand-in answers the map's points", null, StartApp.shownDialog());
    }
}
