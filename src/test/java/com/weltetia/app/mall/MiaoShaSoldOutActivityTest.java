/*
 * Starts the flash-sale sold-out screen for active id 1004 against MallServer's data set. It
 * checks the shown screen by its class and by text in its view tree: the shop name of product 1004
 * and the name of product 1001. listsAProduct is shared with the brand tests and answers whether
 * any product name of the data set is on screen. Start, extras and click settings are system
 * properties, cleared after each test.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.weltetia.app.mall.miaosha.MiaoShaSoldOutActivity;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The sold-out page of a ware shows its shop and the other wares of its category. */
@RunWith(RobolectricTestRunner.class)
public class MiaoShaSoldOutActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void soldOutWareShowsItsShopAndOtherWares() {
        MallServer.start();
        System.setProperty("start.activity", ".miaosha.MiaoShaSoldOutActivity");
        System.setProperty("start.extras", "active_id=1004");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(MiaoShaSoldOutActivity.class, shown.getClass());
        // The expected texts are read from the data set rather than written as literals, so they
        // follow whatever MallServer serves.
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), MallServer.data().product("1004").getString("shopName")));
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), MallServer.data().product("1001").getString("wname")));
    }

    /** Whether the screen shows the name of a product of the data set. */
    static boolean listsAProduct(Activity shown) {
        // Scans the products in data-set order and returns at the first name found on screen; an
        // empty product list gives false.
        JSONArray products = MallServer.data().products();
        for (int i = 0; i < products.size(); i++) {
            if (NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), products.getJSONObject(i).getString("wname"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void wareOfTheGridOpensItsPage() {
        MallServer.start();
        System.setProperty("start.activity", ".miaosha.MiaoShaSoldOutActivity");
        System.setProperty("start.extras", "active_id=1004");
        // The click is given as "text:" plus the product name, so it taps the grid cell showing
        // product 1001. The screen shown afterwards must be the product page.
        System.setProperty("start.click", "text:" + MallServer.data().product("1001").getString("wname"));
        new StartApp().start();
        assertEquals(ProductDetailActivity.class, StartApp.SHOWN.peek().get().getClass());
    }
}
