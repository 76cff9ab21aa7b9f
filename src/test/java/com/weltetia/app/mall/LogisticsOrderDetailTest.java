package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.weltetia.app.mall.personel.logistics.LogisticsOrderDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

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
                + "text:绿茶 250g,id:order_detail_logistics_layout,wait:2000");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(LogisticsOrderDetail.class, shown.getClass());
        // the stand-in's steps for a shipped order, newest first, the first naming its courier (by the order id)
        JSONArray couriers = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("couriers");
        String courier = couriers.getJSONObject((int) (100002L % couriers.size())).getString("staffName");
        String[] steps = {"您的订单已出库，配送员 " + courier, "您的订单已付款，等待出库", "您提交了订单，请等待系统确认"};
        ListView track = (ListView) shown.findViewById(R.id.trace_msg_list);
        assertEquals(steps.length, track.getChildCount());
        for (int i = 0; i < steps.length; i++) {
            assertTrue(steps[i], NewFillOrderActivityTest.hasText(track.getChildAt(i), steps[i]));
        }
        TextView courierShown = (TextView) shown.findViewById(R.id.order_transport_person_content);
        assertTrue("the courier is shown", courierShown.isShown());
        assertEquals(courier, courierShown.getText().toString());

        shown.findViewById(R.id.my_order_trace_map).performClick();
        StartApp.idle();
        StartApp.idle();
        assertEquals("the map tab shows the map", View.VISIBLE, shown.findViewById(R.id.webViewContainer).getVisibility());
        assertEquals("the stand-in answers the map's points", null, StartApp.shownDialog());
        assertEquals("the loaded map keeps the courier's bar", View.VISIBLE, shown.findViewById(R.id.logistics_psy_info_bar_bottom).getVisibility());
    }
}
