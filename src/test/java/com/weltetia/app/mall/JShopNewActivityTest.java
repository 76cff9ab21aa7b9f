/*
 * Starts JShopNewActivity through StartApp with shop, vender and type extras, and checks that the
 * newest product's name appears in the window; @After clears the start properties.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The shop's new-arrivals page lists its products, newest first. */
@RunWith(RobolectricTestRunner.class)
public class JShopNewActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void listsTheShopsNewArrivals() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopNewActivity");
        // Three key=value extras separated by semicolons, in the same form the other jshop tests
        // use.
        System.setProperty("start.extras", "shopId=1501;venderId=501;type=new");
        new StartApp().start();
        assertTrue("the newest product", NewFillOrderActivityTest.hasText(
                StartApp.SHOWN.peek().get().getWindow().getDecorView(), "蓝牙耳机 B2"));
    }
}
