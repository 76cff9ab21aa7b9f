/*
 * Starts MallServer with an empty cart and runs on a tall screen with a click script. The script
 * signs in, opens an inventory from the discovery follow list and presses its product's cart
 * button. The test then reads the cart page: it takes the first product id of the first article in
 * the server's root data and collects the texts of the shown cart name views. Exactly that
 * product's wname is expected as the single line.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/** An inventory's cart button puts its product into the cart, and the cart button shows it there as the cart's one line. */
@RunWith(RobolectricTestRunner.class)
public class InventoryCartTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void cartButtonPutsTheProductIntoTheCart() {
        MallServer.start();
        // The cart is emptied first, so the single-line check counts only the product added by
        // this run.
        MallServer.data().cart().clear();
        // The tall-screen qualifier is cleared with the click script after the test.
        System.setProperty("start.qualifiers", "h2400dp");
        // signed in, the discovery tab's follow list, its first author's first inventory (501), its first product's cart
        // button
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview" + ShoppingCartNewActivityTest.SIGN_IN
                + ",id:0x2,id:left,id:rl_list_item_one,id:inventory_detail_cart1,id:inventory_cart_click");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(ShoppingCartNewActivity.class, shown.getClass());
        // root is not exposed by the server data, so it is read by reflection;
        // articles[0].skuIds[0] names the product expected in the cart.
        JSONObject root = ReflectionHelpers.getField(MallServer.data(), "root");
        String first = root.getJSONArray("articles").getJSONObject(0).getJSONArray("skuIds").getString(0);
        List<String> lines = new ArrayList<>();
        // Each shown cart name view adds one line, so a repeated or extra product makes the list
        // longer than the expected single entry.
        for (View view : FaxianFollowActivityTest.shown(shown.getWindow().getDecorView())) {
            if (view.getId() == R.id.cart_single_product_name) {
                lines.add(((TextView) view).getText().toString());
            }
        }
        assertEquals(Collections.singletonList(MallServer.data().product(first).getString("wname")), lines);
    }
}
