package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product list's filter drawer: a brand checked lists that brand's products alone, and each box of the drawer narrows the list further. */
@RunWith(RobolectricTestRunner.class)
public class ProductListFilterDrawerTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void filterDrawerNarrowsByBrandAndDelivery() {
        System.setProperty("start.click", "id:home_title_search,id:search_text=耳机,id:search_btn,"
                + "id:titleRightButton,text:Lumo,id:filter_bottom_confirm");
        new StartApp().start();
        View list = StartApp.SHOWN.peek().get().findViewById(R.id.product_list);
        assertTrue("the brand's earphones", NewFillOrderActivityTest.hasText(list, "有线耳机 C1"));
        assertFalse("another brand's", NewFillOrderActivityTest.hasText(list, "蓝牙耳机 B2"));

        for (String click : new String[] {"id:titleRightButton", "id:filter_option_container_first_line>text:京东配送", "id:filter_bottom_confirm"}) {
            StartApp.find(list.getRootView(), click).performClick();
            StartApp.idle();
        }
        for (int i = 0; i < 100 && NewFillOrderActivityTest.hasText(list, "有线耳机 C1"); i++) {
            StartApp.idle();
        }
        assertFalse("the brand's shop does not deliver itself", NewFillOrderActivityTest.hasText(list, "有线耳机 C1"));
    }
}
