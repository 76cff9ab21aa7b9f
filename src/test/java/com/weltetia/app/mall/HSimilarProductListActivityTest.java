/*
 * Starts HSimilarProductListActivity through StartApp with a search function id, a JSON keyword
 * and a product id as extras, then checks the top screen. One keyword matches 蓝牙耳机 B2, whose click
 * opens its product page. The other matches nothing, and the list is left with no adapter once
 * loading ends. The @After method clears the start properties, which open() sets without clearing.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The similar products of a home product: the list that its function id answers; a product opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HSimilarProductListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    private static Activity open(String keyword, String click) {
        System.setProperty("start.activity", ".home.HSimilarProductListActivity");
        // The keyword is pasted into the JSON without escaping, so it must contain no quote or
        // backslash.
        System.setProperty("start.extras", "functionId=search;paramsJsonString={\"keyword\":\"" + keyword + "\"};wid=1001");
        System.setProperty("start.click", click);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    @Test
    public void similarProductOpensItsDetail() {
        Activity detail = open("耳机", "text:蓝牙耳机 B2");
        assertEquals("ProductDetailActivity", detail.getClass().getSimpleName());
        assertTrue(NewFillOrderActivityTest.hasText(detail.getWindow().getDecorView(), "蓝牙耳机 B2"));
    }

    @Test
    public void noProductShowsNoList() {
        Activity list = open("没有这种商品", "");
        // Polls up to 100 idles until the loading bar is gone, so a load that never ends fails the
        // assertion instead of hanging.
        for (int i = 0; i < 100 && list.findViewById(R.id.loadingBar).getVisibility() != View.GONE; i++) {
            StartApp.idle();
        }
        assertEquals(View.GONE, list.findViewById(R.id.loadingBar).getVisibility());
        // With no matching products the list view is never given an adapter.
        assertNull(((ListView) list.findViewById(R.id.listView)).getAdapter());
    }
}
