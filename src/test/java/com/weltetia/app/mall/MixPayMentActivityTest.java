package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.settlement.view.activity.MixPayMentActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/** Cash on delivery for a cart with a ware of a shop that takes none: the order splits, and the online part is paid on its own page. */
@RunWith(RobolectricTestRunner.class)
public class MixPayMentActivityTest {

    @Test
    @Config(qualifiers = "h2400dp") // the combine-order list's sixth row
    public void cashOnDeliveryWithAPopWareSplitsTheOrderAndPaysTheOnlinePart() {
        MallServer.start();
        MallServer.data().cart().clear();
        // a book of the platform's own shop (39.80), then from its free-freight link the tea of a shop of its own (45.00)
        System.setProperty("start.activity", ".inventory.view.activity.InventoryDetailActivity");
        System.setProperty("start.extras", "id=503");
        System.setProperty("start.click", "id:inventory_detail_cart1,id:inventory_cart_click,id:cart_shop_group_piece_order,"
                + "id:btn_shop_cart#6,id:shopping_cart_reback,id:cart_settle_accounts_but"
                + (LoginUserBase.hasLogin() ? "" : ShoppingCartNewActivityTest.SIGN_IN)
                + ",id:fill_order_layout_payment_info,text:货到付款,id:btn_comfirm,id:submit_order,id:mix_payment_pay");
        try {
            new StartApp().start();
        } finally {
            System.clearProperty("start.activity");
            System.clearProperty("start.extras");
            System.clearProperty("start.click");
        }
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(MixPayMentActivity.class, shown.getClass());
        // on delivery: the book and the freight of an order under 99; online: the tea
        assertTrue(((TextView) shown.findViewById(R.id.tv_cod_price)).getText().toString().endsWith("45.80"));
        assertTrue(((TextView) shown.findViewById(R.id.tv_mix_payment_pay_price)).getText().toString().endsWith("45.00"));
        JSONObject online = MallServer.data().orders().getJSONObject(0);
        JSONObject cod = MallServer.data().orders().getJSONObject(1);
        assertEquals("等待付款 45.00 在线支付", online.getString("orderStatus") + " " + online.getString("price") + " " + online.getString("paymentType"));
        assertEquals("等待收货 45.80 货到付款", cod.getString("orderStatus") + " " + cod.getString("price") + " " + cod.getString("paymentType"));
        assertTrue("paying the online part meets the unpaid payment stand-in", StartApp.shownDialog() != null);
    }
}
