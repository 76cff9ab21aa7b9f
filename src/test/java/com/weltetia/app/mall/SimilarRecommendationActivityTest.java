package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 找相似: a cart line out of stock offers it, and SimilarRecommendationActivity lists the products in stock of its category. */
@RunWith(RobolectricTestRunner.class)
public class SimilarRecommendationActivityTest {

    @Test
    public void anOutOfStockLineFindsItsCategorysProductsInStock() {
        // inventory 502's second product, 有线耳机 C1, has no stock; 蓝牙耳机 B2 shares its category
        Activity similar = GiftPoolActivityTest.fromInventory("502", "id:inventory_detail_cart2,id:inventory_cart_click,id:similar_recommendation_but");
        assertTrue(ShoppingCartNewActivityTest.shows(similar, "蓝牙耳机 B2"));
        assertFalse(ShoppingCartNewActivityTest.shows(similar, "绿茶 250g"));
    }
}
