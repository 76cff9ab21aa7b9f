package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * The charge order lists that the order list's filter opens (phone bills, data packs, QQ and game cards) show the
 * signed-in user's orders of their type: the data set's and those just made on the charge page. The screen is tall
 * enough for the personal tab to lay out its order entry below the user's header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PhoneChargeOrderlistActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    /** The signed-in user opens the personal tab's order list, its title's filter, then the filter's entry of that name. */
    static Activity fromOrderFilter(String name) {
        System.setProperty("start.click", "id:0x4,id:personal_home_order_next,id:titleText,wait:1000,text:" + name + ",wait:1000");
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    /** From a list that the filter opened, the user goes back to the order list and opens the filter's entry of that name. */
    static Activity backToOrderFilter(Activity list, String name) {
        list.onBackPressed();
        StartApp.idle();
        Activity orders = StartApp.back(list);
        orders.findViewById(R.id.titleText).performClick();
        StartApp.idle();
        StartApp.idle();
        StartApp.find(StartApp.shownPopup().getContentView(), "text:" + name).performClick();
        StartApp.idle();
        return StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Checks that the list shows the number of each of the user's charge orders of the type, and of no other type. */
    static void showsTheOrders(Activity list, String orderType) {
        View shown = list.getWindow().getDecorView();
        JSONArray orders = MallServer.data().chargeOrders();
        int mine = 0;
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if ("jd_test".equals(order.getString("pin"))) {
                boolean ofType = orderType.equals(order.getString("orderType"));
                mine += ofType ? 1 : 0;
                assertEquals(list.getClass().getSimpleName() + ": " + order, ofType, NewFillOrderActivityTest.hasText(shown, order.getString("orderId")));
            }
        }
        assertEquals("the data set's and the one just made", 2, mine);
    }

    @Test
    public void eachListShowsTheUsersOrdersOfItsType() {
        // the charge page's deep link (a second start from the launcher would meet the first one's main frame)
        System.setProperty("start.uri", "jingdong://phonechargeactivity");
        System.setProperty("start.click", "id:phone_number=13800000000,id:value_50,id:submit_order," + PhoneChargeActivityTest.SIGN_IN
                + ",id:value_50,id:submit_order,id:test_b_flow_btn,id:phone_number=13900001111,id:flow_charge_value_2,"
                + "id:flow_charge_value_1,id:submit_order,text:QQ&点卡,id:kami,id:submit_order");
        new StartApp().start();
        System.clearProperty("start.uri");
        assertEquals("a phone bill, a data pack and a card made", 3, PhoneChargeActivityTest.orders("37", "orderId").size()
                + PhoneChargeActivityTest.orders("87", "orderId").size() + PhoneChargeActivityTest.orders("35", "orderId").size());
        Activity list = fromOrderFilter("手机充值");
        showsTheOrders(list, "37");
        list = backToOrderFilter(list, "流量充值");
        showsTheOrders(list, "87");
        list = backToOrderFilter(list, "QQ充值/游戏");
        showsTheOrders(list, "35");
    }
}
