/*
 * Starts the app with a click script that moves into the category tab, then 图书, then its
 * sub-category 计算机, and checks that the top activity is the product list showing a book from that
 * sub-category.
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

/** The category tab: a first-level category shows its sub-categories, and a sub-category lists its products. */
@RunWith(RobolectricTestRunner.class)
public class JDNewCategoryFragmentTest {

    @After
    public void clearClicks() {
        // Cleared after the test so the script does not replay in the next test started in this
        // JVM.
        System.clearProperty("start.click");
    }

    @Test
    public void categoryPageLeadsToTheSubCategorysProducts() {
        System.setProperty("start.click", "id:0x1,text:图书,text:计算机");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(ProductListActivity.class, shown.getClass());
        assertTrue("a computer book", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "Java 编程入门"));
    }
}
