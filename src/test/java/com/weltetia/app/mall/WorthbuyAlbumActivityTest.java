package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAlbumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Worth buying: an album (discAlbumDetail) shows a page per product with the album's title, the product and its
 * price, then the album's last page, and its like count.
 */
@RunWith(RobolectricTestRunner.class)
public class WorthbuyAlbumActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void albumShowsItsProducts() {
        System.setProperty("start.activity", ".worthbuy.view.activity.WorthbuyAlbumActivity");
        System.setProperty("start.extras", "id=7");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(WorthbuyAlbumActivity.class, page.getClass());
        View root = page.getWindow().getDecorView();
        assertTrue("album", NewFillOrderActivityTest.hasText(root, "通勤三件套"));
        assertTrue("second product", NewFillOrderActivityTest.hasText(root, "绿茶 250g"));
        assertTrue("its price", NewFillOrderActivityTest.hasText(root, "¥45.00"));
    }
}
