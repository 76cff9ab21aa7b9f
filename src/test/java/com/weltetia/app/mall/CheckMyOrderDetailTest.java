/*
 * Signs in a test user and starts the stub server, then opens the tracking page for order 100002
 * directly by intent. It waits for the courier and payment texts before checking the first step
 * and the map tab. Each check waits or polls because the page only fills once the server's answers
 * arrive.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.personel.CheckMyOrderDetail;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** The order tracking page lists a shipped order's steps with its courier and payment, and offers its map tab. */
@RunWith(RobolectricTestRunner.class)
public class CheckMyOrderDetailTest {

    @Test
    public void shippedOrderShowsItsStepsAndMapTab() throws Exception {
        MallServer.start();
        // The sign-in state is set in three steps before launch: not off, user info with a pin,
        // then state 1. This way the page opens already signed in.
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        Activity trace = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), CheckMyOrderDetail.class)
                .putExtra("orderId", "100002"));
        LotteryActivityTest.waitFor(trace, "您的订单已出库，配送员 王师傅");
        LotteryActivityTest.waitFor(trace, "在线支付");
        assertTrue(NewFillOrderActivityTest.hasText(trace.getWindow().getDecorView(), "您提交了订单"));
        View mapTab = trace.findViewById(R.id.order_tab);
        // Polls up to 50 times, 100 ms apart, with an idle pass each time, so the tab has about
        // five seconds to become visible before the assertion fails.
        for (int i = 0; i < 50 && mapTab.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertEquals(View.VISIBLE, mapTab.getVisibility());
    }
}
