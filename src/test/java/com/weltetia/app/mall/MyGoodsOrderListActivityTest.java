/*
 * Each test signs in through the LoginUserBase setters instead of the login screen, launches
 * MyGoodsOrderListActivity with a functionId extra, and waits until an expected order state is
 * shown. The first id must list all three states and the second only the unpaid one. A new intent
 * carrying the second id, followed by a manual refresh, must replace the list of the first.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.personel.MyGoodsOrderListActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/** The older order list shows the signed-in user's orders of its order type, page by page from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class MyGoodsOrderListActivityTest {

    /**
     * Starts the server and sets the user state before the launch, so the activity is created with
     * the user already signed in.
     */
    static Activity openList(String functionId) throws Exception {
        MallServer.start();
        StartApp.SHOWN.clear();
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        return StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), MyGoodsOrderListActivity.class)
                .putExtra("functionId", functionId));
    }

    @Test
    public void allOrdersListsEveryOrder() throws Exception {
        Activity list = openList("dingdanchaxun");
        LotteryActivityTest.waitFor(list, "Java 编程入门");
        for (String state : new String[] {"等待付款", "等待收货", "完成"}) {
            assertTrue("the order " + state + " is listed", NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), state));
        }
    }

    @Test
    public void unpaidListKeepsOnlyTheUnpaidOrder() throws Exception {
        Activity list = openList("daifukuan");
        LotteryActivityTest.waitFor(list, "等待付款");
        assertFalse(NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "等待收货"));
    }

    @Test
    public void newIntentReloadsItsOrderType() throws Exception {
        Activity list = openList("dingdanchaxun");
        LotteryActivityTest.waitFor(list, "等待收货");
        // After the new intent, setRefreshing starts a reload, and the loop polls up to 50 times,
        // 100 ms apart, while the shipped state is still shown. The assertions below therefore
        // fail after about five seconds if the list is never replaced.
        StartApp.SHOWN.peek().newIntent(new Intent(list, MyGoodsOrderListActivity.class).putExtra("functionId", "daifukuan"));
        ((PullToRefreshListView) list.findViewById(R.id.order_plv)).setRefreshing();
        for (int i = 0; i < 50 && NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "等待收货"); i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertTrue(NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "等待付款"));
        assertFalse(NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "等待收货"));
    }
}
