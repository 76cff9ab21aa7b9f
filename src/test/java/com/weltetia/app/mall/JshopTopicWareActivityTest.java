/*
 * Starts the topic-wares screen directly for topic 9001 of shop 1501 with type hot, with
 * MallServer running. It then checks the page text: a product sold in an order is listed, and one
 * never sold is not. The @After method clears the start-screen and extras properties.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** A shop's hot-wares topic lists the products that orders have sold, and no unsold one. */
@RunWith(RobolectricTestRunner.class)
public class JshopTopicWareActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void hotWaresAreTheSoldOnes() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JshopTopicWareActivity");
        // These extras are semicolon-separated key=value pairs, unlike the JSON value given to the
        // shop-home tests.
        System.setProperty("start.extras", "id=9001;shopId=1501;type=hot;name=topic");
        new StartApp().start();
        View page = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        assertTrue("sold in an order", NewFillOrderActivityTest.hasText(page, "蓝牙耳机 B2"));
        assertFalse("never sold", NewFillOrderActivityTest.hasText(page, "智能手机 X1 64G 黑色"));
    }
}
