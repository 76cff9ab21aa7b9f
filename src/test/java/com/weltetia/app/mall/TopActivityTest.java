/*
 * Starts the top list page through StartApp, taps the discount-rank tab and then the books
 * category, and checks how many product rows the goods list holds and how its first row is
 * labelled.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The top list page: a rank tab and a category sub-type list that category's products in the rank's order. */
@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void rankTabAndCategoryListTheirProducts() {
        System.setProperty("start.activity", ".top.TopActivity");
        System.setProperty("start.click", "text:折扣榜,text:图书");
        new StartApp().start();
        ListView list = (ListView) StartApp.find(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "id:goods_list");
        // ListView.getCount includes header and footer views, so both are subtracted to leave the
        // five product rows.
        assertEquals(5, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The position equal to getHeaderViewsCount is the first product row. Its view is built
        // straight from the adapter, and a single text carries the rank, title and price.
        TextView first = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("1. Java 编程入门 ¥69.00", first.getText().toString());
    }
}
