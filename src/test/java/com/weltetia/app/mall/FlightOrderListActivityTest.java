package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.weltetia.common.login.LoginUserBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * A booked domestic flight shows in the signed-in user's flight order list (getJpOrderList), which the order list's
 * filter opens, beside the data set's order. The screen is tall enough for the personal tab to lay out its order entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class FlightOrderListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void bookedFlightShowsInTheOrderList() throws Exception {
        LoginUserBase.setUserStateOff(true);
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", "id:from_layout,text:上海,id:land_layout,text:广州,id:fly_search_btn,text:HU2309,"
                + "id:book_btn," + PhoneChargeActivityTest.SIGN_IN + ",id:detail_add_person,id:select_check,id:boarder_modify,"
                + "id:detail_check_name=张三,id:detail_phonenumber_et=13800000000,id:submit_order");
        new StartApp().start();
        System.clearProperty("start.uri");
        Activity list = PhoneChargeOrderlistActivityTest.fromOrderFilter("机票");
        assertTrue("the flight just booked", NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "HU2309"));
        // each of the user's kept orders is a row laid out on the screen
        List<String> kept = new ArrayList<>();
        JSONArray orders = MallServer.data().flightOrders();
        for (int i = 0; i < orders.size(); i++) {
            if ("jd_test".equals(orders.getJSONObject(i).getString("pin"))) {
                kept.add(orders.getJSONObject(i).getString("orderGoods"));
            }
        }
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (String goods : kept) {
                if (NewFillOrderActivityTest.hasText(rows.getChildAt(i), goods)) {
                    shown.add(goods);
                }
            }
        }
        Collections.sort(kept);
        Collections.sort(shown);
        assertEquals(2, kept.size());
        assertEquals(kept, shown);
    }
}
