/*
 * From the good-stuff feed, a tap on 蓝牙耳机 B2 must open the single-product page, whose texts show
 * the entry's reason, the product's good rate and its like count.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A product of the good-stuff feed opens its single-product page, which shows the entry's reason, its product's
 * good rate and its likes (jdDiscoveryNiceGoodsDetail).
 */
@RunWith(RobolectricTestRunner.class)
public class SingleProductDetailActivityTest {

    @After
    public void clearClicks() {
        // Clearing both keeps a later StartApp run from starting at this screen and replaying the
        // tap.
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void feedProductShowsItsPage() {
        System.setProperty("start.activity", ".goodstuff.view.activity.GoodStuffActivity");
        // A text click finds the TextView by its exact trimmed text and clicks its nearest
        // clickable ancestor, so the feed's item receives the tap.
        System.setProperty("start.click", "text:蓝牙耳机 B2");
        new StartApp().start();
        // StartApp has already replaced any screen that only handed over, so the top of SHOWN is
        // the page the user sees.
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(SingleProductDetailActivity.class, page.getClass());
        View root = page.getWindow().getDecorView();
        assertTrue("the reason", NewFillOrderActivityTest.hasText(root, "通勤路上够用的降噪，续航一整天"));
        assertTrue("the product's good rate", NewFillOrderActivityTest.hasText(root, "95%"));
        assertTrue("the likes", NewFillOrderActivityTest.hasText(root, "12人说好"));
    }
}
