/*
 * Places a lottery bet from the hall through a click script that ends with signing in and
 * confirming. It checks that MallServer's lottery order array grew by one and that its new last
 * entry carries the test pin. A second start() then taps 我的彩票 and waits in MyOrdersActivity for
 * that order's buytime text.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.lottery.lib.ui.mylottery.orderlist.MyOrdersActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * The lottery's own order list, which the hall's 我的彩票 opens (the order list's filter opens no lottery orders), shows
 * the signed-in user's bets of the last month: the bet just placed from the hall waits for payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MyOrdersActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void listsTheBetJustPlaced() throws Exception {
        MallServer.start();
        JSONArray orders = MallServer.data().lottery().getJSONArray("orders");
        // The size is read before the bet, so the check below expects exactly one more order,
        // whatever earlier tests left in the data.
        int before = orders.size();
        System.setProperty("start.activity", "com.jd.lottery.lib.ui.lotteryhall.main.MainActivity");
        System.setProperty("start.click", "text:福彩3D,id:pailie3_panel_0>text:3,id:pailie3_panel_1>text:5,id:pailie3_panel_2>text:8,"
                + "id:betButton,id:check_agreement,id:submit," + PhoneChargeActivityTest.SIGN_IN + ",wait:1000,id:confirm_order_submit");
        new StartApp().start();
        assertEquals("one bet placed", before + 1, orders.size());
        JSONObject placed = orders.getJSONObject(orders.size() - 1);
        assertEquals("the bet is placed for the user", "jd_test", placed.getString("pin"));

        // Only start.click is replaced; start.activity keeps the hall set above for this second
        // start().
        System.setProperty("start.click", "id:myLottery");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        assertEquals(MyOrdersActivity.class, list.getClass());
        // Waits on the placed order's own buytime, which ties the shown row to the bet just made
        // rather than to an older lottery order.
        LotteryActivityTest.waitFor(list, placed.getString("buytime"));
        View shown = list.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(shown, "福彩3D"));
        assertTrue(NewFillOrderActivityTest.hasText(shown, "待付款"));
    }
}
