/*
 * Signed out, a tap on the cart's recommended coupon must bring the server's sign-in refusal as a
 * toast and leave the server's coupon list as it was.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.MallServer;

/** Signed out, a tap on the cart's recommended coupon shows the server's refusal and takes nothing. */
@RunWith(RobolectricTestRunner.class)
public class RecommendCouponSignedOutTest {

    @After
    public void clearStart() {
        RecommendTakeCouponActivityTest.clear();
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void signedOutTheServersRefusalShows() {
        MallServer.start();
        // Counted before the tap, and it must not change, since the refusal takes no coupon.
        int held = MallServer.data().coupons().size();
        RecommendTakeCouponActivityTest.tapTheCartsCoupon();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the words, ignoring case; this
        // needs the toast to carry its own view.
        ShadowToast.getLatestToast().getView().findViewsWithText(found, "请先登录", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        assertEquals(held, MallServer.data().coupons().size());
    }
}
