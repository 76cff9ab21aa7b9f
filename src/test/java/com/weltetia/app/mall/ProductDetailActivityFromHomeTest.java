package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.productdetail.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A jump of des productDetail (the home's recommended products, a carousel page) reaches the current product page through the deep-link table. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityFromHomeTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    @Test
    public void aRecommendedProductsJumpOpensTheCurrentPage() {
        System.setProperty("start.click", "text:蓝牙耳机 B2 ¥199.00");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(ProductDetailActivity.class, shown.getClass());
        assertTrue(ProductDetailActivityTest.shows(shown, "¥199.00"));
    }
}
