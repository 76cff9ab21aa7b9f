/*
 * A click script signs in, opens all orders, taps the first 确认收货 and then the dialog's negative
 * button. count walks the whole view tree of the list left on top and counts the TextViews whose
 * text equals the given string. After the confirmation the on-its-way state must appear exactly
 * once.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.personel.myGoodsOrderList.view.activity.MyOrderListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In all orders, 确认收货 on the first order on its way and the dialog's 已收货 button confirm it: the list comes back
 * with one order left on its way.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListConfirmReceiptTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void confirmReceiptFinishesTheOrder() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next,text:确认收货,"
                + "id:jd_dialog_neg_button,wait:2000");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        assertEquals(MyOrderListActivity.class, list.getClass());
        assertEquals(1, count(list.getWindow().getDecorView(), "等待收货"));
    }

    private static int count(View view, String text) {
        // Uses exact equality, unlike the contains in NewFillOrderActivityTest.hasText, and does
        // not check visibility, so hidden TextViews count too; each view adds 0 or 1.
        int n = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return n;
    }
}
