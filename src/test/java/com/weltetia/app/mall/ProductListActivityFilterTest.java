/*
 * Searches for earphones from the home title and opens the list's second filter tab. It then
 * checks the brand Lumo and confirms. The list must then show that brand's wired earphones and not
 * another brand's Bluetooth pair.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product list's brand tab: a brand checked in its drop-down lists that brand's products alone. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityFilterTest {

    @After
    public void clearClicks() {
        // The click script is a system property read on every start, so it is cleared once the
        // test is done.
        System.clearProperty("start.click");
    }

    @Test
    public void brandTabListsTheCheckedBrandOnly() {
        System.setProperty("start.click",
                "id:home_title_search,id:search_text=耳机,id:search_btn,id:second_filter,text:Lumo,id:toolBar_bottom_confirm");
        new StartApp().start();
        View list = StartApp.SHOWN.peek().get().findViewById(R.id.product_list);
        assertTrue("the brand's earphones", NewFillOrderActivityTest.hasText(list, "有线耳机 C1"));
        assertFalse("another brand's", NewFillOrderActivityTest.hasText(list, "蓝牙耳机 B2"));
    }
}
