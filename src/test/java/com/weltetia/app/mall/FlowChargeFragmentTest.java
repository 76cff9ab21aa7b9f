package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The charge page's data packs: the chosen pack's price is the total and its order is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class FlowChargeFragmentTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    @Test
    public void dataPackTotalIsItsPriceAndTheOrderIsKept() {
        // the first tap comes before the packs are loaded
        Activity shown = PhoneChargeActivityTest.charge(
                "id:test_b_flow_btn,id:phone_number=13900001111,id:flow_charge_value_2,id:flow_charge_value_1,id:submit_order");
        assertTrue("the 30M pack's price is the total", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "¥4.97"));
        assertTrue("the tip names the phones it serves",
                NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "当月有效，中国移动2G/3G/4G手机可用"));
        assertEquals("origin=497", PhoneChargeActivityTest.orders("87", "origin").get(0));
    }
}
