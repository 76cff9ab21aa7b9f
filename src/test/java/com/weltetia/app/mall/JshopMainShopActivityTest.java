/*
 * Builds JshopMainShopActivity directly with Robolectric, passing brand.json as the cart's shop
 * link does. It idles up to 100 times until the name 数码自营店 appears, and fails if it never does. It
 * also checks that the unfollow bar is not shown for a signed-out user.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.common.sample.jshop.JshopMainShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** The shop home, opened as the cart's shop link opens it, shows the shop the server describes. */
@RunWith(RobolectricTestRunner.class)
public class JshopMainShopActivityTest {

    @Test
    public void showsTheShopOfTheLink() throws Exception {
        MallServer.start();
        // Grants the permissions the app requests before the activity is built.
        StartApp.grantRequestedPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JshopMainShopActivity.class);
        intent.putExtra("brand.json", "{\"shopId\":\"1501\",\"venderId\":\"501\"}");
        Activity activity = Robolectric.buildActivity(JshopMainShopActivity.class, intent).setup().get();
        boolean shown = false;
        // The shop loads asynchronously, so the loop polls after each idle and stops at the first
        // idle where the name shows, or after 100.
        for (int i = 0; i < 100 && !shown; i++) {
            StartApp.idle();
            shown = NewFillOrderActivityTest.hasText(activity.getWindow().getDecorView(), "数码自营店");
        }
        assertTrue("the shop's name is shown", shown);
        // signed out, nothing shows the unfollow bar
        assertFalse(activity.findViewById(R.id.jshop_cancel_follow_layout).isShown());
    }
}
