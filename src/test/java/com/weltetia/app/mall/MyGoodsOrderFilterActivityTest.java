/*
 * Launches MyGoodsOrderFilterActivity directly through StartApp.launch with intent extras, after
 * starting MallServer. One test checks which entry is selected for the "from" extra, then reads
 * Robolectric's record of started activities to check the component and functionId extra of the
 * intent each of two entries starts. The other test checks that the "title" extra becomes the
 * page's title text.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.personel.MyCancelOrderListActivity;
import com.weltetia.app.mall.personel.MyGoodsOrderFilterActivity;
import com.weltetia.app.mall.personel.MyGoodsOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/**
 * The order filter page lists the stand-in's order types between its own all and cancelled entries, marks the
 * list it came from, and a type opens the list of that type.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsOrderFilterActivityTest {

    @Test
    public void orderTypesOpenTheirLists() throws Exception {
        MallServer.start();
        Activity filter = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), MyGoodsOrderFilterActivity.class)
                .putExtra("from", "newUserAllOrderList"));
        // Waits until one of the listed order types is shown, so the list is filled before the
        // fixed entries are looked up in the view tree.
        LotteryActivityTest.waitFor(filter, "手机充值");
        View all = StartApp.find(filter.getWindow().getDecorView(), "text:全部订单");
        assertTrue("the list it came from is marked", all.isSelected());

        StartApp.find(filter.getWindow().getDecorView(), "text:已取消订单").performClick();
        // getNextStartedActivity removes the intent it returns from Robolectric's record, so the
        // call after all's click below sees only the intent that click started.
        Intent cancelled = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCancelOrderListActivity.class.getName(), cancelled.getComponent().getClassName());
        assertEquals("yiquxiao", cancelled.getStringExtra("functionId"));

        all.performClick();
        Intent allOrders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyGoodsOrderListActivity.class.getName(), allOrders.getComponent().getClassName());
        assertEquals("dingdanchaxun", allOrders.getStringExtra("functionId"));
    }

    @Test
    public void entryPageShowsItsTitle() throws Exception {
        MallServer.start();
        // SHOWN is static, so it is emptied here in case an earlier test in this JVM left
        // activities in it.
        StartApp.SHOWN.clear();
        Activity filter = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), MyGoodsOrderFilterActivity.class)
                .putExtra("title", "虚拟订单"));
        assertEquals("虚拟订单", ((TextView) filter.findViewById(R.id.title)).getText().toString());
    }
}
