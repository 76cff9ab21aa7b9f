package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The check-in tab of the shop's check-in page: after sign-in the first day's check-in wins the
 * one-day coupon of the shop's rule, shown in the prize dialog, and the button turns to 已签到.
 */
@RunWith(RobolectricTestRunner.class)
public class JShopSignFragmentTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void theFirstCheckInWinsTheCoupon() {
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopSignNewActivity");
        System.setProperty("start.extras", "shopId=1501;venderId=501");
        System.setProperty("start.click", "text:签到,text:立即签到,id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button");
        new StartApp().start();
        assertTrue("the prize", NewFillOrderActivityTest.hasText(StartApp.shownDialog().getWindow().getDecorView(),
                "获得数码自营店5元券一张，连续3天获得额外奖励"));
        assertTrue("signed", NewFillOrderActivityTest.hasText(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "已签到"));
    }
}
