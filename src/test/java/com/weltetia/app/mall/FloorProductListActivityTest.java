/*
 * Tests the floor product list by starting it with a search function id and a keyword in its
 * params JSON extra. Each test then either taps a product and checks its detail page, or checks
 * the empty state when nothing matches.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A floor's product list shows the products that its function id answers, two a row; a product opens its page. */
@RunWith(RobolectricTestRunner.class)
public class FloorProductListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    /**
     * The keyword is spliced as-is into the paramsJsonString extra, so a quote or backslash in it
     * would not give valid JSON. The method returns the top shown activity once the click script
     * has run.
     */
    private static Activity open(String keyword, String click) {
        System.setProperty("start.activity", ".home.FloorProductListActivity");
        System.setProperty("start.extras", "functionId=search;paramsJsonString={\"keyword\":\"" + keyword + "\"};title=耳机专场;comeFrom=floor");
        System.setProperty("start.click", click);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    @Test
    public void floorProductOpensItsDetail() {
        Activity detail = open("耳机", "text:有线耳机 C1");
        assertEquals("ProductDetailActivity", detail.getClass().getSimpleName());
        assertTrue(NewFillOrderActivityTest.hasText(detail.getWindow().getDecorView(), "有线耳机 C1"));
    }

    @Test
    public void noProductShowsTheEmptyPage() {
        // A keyword that matches nothing and an empty click script: loading should end with the
        // progress bar gone and the empty view shown.
        Activity list = open("没有这种商品", "");
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.progressBar).getVisibility());
    }
}
