/*
 * Signs a user in, opens the home tab, waits for the new-user coupon floor and taps its receive
 * button. MallServer's coupon list is counted before and after the tap. The first ticket's price
 * colour then shows the received state. The @After hook calls setUserStateOff(false) after each
 * test.
 */
package com.weltetia.app.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_NewUserCoupon;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The new-user coupon floor on the home tab: a signed-in user's tap on its receive button takes the coupons from the stand-in, and the tickets turn grey. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewUserCouponFloorTest {

    @After
    public void signOut() {
        LoginUserBase.setUserStateOff(false);
    }

    /**
     * Counts coupons in MallServer's data whose batchId starts with "81", skipping entries without
     * one; that prefix is how the test tells these coupons from any others.
     */
    static int heldNewUserCoupons() {
        JSONArray coupons = MallServer.data().coupons();
        int held = 0;
        for (int i = 0; i < coupons.size(); i++) {
            held += coupons.getJSONObject(i).getString("batchId") != null && coupons.getJSONObject(i).getString("batchId").startsWith("81") ? 1 : 0;
        }
        return held;
    }

    @Test
    public void aSignedInTapTakesTheNewUserCoupons() throws Exception {
        // The user is signed in before the home tab opens, so the floor loads with that state.
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'test_user'}"));
        LoginUserBase.setUserState(1);
        View home = HomeEngineFloorsTest.start().getWindow().getDecorView();
        MallFloor_NewUserCoupon floor = null;
        // Waits until the floor and its receive button both exist.
        for (int i = 0; i < 100 && (floor == null || floor.findViewById(R.id.mallfloor_user_coupon_receive) == null); i++) {
            HomeEngineFloorsTest.idle();
            floor = HomeEngineFloorsTest.find(home, MallFloor_NewUserCoupon.class);
        }
        assertNotNull("the floor shows on the home tab", floor);
        LinearLayout tickets = floor.findViewById(R.id.mallfloor_user_coupon_ll_content);
        // Four tickets and none held yet, so the tap's effect is expected to be exactly four.
        assertEquals(4, tickets.getChildCount());
        assertEquals(0, heldNewUserCoupons());
        floor.findViewById(R.id.mallfloor_user_coupon_receive).performClick();
        TextView price = (TextView) ((LinearLayout) tickets.getChildAt(0)).getChildAt(0);
        // The price colour changes once the receive request has returned, so the loop polls for
        // that exact colour rather than waiting a fixed time.
        for (int i = 0; i < 100 && price.getCurrentTextColor() != 0xFFE1D5C2; i++) {
            HomeEngineFloorsTest.idle();
        }
        assertEquals(4, heldNewUserCoupons());
        assertEquals(0xFFE1D5C2, price.getCurrentTextColor());
    }
}
