/*
 * Starts InventoryDetailActivity for an inventory id through StartAppAccess, with the start.click
 * property naming the clicks that put products into the cart. It then checks the cart or the
 * combine-order page where the clicks end. fromInventory clears the server's cart first, and the
 * After step clears it and the property again. The lacking sum is worked out from the product's
 * price in the server's data, and the third test repeats that check under a German default locale.
 */
package com.weltetia.app.mall.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.ShoppingCartNewActivityTest;
import com.weltetia.app.mall.StartAppAccess;
import com.weltetia.app.mall.shopping.activity.PopCombineOrderActivity;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/**
 * Another seller's (POP) shop in the cart: its row links to free freight, a line with no stock shows its
 * price with its count, and the link opens the shop's combine-order page with what the order lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineOrderActivityTest {

    @After
    public void clearStart() {
        // Cleared so that later tests starting the app do not replay these clicks.
        System.clearProperty("start.click");
        // Emptied so this test's lines do not show in later carts.
        MallServer.data().cart().clear();
    }

    @Test
    public void aPopShopsRowLinksToFreeFreightAndALineWithNoStockShowsItsCount() {
        // The clicks add the product from inventory 502 and open the cart.
        Activity cart = fromInventory("502", "id:inventory_detail_cart2,id:inventory_cart_click");
        View root = cart.getWindow().getDecorView();
        assertEquals(ShoppingCartNewActivity.class, cart.getClass());
        assertTrue(ShoppingCartNewActivityTest.shows(cart, "凑单免运费"));
        // The price comes from product 1004 in the server's data and is followed by x1 for a count
        // of one.
        assertTrue("the line's price and count", ShoppingCartNewActivityTest.shows(cart,
                "¥" + MallServer.data().product("1004").getString("jdPrice") + " x1"));
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue("the no-stock mark", root.findViewById(R.id.cart_single_no_stock_icon).isShown());
    }

    @Test
    public void aPopShopsFreeFreightLinkOffersTheShopsOtherProducts() {
        Activity shown = fromInventory("504", "id:inventory_detail_cart1,id:inventory_cart_click,id:cart_shop_group_piece_order");
        assertEquals(PopCombineOrderActivity.class, shown.getClass());
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "红茶 200g"));
        // Of the shop's other products, only the first name may be offered; these two must not
        // show.
        assertFalse(ShoppingCartNewActivityTest.shows(shown, "绿茶 250g"));
        assertFalse(ShoppingCartNewActivityTest.shows(shown, "苏打饼干"));
        // the free freight (99) less the line put into the cart
        BigDecimal lacking = new BigDecimal("99").subtract(new BigDecimal(MallServer.data().product("3001").getString("jdPrice")));
        // For example, a price of 30.5 leaves 68.5, which setScale(2) writes as 68.50, the form
        // the page must show.
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "还差¥" + lacking.setScale(2) + "免运费"));
    }

    @Test
    public void aPopShopsLackingSumIsWrittenWithAPointUnderACommaLocale() {
        Locale given = Locale.getDefault();
        // German formatting writes decimals with a comma, so a sum formatted with the default
        // locale would not match the point the check expects.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity shown = fromInventory("504", "id:inventory_detail_cart1,id:inventory_cart_click,id:cart_shop_group_piece_order");
            BigDecimal lacking = new BigDecimal("99").subtract(new BigDecimal(MallServer.data().product("3001").getString("jdPrice")));
            assertTrue(ShoppingCartNewActivityTest.shows(shown, "还差¥" + lacking.setScale(2) + "免运费"));
        } finally {
            // Restored in finally so the German locale does not leak into later tests.
            Locale.setDefault(given);
        }
    }

    /** The inventory page of id, its products put into the cart by the clicks given. */
    static Activity fromInventory(String id, String clicks) {
        MallServer.start();
        // Emptied again here, so lines left by any earlier start cannot change the cart or the
        // lacking sum.
        MallServer.data().cart().clear();
        System.setProperty("start.click", clicks);
        // The inventory id goes in as id=ID, for example id=504.
        return StartAppAccess.start(".inventory.view.activity.InventoryDetailActivity", "id=" + id);
    }
}
