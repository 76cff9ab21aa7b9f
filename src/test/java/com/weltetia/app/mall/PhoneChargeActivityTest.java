package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.phonecharge.PhoneChargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.MallServer;

/**
 * The charge page, opened from the personal tab's charge entry after signing in there: a phone bill of two amounts is
 * priced and ordered, and the server keeps the orders unpaid. The screen is tall enough for the tab to lay out its
 * entries below the user's header. The other charge jobs' tests (each class in a fresh JVM, so each signs in) use
 * charge() and orders().
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PhoneChargeActivityTest {

    static final String SIGN_IN = "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button";

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    /** Signs in from the personal tab, opens its charge entry, then the given clicks; returns the screen shown last. */
    static Activity charge(String clicks) {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview," + SIGN_IN + ",text:充值," + clicks);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    /** The server's charge orders of one type, newest first, as "field=value" of the given field. */
    static List<String> orders(String orderType, String field) {
        List<String> found = new ArrayList<>();
        JSONArray orders = MallServer.data().chargeOrders();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            // those made in the run (from 80000001; the data set's are below)
            if (orderType.equals(order.getString("orderType")) && order.getLongValue("orderId") > 80000000L) {
                found.add(field + "=" + order.getString(field));
            }
        }
        return found;
    }

    @Test
    public void phoneBillOfTwoAmountsIsOrderedAtTheirPrices() {
        Activity shown = charge("id:phone_number=13800000000,id:value_30,id:submit_order,id:value_50,id:submit_order");
        assertEquals(PhoneChargeActivity.class, shown.getClass());
        assertTrue("the price of 50 yuan is to pay", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "¥49.75"));
        List<String> prices = orders("37", "origin");
        assertEquals("[origin=4975, origin=2985]", prices.subList(0, 2).toString());
    }
}
