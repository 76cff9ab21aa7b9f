/*
 * Drives the MVP charge page, which starts by class name. charge() replays a click script and then
 * requires the last toast to say 暂不支持在线支付, the unpaid end of a submitted charge. The orders the
 * server took are read through PhoneChargeActivityTest.orders by a code and a field. The tests
 * from couponsChosenForOneQQFaceValueAreNotTakenOffAnother on launch the page directly and drive
 * its coupon screen, number history and face-value dialog by hand. @After clears StartApp's
 * activity lists as well as the properties, because those tests push activities onto them too.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.common.phonecharge.charge.engin.entity.Contact;
import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;
import com.weltetia.common.phonecharge.charge.presenter.ContactHistoryManager;
import com.weltetia.common.phonecharge.charge.view.activity.ChargeActivity;
import com.weltetia.common.phonecharge.charge.view.activity.ChargeCouponsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubserver.MallServer;

/**
 * The MVP charge page (nothing in this version opens it, so it starts by name): its QQ&点卡 tab loads the QQ products
 * from the server, its phone tab the typed number's face values or data packs; a charge submitted asks for sign-in,
 * then orders the chosen face value, pack or count at its price and goes to payment, which the stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
        // Empties SHOWN and STARTED so the next test's peek sees only the activities that test
        // opened.
        StartApp.SHOWN.clear();
        StartApp.STARTED.clear();
    }

    static void charge(String clicks) {
        System.setProperty("start.activity", ChargeActivity.class.getName());
        System.setProperty("start.click", clicks);
        new StartApp().start();
        List<Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        StringBuilder toast = new StringBuilder();
        // Only the latest toast matters: it is the last answer of the submit.
        StartApp.tree(toasts.get(toasts.size() - 1).getView(), "", toast);
        assertTrue(toast.toString(), toast.toString().contains("暂不支持在线支付"));
    }

    @Test
    public void qqCardSecretIsOrderedAfterSignInAndGoesToPayment() {
        // The first submit asks for sign-in; after SIGN_IN the script taps submit again to place
        // the order.
        charge("text:QQ&点卡,id:kami,id:submit_order," + PhoneChargeActivityTest.SIGN_IN + ",id:submit_order");
        assertEquals("[providerName=Q币 5元卡密 x1]", PhoneChargeActivityTest.orders("35", "providerName").toString());
        // money is in fen: 500 is ¥5.00 for the Q币 5元 card.
        assertEquals("[money=500]", PhoneChargeActivityTest.orders("35", "money").toString());
    }

    @Test
    public void phoneBillOfTheTypedNumberIsOrderedAtTheCarriersPrice() {
        // The waits let the typed number's face values load; after sign-in the 30元 value is tapped
        // again before submitting.
        charge("id:et_phone_number=13800000000,wait:1000,text:30元,id:submit_order," + PhoneChargeActivityTest.SIGN_IN
                + ",wait:1000,text:30元,id:submit_order");
        // 2985 fen is ¥29.85, the carrier's price for the 30元 face value.
        assertEquals("[money=2985]", PhoneChargeActivityTest.orders("37", "money").toString());
    }

    @Test
    public void dataPackOfTheTypedNumberIsOrderedAtItsPrice() {
        // tab_flow_charge switches from face values to data packs before 100M is picked.
        charge("id:et_phone_number=13900001111,wait:1000,id:tab_flow_charge,wait:1000,text:100M,id:submit_order,"
                + PhoneChargeActivityTest.SIGN_IN + ",wait:1000,text:100M,id:submit_order");
        assertEquals("[facePrice=100]", PhoneChargeActivityTest.orders("87", "facePrice").toString());
        // The 100M pack costs 995 fen, ¥9.95.
        assertEquals("[money=995]", PhoneChargeActivityTest.orders("87", "money").toString());
    }

    @Test
    public void couponsChosenForOneQQFaceValueAreNotTakenOffAnother() {
        MallServer.start();
        Activity page = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class));
        StartApp.find(page.getWindow().getDecorView(), "text:QQ&点卡").performClick();
        StartApp.idle();
        ArrayList<Coupons> usable = new ArrayList<>();
        usable.add(ChargeCouponsActivityTest.coupon("c2", 2));
        // The coupon screen is given one ¥2 coupon and a payMoney of 4.95. Choosing the coupon and
        // confirming brings the total to 4.95 − 2 = ¥2.95.
        Activity coupons = StartApp.launch(new Intent(page, ChargeCouponsActivity.class)
                .putParcelableArrayListExtra("CanUseCoupons", usable).putExtra("multiCouponsEnabled", true)
                .putExtra("payMoney", 4.95));
        StartApp.find(coupons.getWindow().getDecorView(), "id:root_view").performClick();
        coupons.findViewById(R.id.phone_charge_coupon_confirm).performClick();
        StartApp.back(coupons);
        TextView total = (TextView) page.findViewById(R.id.tv_total_price);
        assertEquals("合计: ¥2.95", total.getText().toString());

        // The second face value is chosen through the dialog. Its total of ¥9.90 rather than 9.90
        // − 2 = ¥7.90 shows that the coupon chosen for the first value was dropped.
        page.findViewById(R.id.lib_game_charge_item_2).performClick();
        StartApp.idle();
        StartApp.find(StartApp.shownDialog().getWindow().getDecorView(), "text:10元").performClick();
        StartApp.idle();
        assertEquals("合计: ¥9.90", total.getText().toString());
    }

    @Test
    public void deletingTheMiddleOfThreeShownNumbersKeepsTheOtherTwo() {
        MallServer.start();
        // Added in the order 0001, 0002, 0003. The expected list puts the latest number first, so
        // the rows read 0003, 0002, 0001 and the middle row is 0002.
        for (String number : new String[] {"13800000001", "13800000002", "13800000003"}) {
            ContactHistoryManager.getInstance().addRecord(number, "");
        }
        Activity page = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class));
        // Tapping the number field shows the history rows with their delete buttons.
        page.findViewById(R.id.et_phone_number).performClick();
        StartApp.idle();
        StartApp.find(page.getWindow().getDecorView(), "id:lib_phone_charge_log_del#2").performClick();
        List<String> left = new ArrayList<>();
        for (Contact.ContactBean contact : ContactHistoryManager.getInstance().getHistoryList()) {
            left.add(contact.number);
        }
        // 0002 is gone, and 0003 and 0001 keep their order.
        assertEquals("[13800000003, 13800000001]", left.toString());
    }

    @Test
    public void aSecondTapOnAFaceValueBeforeTheListIsRedrawnIsIgnored() {
        MallServer.start();
        Activity page = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class));
        StartApp.find(page.getWindow().getDecorView(), "text:QQ&点卡").performClick();
        StartApp.idle();
        page.findViewById(R.id.lib_game_charge_item_2).performClick();
        StartApp.idle();
        View tenYuan = StartApp.find(StartApp.shownDialog().getWindow().getDecorView(), "text:10元");
        // Both taps land before any idle redraws the list. The total still reads ¥9.90, the single
        // 10元 price, so the second tap changed nothing.
        tenYuan.performClick();
        tenYuan.performClick();
        StartApp.idle();
        assertEquals("合计: ¥9.90", ((TextView) page.findViewById(R.id.tv_total_price)).getText().toString());
    }
}
