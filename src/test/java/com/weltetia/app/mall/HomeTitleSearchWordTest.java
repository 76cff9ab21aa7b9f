/*
 * Starts the app with a click script that waits, opens the home search box and presses search with
 * nothing typed. It then checks that the top activity is the product list and that its view tree
 * holds the product name, trailing space included.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home search box shows the server's first search-box word; searching with nothing typed lists that word's products. */
@RunWith(RobolectricTestRunner.class)
public class HomeTitleSearchWordTest {

    @After
    public void clearStart() {
        // Only start.click is set here, so only it is cleared; a leftover script would drive the
        // next start in the same JVM.
        System.clearProperty("start.click");
    }

    @Test
    public void emptySearchUsesTheShownWord() {
        System.setProperty("start.click", "wait:1000,id:home_title_search,id:search_btn");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        assertEquals(ProductListActivity.class, list.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "智能手机 X1 64G 黑色 "));
    }
}
