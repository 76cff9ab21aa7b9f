/*
 * The first test checks in through the shop home's sign views with a sign-in script. It then
 * launches JShopSignNewActivity by class name and checks that the prize page holds the coupon
 * only. The second test builds the activity with Robolectric at tab 1 and recreates it, then
 * checks that the first fragment in its manager is the rule fragment and is shown. The first
 * test's @After clears the start properties.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.weltetia.common.sample.jshop.JShopSignNewActivity;
import com.weltetia.common.sample.jshop.fragment.JShopRuleFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/**
 * After a day's check-in at the shop, its prize page lists the coupon that one day wins (and not
 * the special price of three days); the rule tab shows the shop's check-in rule.
 */
@RunWith(RobolectricTestRunner.class)
public class JShopSignNewActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void aCheckInWinsTheOneDayCoupon() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JshopMainShopActivity");
        // brand.json carries shopId and venderId as a JSON string, the same form used in
        // JshopMainShopActivityTest.
        System.setProperty("start.extras", "brand.json={\"shopId\":\"1501\",\"venderId\":\"501\"}");
        System.setProperty("start.click", "id:jshop_sign_status,id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button,id:jshop_sign_text");
        new StartApp().start();
        // The prize page is opened by a fresh intent after the check-in script, so that it loads
        // the prizes as they stand after the check-in.
        Intent prizes = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.weltetia.common.sample.jshop.JShopSignNewActivity")).putExtra("shopId", "1501").putExtra("venderId", "501");
        Activity shown = StartApp.launch(prizes);
        assertTrue("the coupon", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "数码自营店5元券"));
        assertFalse("not yet the special price", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "智能手机 X1 专享价"));
    }

    @Test
    public void thePrizePageComesBackAfterRotation() {
        MallServer.start();
        Intent prizes = new Intent(RuntimeEnvironment.getApplication(), JShopSignNewActivity.class)
                .putExtra("shopId", "1501").putExtra("venderId", "501").putExtra("tab", 1);
        // setup takes the activity through create to resume, and recreate destroys it and rebuilds
        // it from its saved state, as a rotation does.
        JShopSignNewActivity shown = Robolectric.buildActivity(JShopSignNewActivity.class, prizes).setup().recreate().get();
        // Assumes that after the rebuild the restored rule fragment is the first one in the
        // manager's list.
        Fragment rule = shown.getSupportFragmentManager().getFragments().get(0);
        assertTrue("the rule tab", rule instanceof JShopRuleFragment && rule.getView().isShown());
    }
}
