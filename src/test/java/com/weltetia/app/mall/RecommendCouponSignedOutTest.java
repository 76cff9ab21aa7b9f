package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/** Signed out, a tap on the cart's recommended coupon takes nothing: the server takes a coupon for the signed-in user only. */
@RunWith(RobolectricTestRunner.class)
public class RecommendCouponSignedOutTest {

    @After
    public void clearStart() {
        RecommendTakeCouponActivityTest.clear();
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void signedOutTheCouponIsNotTaken() {
        MallServer.start();
        int held = MallServer.data().coupons().size();
        RecommendTakeCouponActivityTest.tapTheCartsCoupon();
        assertEquals(held, MallServer.data().coupons().size());
    }
}
