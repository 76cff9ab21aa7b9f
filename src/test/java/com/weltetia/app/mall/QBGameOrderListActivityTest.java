/*
 * Seeds the stub server with two extra game orders, a year-old one and one under another pin, then
 * signs in through the personal tab and opens the QQ / game list by a click script. It checks the
 * current tab, a row's detail screen, the history tab after going back, and a detail started for
 * the other pin's order, which must show a toast and empty fields. gameOrder builds the seeded
 * rows and text reads a TextView's string.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.phonecharge.game.GameChargeDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * The QQ / game order list shows each of the signed-in user's orders with its time, a row opens the order's detail
 * (getGPOrderDetail) with its values, the history tab lists the orders older than three months, and another user's
 * order shows none of its values. The screen is tall enough for the personal tab to lay out its order entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class QBGameOrderListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    /**
     * Builds an order row for the charge list: type 35, 500 for origin and money with no beans,
     * status 2, and created formatted to the second from the given epoch millis in the default
     * time zone; JSONObject(true) keeps the keys in insertion order.
     */
    static JSONObject gameOrder(String orderId, String pin, long created) {
        JSONObject order = new JSONObject(true);
        order.put("orderId", orderId);
        order.put("orderType", "35");
        order.put("pin", pin);
        order.put("providerName", "Q币 5元卡密 x1");
        order.put("chargeType", 1);
        order.put("origin", 500);
        order.put("jingdou", 0);
        order.put("money", 500);
        order.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(created)));
        order.put("orderStatus", 2);
        return order;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTimesAndRowsOpenTheirDetail() {
        MallServer.start();
        // 365 days in millis, with a long first factor so the product does not overflow int:
        // 31,536,000,000 is past the int range.
        long yearAgo = System.currentTimeMillis() - 365L * 24 * 3600 * 1000;
        JSONObject older = gameOrder("79000091", "jd_test", yearAgo);
        MallServer.data().chargeOrders().add(older);
        MallServer.data().chargeOrders().add(gameOrder("79000092", "someone_else", System.currentTimeMillis()));
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview," + PhoneChargeActivityTest.SIGN_IN
                + ",id:personal_home_order_next,id:titleText,wait:1000,text:QQ充值/游戏,wait:1000");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        View shown = list.getWindow().getDecorView();
        assertTrue("the data set's order", NewFillOrderActivityTest.hasText(shown, "79000001"));
        assertTrue("its time", NewFillOrderActivityTest.hasText(shown, "2026-12-02 09:00:00"));
        // The year-old order must not appear in the current tab; it is looked for later on the
        // history tab.
        assertFalse("the older order is history", NewFillOrderActivityTest.hasText(shown, "79000091"));

        StartApp.find(shown, "text:79000001").performClick();
        StartApp.idle();
        // The row tap only records the detail's intent on the application shadow, so the test
        // launches that intent itself to get the detail activity.
        Activity detail = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("79000001", text(detail, R.id.lib_game_charge_confirm_game));
        assertEquals("Q币 10元卡密 x1", text(detail, R.id.lib_game_charge_order_name));
        assertEquals("10.00", text(detail, R.id.lib_game_charge_order_price));
        assertEquals("10.00", text(detail, R.id.lib_game_charge_pay_price));
        assertEquals("2026-12-02 09:00:00", text(detail, R.id.detail_order_time_content));
        assertEquals("a completed order shows its mark", View.VISIBLE, detail.findViewById(R.id.complete).getVisibility());

        detail.onBackPressed();
        StartApp.idle();
        list = StartApp.back(detail);
        // The radio button that switches the reused list activity to its history tab.
        list.findViewById(R.id.lib_game_charge_game_rb).performClick();
        shown = list.getWindow().getDecorView();
        BabelMultiFloorTest.waitFor(shown, "79000091", 1); // the history tab's order, once its answer has come
        assertTrue("its time", NewFillOrderActivityTest.hasText(shown, older.getString("created")));

        // Opened by order id alone, without going through the list; the detail must then show the
        // 订单不存在 toast and leave its fields empty.
        Intent others = new Intent(list, GameChargeDetailActivity.class).putExtra("orderId", "79000092");
        detail = StartApp.launch(others);
        assertEquals("订单不存在", BabelActivityVoteTest.lastToast());
        assertEquals("", text(detail, R.id.lib_game_charge_confirm_game));
        assertEquals("", text(detail, R.id.lib_game_charge_order_name));
    }
}
