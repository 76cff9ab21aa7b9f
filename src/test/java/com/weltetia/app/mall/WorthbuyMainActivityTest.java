/*
 * Starts the worth-buying main list page by name and follows a click step. In one test a product's
 * name opens its detail, which must show its recommendation. In the other the title's share button
 * must open ShareUtil's dialog with the title "值得买".
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyMainActivity;
import com.weltetia.common.utils.ShareUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Worth buying: the main list page lists the products (discZdmGoodsList), and a product's name opens its detail; the
 * title's share button opens the share panel with the list's share.
 */
@RunWith(RobolectricTestRunner.class)
public class WorthbuyMainActivityTest {

    /**
     * The properties are JVM-wide, so they are cleared after each test.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void mainListProductOpensItsDetail() {
        System.setProperty("start.activity", ".worthbuy.view.activity.WorthbuyMainActivity");
        System.setProperty("start.click", "text:蓝牙耳机 B2");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(WorthbuyDetailActivity.class, page.getClass());
        assertTrue("reason", NewFillOrderActivityTest.hasText(page.getWindow().getDecorView(), "通勤路上够用的降噪，续航一整天"));
    }

    @Test
    public void shareButtonOpensTheListShare() {
        System.setProperty("start.activity", ".worthbuy.view.activity.WorthbuyMainActivity");
        // Only the share button is clicked, so the main page must still be on top.
        System.setProperty("start.click", "id:title_share");
        new StartApp().start();
        assertEquals(WorthbuyMainActivity.class, StartApp.SHOWN.peek().get().getClass());
        // The dialog and share info are static on ShareUtil and are read straight after the click;
        // a null dialog fails the check instead of throwing.
        assertTrue("panel", ShareUtil.mDialog != null && ShareUtil.mDialog.isShowing());
        assertEquals("值得买", ShareUtil.mShareInfo.getTitle());
    }
}
