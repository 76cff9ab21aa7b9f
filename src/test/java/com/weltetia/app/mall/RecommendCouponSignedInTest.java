/*
 * A signed-in user who has taken only the shop's coupon taps the cart's recommended coupon row,
 * and the server's coupon list grows by one while the row shows its taken mark.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/** Signed in, with fewer than three coupons taken in the hour, a tap on the cart's recommended coupon takes it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendCouponSignedInTest {

    @After
    public void clearStart() {
        // System properties last for the whole JVM, so this test's start.* settings are removed
        // before the next test starts.
        RecommendTakeCouponActivityTest.clear();
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void signedInTheCouponIsTakenAndTheRowShowsIt() {
        MallServer.start();
        // Opens shop 1501's coupon list, takes its coupon and signs in, which leaves the user
        // below three coupons in the hour.
        RecommendTakeCouponActivityTest.start("id:coupon_item," + PhoneChargeActivityTest.SIGN_IN, "start.activity",
                "com.weltetia.common.sample.JshopCouponsListActivity", "start.extras", "shopId=1501;shopName=数码自营店");
        // Counted after the shop's coupon, so the rise of one below comes from the cart's tap
        // alone.
        int held = MallServer.data().coupons().size();
        RecommendTakeCouponActivityTest.tapTheCartsCoupon();
        assertEquals(held + 1, MallServer.data().coupons().size());
        View row = (View) RecommendTakeCouponActivityTest.withText(StartApp.SHOWN.peek().get().getWindow().getDecorView(),
                "仅可购买蓝牙耳机 B2").getParent();
        // The id is resolved by name at runtime, and a visible coupon_receive_img in the tapped
        // row is the taken mark.
        assertEquals(View.VISIBLE, row.findViewById(row.getResources().getIdentifier("coupon_receive_img", "id",
                row.getContext().getPackageName())).getVisibility());
    }
}
