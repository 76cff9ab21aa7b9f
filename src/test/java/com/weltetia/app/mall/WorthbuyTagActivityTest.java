/*
 * From the worth-buying list page, the test taps a product and then one of its detail's tags. It
 * checks that the tag page is on top and lists a product of that tag.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyTagActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Worth buying: a detail's tag opens the tag page, which lists the products of the tag (discZdmTagAggList).
 */
@RunWith(RobolectricTestRunner.class)
public class WorthbuyTagActivityTest {

    /**
     * The properties are JVM-wide, so they are cleared after each test.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void detailTagListsItsProducts() {
        System.setProperty("start.activity", ".worthbuy.view.activity.WorthbuyListActivity");
        // "数码" is tapped as text on the detail opened by the first step.
        System.setProperty("start.click", "text:蓝牙耳机 B2,text:数码");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(WorthbuyTagActivity.class, page.getClass());
        assertTrue("tag product", NewFillOrderActivityTest.hasText(page.getWindow().getDecorView(), "智能手机 X1 64G 黑色"));
    }
}
