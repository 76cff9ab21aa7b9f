/*
 * Searches for earphones and taps the price sort, which must put the wired pair first. The sales
 * sort must then put the Bluetooth pair first. Switching to the grid must give one row holding
 * both, still in sales order.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The product list's sort row: the price tab lists the cheapest first, the sales tab the most sold; the title's grid
 * button shows the sorted products two to a row.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivitySortTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void priceAndSalesTabsSortTheSearchResult() {
        System.setProperty("start.click", "id:home_title_search,id:search_text=耳机,id:search_btn,id:sort_search_button_price");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        // The wired pair is the cheaper of the two matches, so it leads after the price sort.
        assertEquals("有线耳机 C1", firstListed(shown));
        shown.findViewById(R.id.sort_search_button_sales).performClick();
        StartApp.idle();
        assertEquals("蓝牙耳机 B2", firstListed(shown));
        shown.findViewById(R.id.switch_grid_list).performClick();
        StartApp.idle();
        ListView list = (ListView) shown.findViewById(R.id.product_list);
        // In the grid each list item is a row holding one cell per product. Header views are
        // skipped to reach the first product row.
        ViewGroup row = (ViewGroup) list.getChildAt(list.getHeaderViewsCount());
        assertEquals("蓝牙耳机 B2", nameIn(row.getChildAt(0)));
        assertEquals("有线耳机 C1", nameIn(row.getChildAt(1)));
    }

    static String nameIn(android.view.View cell) {
        return ((TextView) cell.findViewById(R.id.product_item_name)).getText().toString().trim();
    }

    /**
     * findViewById returns the first product name in view-tree order, which is the name in the
     * list's top product row.
     */
    static String firstListed(Activity shown) {
        return ((TextView) shown.findViewById(R.id.product_item_name)).getText().toString().trim();
    }
}
