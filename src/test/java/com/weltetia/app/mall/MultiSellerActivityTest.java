/*
 * Covers two ways into the multi-seller list: a search for 春水 whose result row's seller line is
 * tapped, and a direct start with from=oldware for spu 2004. In both, a row is then tapped, and
 * the product page that opens must carry id 2005. Each test reads the first two entries of
 * StartApp.SHOWN, the product page first and the list second, and the start properties are cleared
 * afterwards.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.product.MultiSellerActivity;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;

import java.util.Iterator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A book search's seller line lists the book's sellers with their prices; choosing one opens that seller's product. */
@RunWith(RobolectricTestRunner.class)
public class MultiSellerActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void sellerLineListsTheSellersAndOpensTheChosenOne() {
        System.setProperty("start.click", "id:home_title_search,id:search_text=春水,id:search_btn,id:product_item_seller_text,text:旧书小铺");
        new StartApp().start();
        // The iterator yields the product page opened last, then the list it was opened from. The
        // casts assume SHOWN holds Robolectric ActivityControllers.
        Iterator<?> shown = StartApp.SHOWN.iterator();
        Activity detail = ((org.robolectric.android.controller.ActivityController<?>) shown.next()).get();
        Activity sellers = ((org.robolectric.android.controller.ActivityController<?>) shown.next()).get();
        assertEquals(MultiSellerActivity.class, sellers.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(sellers.getWindow().getDecorView(), "图书自营店"));
        assertTrue(NewFillOrderActivityTest.hasText(sellers.getWindow().getDecorView(), "¥36.00"));
        assertEquals(ProductDetailActivity.class, detail.getClass());
        // The chosen seller's ware is id 2005. It is read as a long extra with 0 as the default,
        // so a missing extra fails the check.
        assertEquals(2005L, detail.getIntent().getLongExtra("id", 0));
        assertTrue(NewFillOrderActivityTest.hasText(detail.getWindow().getDecorView(), "¥28.00"));
    }

    @Test
    public void oldWareEntryListsTheUsedWaresAndOpensTheChosenOne() {
        System.setProperty("start.activity", ".product.MultiSellerActivity");
        // Extras are given as key=value pairs separated by semicolons.
        System.setProperty("start.extras", "from=oldware;spuId=2004;pageTitle=春水");
        // Taps the row priced ¥28.00, which must open the same ware, 2005.
        System.setProperty("start.click", "text:¥28.00");
        new StartApp().start();
        Iterator<?> shown = StartApp.SHOWN.iterator();
        Activity detail = ((org.robolectric.android.controller.ActivityController<?>) shown.next()).get();
        Activity wares = ((org.robolectric.android.controller.ActivityController<?>) shown.next()).get();
        assertEquals(MultiSellerActivity.class, wares.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(wares.getWindow().getDecorView(), "中篇小说 春水"));
        assertEquals(ProductDetailActivity.class, detail.getClass());
        assertEquals(2005L, detail.getIntent().getLongExtra("id", 0));
    }
}
