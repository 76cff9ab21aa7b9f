/*
 * Starts the shop street, JshopBrandListActivity2, through StartApp and clicks the row whose text
 * is 声音小铺. It checks that the screen then on top is the shop home with that same name in
 * jshop_shopname; @After clears the start properties.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.common.sample.jshop.JshopMainShopActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The shop street lists the shops; a row opens that shop's home. */
@RunWith(RobolectricTestRunner.class)
public class JshopBrandListActivity2Test {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void aStreetRowOpensItsShop() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JshopBrandListActivity2");
        System.setProperty("start.click", "text:声音小铺");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        // The activity on top of StartApp.SHOWN after the click must be the shop home, so the row
        // did open it.
        assertEquals(JshopMainShopActivity.class, shown.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(shown.findViewById(R.id.jshop_shopname), "声音小铺"));
    }
}
