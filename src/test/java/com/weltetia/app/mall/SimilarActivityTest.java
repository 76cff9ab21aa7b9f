/*
 * Opens the similar-products screen for sku 1003, taps 有线耳机 C1 by its text and expects that
 * product's detail page on top, showing its name.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guangguang similar products list the product's category mates; a row opens its product page. */
@RunWith(RobolectricTestRunner.class)
public class SimilarActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void similarProductOpensItsDetail() {
        System.setProperty("start.activity", ".guangguang.similar.SimilarActivity");
        // sku arrives as a string extra, as every start.extras value does.
        System.setProperty("start.extras", "sku=1003");
        System.setProperty("start.click", "text:有线耳机 C1");
        new StartApp().start();
        Activity detail = StartApp.SHOWN.peek().get();
        // Compared by simple name, so the detail activity's class need not be imported here; any
        // class with that simple name passes.
        assertEquals("ProductDetailActivity", detail.getClass().getSimpleName());
        assertTrue(NewFillOrderActivityTest.hasText(detail.getWindow().getDecorView(), "有线耳机 C1"));
    }
}
