package com.weltetia.app.mall;

import android.app.Activity;
import android.content.Intent;

import com.jd.lottery.lib.ui.mylottery.orderlist.MyOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lottery's own order list shows the signed-in user's bets of the last month: the bet just placed waits for payment. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    @Test
    public void listsTheBetJustPlaced() throws Exception {
        new ConfirmOrderActivityTest().betReachesTheUnpaidPayment();
        Activity list = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class));
        LotteryActivityTest.waitFor(list, "福彩3D");
        LotteryActivityTest.waitFor(list, "待付款");
    }
}
