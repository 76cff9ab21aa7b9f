/*
 * Opens shop 1501's home with MallServer running and taps the check-in status. It then fills the
 * sign-in form with test credentials, confirms, and taps the check-in text. The top screen must be
 * the check-in page and show a one-day streak. The three system properties are set before
 * StartApp.start() and cleared after the test.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.common.sample.jshop.JshopSignupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The shop home's check-in button, after sign-in, opens the shop's check-in page; checking in there counts the day. */
@RunWith(RobolectricTestRunner.class)
public class JshopSignupActivityTest {

    @After
    public void clearStart() {
        // Each of the three properties set by the test is removed, so later tests start from their
        // own settings.
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void checksInAtTheShop() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JshopMainShopActivity");
        System.setProperty("start.extras", "brand.json={\"shopId\":\"1501\",\"venderId\":\"501\"}");
        // The sign-in fields come between the two check-in taps, so the second tap is only made
        // once the user is signed in.
        System.setProperty("start.click", "id:jshop_sign_status,id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button,id:jshop_sign_text");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(JshopSignupActivity.class, shown.getClass());
        assertTrue("the day counts", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "已连续签到1天"));
    }
}
