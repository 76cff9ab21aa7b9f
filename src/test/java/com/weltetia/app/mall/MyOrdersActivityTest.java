package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jd.lottery.lib.ui.mylottery.orderlist.MyOrdersActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.MallServer;

/** The lottery's own order list shows the signed-in user's bets of the last month, unpaid ones waiting for payment. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    @Test
    public void listsTheUnpaidBet() throws Exception {
        MallServer.start();
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        JSONObject order = new JSONObject(true);
        order.put("orderid", "800101");
        order.put("erporderid", "E800101");
        order.put("pin", "jd_test");
        order.put("lotterycategory", 2);
        order.put("issueid", 20261215L);
        order.put("issuename", 20261215L);
        order.put("betcontent", "1:3,5,8");
        order.put("lotterytotalfee", 2.0);
        order.put("awardfee", 0);
        order.put("payType", 0);
        order.put("ordertype", 0);
        order.put("orderstatus", 1);
        order.put("winstatus", 1);
        order.put("buytime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        MallServer.data().lottery().getJSONArray("orders").add(order);
        // another user's bet is not listed
        MallServer.data().lottery().getJSONArray("orders").add(((JSONObject) order.clone()).fluentPut("pin", "someone").fluentPut("lotterycategory", 7));

        Activity list = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class));
        LotteryActivityTest.waitFor(list, "福彩3D");
        LotteryActivityTest.waitFor(list, "待付款");
        assertFalse(NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "七星彩"));
    }
}
