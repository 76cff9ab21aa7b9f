package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The shop's dynamics page lists the shop's activities with their products. */
@RunWith(RobolectricTestRunner.class)
public class JShopDynamicActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void listsTheShopsDynamics() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopDynamicActivity");
        System.setProperty("start.extras", "shopId=1501;venderId=501");
        new StartApp().start();
        assertTrue("the shop's new-arrivals activity", NewFillOrderActivityTest.hasText(
                StartApp.SHOWN.peek().get().getWindow().getDecorView(), "新品上市"));
    }
}
