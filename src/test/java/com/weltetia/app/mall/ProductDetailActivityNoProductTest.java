package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weltetia.app.mall.product.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older product page opened with no product closes at once, and its teardown doesn't crash. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityNoProductTest {

    @Test
    public void aStartWithoutAProductClosesCleanly() {
        ActivityController<ProductDetailActivity> page = Robolectric.buildActivity(ProductDetailActivity.class, new Intent()).create();
        assertTrue(page.get().isFinishing());
        page.destroy();
    }
}
