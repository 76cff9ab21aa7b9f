/*
 * The first test adds a checked line for sku 1001 to MallServer's cart, builds
 * NewFillOrderActivity directly and polls for the price text. The second starts the activity
 * through StartApp with a script that submits. It then checks that MallServer holds one more
 * order, that every orderId is distinct and that a dialog is shown. The other test classes share
 * hasText, which searches a view tree depth-first for a shown TextView containing the text.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** The fill-order screen loads the checked cart line from the server, shows what the order costs, and submits it. */
@RunWith(RobolectricTestRunner.class)
public class NewFillOrderActivityTest {

    @Test
    public void showsTheOrderOfTheCheckedCartLine() throws Exception {
        MallServer.start();
        StartApp.grantRequestedPermissions();
        JSONObject line = new JSONObject();
        line.put("skuId", "1001");
        line.put("num", 1);
        line.put("checked", true);
        MallServer.data().cart().add(line);
        Activity activity = Robolectric.buildActivity(NewFillOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFillOrderActivity.class)).setup().get();
        // The order comes from the server on a network thread, then the screen binds it on the main looper.
        boolean shown = false;
        // Polls at most 50 times, 100 ms apart with an idle pass between, so the assertion fails
        // after about five seconds if the price never shows.
        for (int i = 0; i < 50 && !shown; i++) {
            Thread.sleep(100);
            StartApp.idle();
            shown = hasText(activity.getWindow().getDecorView(), "1999.00");
        }
        assertTrue("the order's price is shown", shown);
    }

    @Test
    public void submitMakesTheOrderAndAsksForPayment() {
        MallServer.start();
        JSONObject line = new JSONObject();
        line.put("skuId", "1001");
        line.put("num", 1);
        line.put("checked", true);
        MallServer.data().cart().add(line);
        // The count is read before the submit, so exactly one new order is expected afterwards.
        int orders = MallServer.data().orders().size();
        System.setProperty("start.activity", ".settlement.view.activity.NewFillOrderActivity");
        System.setProperty("start.click", "id:submit_order,text:OK");
        // This class has no After method, so the finally clears both properties even when start()
        // throws.
        try {
            new StartApp().start();
        } finally {
            System.clearProperty("start.activity");
            System.clearProperty("start.click");
        }
        assertEquals("the order is made", orders + 1, MallServer.data().orders().size());
        // A Set keeps one entry per distinct orderId, so its size reaches orders + 1 only if the
        // new id differs from all earlier ones.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < MallServer.data().orders().size(); i++) {
            ids.add(MallServer.data().orders().getJSONObject(i).getString("orderId"));
        }
        assertEquals("the new order takes an id of its own", orders + 1, ids.size());
        assertTrue("the pay-failed dialog is shown (the payment stand-in answers unpaid)", StartApp.shownDialog() != null);
    }

    static boolean hasText(View view, String text) {
        // isShown needs the view and all its ancestors visible and attached, and contains allows
        // partial matches, so "1999.00" is found inside a label like "¥1999.00".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Returns at the first match, so the rest of the tree is not searched.
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
