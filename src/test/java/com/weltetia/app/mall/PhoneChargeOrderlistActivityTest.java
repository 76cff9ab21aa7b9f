package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The charge order lists that the order list's filters open (phone bills, data packs, QQ and game cards) show the
 * signed-in user's orders: the data set's and those just made on the charge page, unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PhoneChargeOrderlistActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    static View list(String activity) {
        System.clearProperty("start.click");
        System.setProperty("start.activity", activity);
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        return shown.getWindow().getDecorView();
    }

    @Test
    public void eachListShowsTheOrderJustMade() {
        PhoneChargeActivityTest.charge("id:phone_number=13800000000,id:value_50,id:submit_order,id:test_b_flow_btn,"
                + "id:phone_number=13900001111,id:flow_charge_value_2,id:flow_charge_value_1,id:submit_order,text:QQ&点卡,id:kami,"
                + "id:submit_order");
        View phone = list("com.weltetia.common.phonecharge.PhoneChargeOrderlistActivity");
        assertTrue("the phone bill", NewFillOrderActivityTest.hasText(phone, "50元话费充值"));
        assertTrue("the data set's", NewFillOrderActivityTest.hasText(phone, "100元话费充值"));
        View flow = list("com.weltetia.common.phonecharge.PhoneChargeFlowListActivity");
        assertTrue("the data pack", NewFillOrderActivityTest.hasText(flow, "全国流量30M"));
        assertTrue("the data set's", NewFillOrderActivityTest.hasText(flow, "全国流量500M"));
        View game = list("com.weltetia.common.phonecharge.game.QBGameOrderListActivity");
        assertTrue("the QQ card", NewFillOrderActivityTest.hasText(game, "卡密"));
    }
}
