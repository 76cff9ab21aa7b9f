/*
 * Starts JShopPromotionActivity through StartApp for shop 1501 and vender 501, without any clicks.
 * It checks the whole decor view for both tab labels and for one ware; @After clears the start
 * properties.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The shop's promotion page shows a tab for each of the shop's running promotions, the first with its wares. */
@RunWith(RobolectricTestRunner.class)
public class JShopPromotionActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void showsTheShopsPromotions() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopPromotionActivity");
        System.setProperty("start.extras", "shopId=1501;venderId=501");
        new StartApp().start();
        View decor = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        assertTrue("the full-reduction tab", NewFillOrderActivityTest.hasText(decor, "满减"));
        assertTrue("the price-cut tab", NewFillOrderActivityTest.hasText(decor, "直降"));
        // This ware belongs to the full-reduction promotion; since that is the first tab, it is
        // visible without switching tabs.
        assertTrue("a ware of the full-reduction promotion", NewFillOrderActivityTest.hasText(decor, "智能手机 X1 128G 白色"));
    }
}
