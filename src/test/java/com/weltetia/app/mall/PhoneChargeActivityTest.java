package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.MallServer;

/**
 * The charge page (deep link phonechargeactivity): phone bills, data packs and QQ charges are priced and submitted
 * after sign-in, and each submitted order is kept unpaid by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneChargeActivityTest {

    static final String SIGN_IN = "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button";

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
        System.clearProperty("jd." + ChargeUtils.DES_KEY_SETTING);
        LoginUserBase.logoutOnlineInfo();
    }

    static Activity charge(String clicks) {
        System.setProperty("start.uri", DeepLink.JD_SCHEME + "://phonechargeactivity");
        System.setProperty("start.click", clicks);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    /** The server's charge orders of one type, newest first, as "field=value" of the given field. */
    static List<String> orders(String orderType, String field) {
        List<String> found = new ArrayList<>();
        JSONArray orders = MallServer.data().chargeOrders();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (orderType.equals(order.getString("orderType"))) {
                found.add(field + "=" + order.getString(field));
            }
        }
        return found;
    }

    @Test
    public void phoneBillOfTwoAmountsIsOrderedAtTheirPrices() {
        Activity shown = charge("id:phone_number=13800000000,id:value_30,id:submit_order," + SIGN_IN
                + ",id:value_30,id:submit_order,id:value_50,id:submit_order");
        assertEquals(PhoneChargeActivity.class, shown.getClass());
        assertTrue("the price of 50 yuan is to pay", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "¥49.75"));
        List<String> prices = orders("37", "origin");
        assertEquals("[origin=4975, origin=2985]", prices.subList(0, 2).toString());
    }

    @Test
    public void dataPackTotalIsItsPriceAndTheOrderIsKept() {
        Activity shown = charge("id:test_b_flow_btn,id:phone_number=13900001111,id:flow_charge_value_2,id:submit_order," + SIGN_IN
                + ",id:flow_charge_value_1,id:submit_order");
        assertTrue("the 30M pack's price is the total", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "¥4.97"));
        assertTrue("the tip names the phones it serves",
                NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "当月有效，中国移动2G/3G/4G手机可用"));
        assertEquals("origin=497", orders("87", "origin").get(0));
    }

    @Test
    public void fuelCardTabOpensTheFuelCardPage() {
        Activity shown = charge("text:加油卡");
        assertEquals(WebActivity.class, shown.getClass());
        SerializableContainer link = (SerializableContainer) shown.getIntent().getSerializableExtra("urlParamMap");
        assertTrue(link.getMap().get("to").endsWith("/charge/oilcard"));
    }

    @Test
    public void qqDirectChargeSendsTheAccountUnderTheServersKey() {
        System.setProperty("jd." + ChargeUtils.DES_KEY_SETTING, "charge-test-key");
        charge("text:QQ&点卡,id:lib_game_charge_input_qq=12345678,id:submit_order," + SIGN_IN + ",id:zhichong,id:submit_order");
        assertEquals("account=12345678", orders("35", "account").get(0));
    }

    @Test
    public void gameCardPickedFromTheGameListIsCharged() {
        System.setProperty("jd." + ChargeUtils.DES_KEY_SETTING, "charge-test-key");
        // the picker opens from the game row; its first hot game is picked
        charge("text:QQ&点卡,id:lib_game_charge_game_rb,id:lib_game_charge_item_1,id:btn1,id:btn1,"
                + "id:lib_game_charge_input_qq=player01,id:submit_order," + SIGN_IN + ",id:submit_order");
        assertTrue(orders("35", "providerName").get(0).startsWith("providerName=梦幻西游点卡 15元直充"));
        assertEquals("account=player01", orders("35", "account").get(0));
    }

    @Test
    public void qqDirectChargeWithoutTheKeyIsRefused() {
        int before = orders("35", "account").size();
        charge("text:QQ&点卡,id:lib_game_charge_input_qq=12345678,id:submit_order," + SIGN_IN + ",id:zhichong,id:submit_order");
        assertEquals("no key: the account goes out empty and no order is made", before, orders("35", "account").size());
    }
}
