package com.weltetia.app.mall.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.ShoppingCartNewActivityTest;
import com.weltetia.app.mall.StartAppAccess;
import com.weltetia.app.mall.shopping.activity.CombineOrderActivity;
import com.weltetia.app.mall.shopping.activity.PopCombineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** The combine-order pages that the cart's shop rows open, with the extras the cart gives them. */
@RunWith(RobolectricTestRunner.class)
public class CombineOrderActivityTest {

    @Test
    public void combineOrderListsProductsToAdd() {
        Activity shown = StartAppAccess.start(".shopping.activity.CombineOrderActivity", "venderId=501");
        assertEquals(CombineOrderActivity.class, shown.getClass());
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "智能手机 X1 64G 黑色"));
    }

    @Test
    public void popCombineOrderOpensWithTheShopsFreight() {
        MallServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopCombineOrderActivity.class);
        intent.putExtra("TOTAL_PRICE", "39.80");
        intent.putExtra("FARE", "99.00");
        intent.putExtra("VENDERID", 502L);
        intent.putExtra("SHOPID", 502L);
        intent.putExtra("SKU_IDS", "3001");
        Activity shown = Robolectric.buildActivity(PopCombineOrderActivity.class, intent).setup().get();
        assertFalse(shown.isFinishing());
    }
}
