/*
 * Starts JshopCouponsListActivity through StartApp for shop 1501. The first test reads the user's
 * couponNum from MallServer before and after a script that taps a coupon and signs in. The second
 * passes couponIds and expects an empty list. @After clears the start properties.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The shop's coupon list shows the shop's coupons; taking one asks for sign-in, then the user holds it. */
@RunWith(RobolectricTestRunner.class)
public class JshopCouponsListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void takesTheShopsCouponOnce() {
        MallServer.start();
        // Read before the start so that the difference measures the one coupon taken: for example,
        // 3 before must become 4.
        int before = MallServer.data().user().getIntValue("couponNum");
        System.setProperty("start.activity", "com.weltetia.common.sample.JshopCouponsListActivity");
        System.setProperty("start.extras", "shopId=1501;shopName=数码自营店");
        // Taking the coupon while signed out leads to login, and the remaining steps sign in so
        // the coupon is taken.
        System.setProperty("start.click", "id:coupon_item,id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button");
        new StartApp().start();
        assertEquals("the user holds one more coupon", before + 1, MallServer.data().user().getIntValue("couponNum"));
    }

    @Test
    public void listsOnlyTheCouponsWhoseIdsItIsGiven() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.JshopCouponsListActivity");
        System.setProperty("start.extras", "shopId=1501;shopName=数码自营店;couponIds=18007");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        // The list's id is resolved by name in the activity's own package at run time.
        ListView coupons = list.findViewById(list.getResources().getIdentifier("jshop_coupons_list", "id", list.getPackageName()));
        // Ids are matched whole: 18007 contains 8007 as text, yet the list gets no coupons.
        assertEquals("coupon 8007 is not among 18007", 0, coupons.getAdapter().getCount());
    }
}
