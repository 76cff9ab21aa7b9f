package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.lotteryhall.bet.ConfirmOrderActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.ConfirmListActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.MallServer;

/**
 * A bet of the basket is placed from the bet list and the order page, and reaches the payment unpaid; the payment
 * password shows only while the balance pays a part.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @Test
    public void betReachesTheUnpaidPayment() throws Exception {
        MallServer.start();
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        LotteryBasket.getInstance().clear();
        LotteryBasket.getInstance().addLottery(LotteryType.Fucai3D, 0,
                Arrays.asList(Arrays.asList(3), Arrays.asList(5), Arrays.asList(8)));
        JSONArray orders = MallServer.data().lottery().getJSONArray("orders");
        int before = orders.size();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmListActivity.class);
        intent.putExtra("kind", LotteryType.Fucai3D);
        intent.putExtra("type", 0);
        intent.putExtra("monifiable", true);
        Activity list = StartApp.launch(intent);
        LotteryActivityTest.waitFor(list, "lottery totle money 2");
        // a multiple of zero costs nothing and leaves the list open
        android.widget.EditText times = (android.widget.EditText) list.findViewById(R.id.times);
        times.setText("0");
        LotteryActivityTest.waitFor(list, "lottery totle money 0");
        times.setText("1");
        ((CheckBox) list.findViewById(R.id.check_agreement)).setChecked(true);
        Intent confirm = null;
        for (int i = 0; i < 50 && confirm == null; i++) {
            // the current issue comes from the server; the bet goes on once it is there
            list.findViewById(R.id.submit).performClick();
            StartApp.idle();
            confirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull(confirm);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());

        Activity order = StartApp.launch(confirm);
        LotteryActivityTest.waitFor(order, "张三");
        // the payment methods offer the user's balance and beans
        LotteryActivityTest.waitFor(order, "dialog payment contenttip balance available 5.5");
        // the payment password is asked only while the balance, beans or a coupon pays a part
        android.view.View password = order.findViewById(R.id.confirm_order_pay_pwd);
        assertFalse(password.isShown());
        order.findViewById(R.id.fragment_payment_method_balance_layout).performClick();
        assertTrue(password.isShown());
        order.findViewById(R.id.fragment_payment_method_balance_layout).performClick();
        assertFalse(password.isShown());
        order.findViewById(R.id.confirm_order_submit).performClick();
        for (int i = 0; i < 50 && orders.size() == before; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertEquals(before + 1, orders.size());
        JSONObject placed = orders.getJSONObject(before);
        assertEquals("jd_test", placed.getString("pin"));
        assertEquals("1 bet at 2 yuan", 2.0, placed.getDoubleValue("lotterytotalfee"), 0.001);
        // paid online: the order goes to the payment (which answers unpaid), not to the paid page
        assertEquals(0, placed.getIntValue("payType"));
        assertEquals(1, placed.getIntValue("orderstatus"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
