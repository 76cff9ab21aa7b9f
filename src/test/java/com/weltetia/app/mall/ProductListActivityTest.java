/*
 * Types a word into the home title's search box and checks the result list. A matching phone must
 * be listed and a book must not. The word's single activity must show no 查看更多 link.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home title's search box opens the search page; a typed word lists the products that match it. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @After
    public void clearClicks() {
        // Cleared so the click script does not run again on the next start.
        System.clearProperty("start.click");
    }

    @Test
    public void homeSearchBoxListsTheProductsOfTheTypedWord() {
        System.setProperty("start.click", "id:home_title_search,id:search_text=手机,id:search_btn");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(ProductListActivity.class, shown.getClass());
        assertTrue("a phone is listed", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "智能手机 X1 64G 黑色"));
        assertFalse("a book is not", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "长篇小说"));
        // The word has only one activity, so the list must not offer a 查看更多 link for further ones.
        assertFalse("the word's one activity has no more", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "查看更多"));
    }
}
