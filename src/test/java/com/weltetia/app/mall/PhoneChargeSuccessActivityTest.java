package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.weltetia.common.phonecharge.PhoneChargeSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The result screen of a phone bill ordered on the charge page: nothing in this version opens it, so it starts by
 * name with the order's id, and its query (a URL given with a function id) shows the server's order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PhoneChargeSuccessActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    @Test
    public void orderedPhoneBillIsShownFromTheServer() {
        Activity page = PhoneChargeActivityTest.charge("id:phone_number=13800000000,id:value_30,id:submit_order");
        String orderId = PhoneChargeActivityTest.orders("37", "orderId").get(0).substring("orderId=".length());
        Activity shown = StartApp.launch(new Intent(page, PhoneChargeSuccessActivity.class).putExtra("orderId", orderId));

        assertEquals("13800000000", ((TextView) shown.findViewById(R.id.phonenumber)).getText().toString());
        assertEquals("30.00元", ((TextView) shown.findViewById(R.id.facevalue)).getText().toString());
        assertEquals("¥29.85", ((TextView) shown.findViewById(R.id.order_amount)).getText().toString());
        assertEquals("等待付款", ((TextView) shown.findViewById(R.id.order_status)).getText().toString());
    }
}
