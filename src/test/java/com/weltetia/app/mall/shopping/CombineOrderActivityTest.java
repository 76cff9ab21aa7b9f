package com.weltetia.app.mall.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import com.weltetia.app.mall.ShoppingCartNewActivityTest;
import com.weltetia.app.mall.StartAppAccess;
import com.weltetia.app.mall.shopping.activity.CombineOrderActivity;
import com.weltetia.app.mall.shopping.activity.PopCombineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The combine-order pages that the cart's shop rows open, with the extras the cart gives them. */
@RunWith(RobolectricTestRunner.class)
public class CombineOrderActivityTest {

    @Test
    public void combineOrderListsProductsToAdd() {
        MallServer.start();
        MallServer.data().cart().clear();
        Activity shown = StartAppAccess.start(".shopping.activity.CombineOrderActivity", "venderId=501");
        assertEquals(CombineOrderActivity.class, shown.getClass());
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "智能手机 X1 64G 黑色"));
    }

    @Test
    public void aPopShopsFreeFreightLinkOffersTheShopsOtherProducts() {
        MallServer.start();
        MallServer.data().cart().clear();
        JSONObject line = new JSONObject();
        line.put("skuId", "3001");
        line.put("num", 1);
        line.put("checked", true);
        MallServer.data().cart().add(line);
        System.setProperty("start.click", "id:cart_shop_group_piece_order");
        Activity shown;
        try {
            shown = StartAppAccess.start(".shopping.ShoppingCartNewActivity", "");
        } finally {
            System.clearProperty("start.click");
            MallServer.data().cart().clear();
        }
        assertEquals(PopCombineOrderActivity.class, shown.getClass());
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "红茶 200g"));
        assertFalse(ShoppingCartNewActivityTest.shows(shown, "绿茶 250g"));
        assertFalse(ShoppingCartNewActivityTest.shows(shown, "苏打饼干"));
    }
}
