/*
 * Drives the gift-shopping page through StartApp, which takes a URI or activity name, extras and a
 * comma-separated click script from system properties, replays the clicks and leaves the shown
 * screens on StartApp.SHOWN. Each start sets those properties and clears them in a finally block,
 * so a failing start cannot leave a click script behind for the next test. Assertions read the
 * page's views and compare them with MallServer's JSON data, which cartWrapName reads through the
 * data object's private root field. aWrapChosenInThePanelReplacesTheCartsWrap changes which wrap
 * the server's gift cart holds, so the later wrap checks work out the expected wrap from the data
 * instead of naming one.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.weltetia.app.mall.shoppinggift.GiftShoppingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/**
 * The gift-shopping page as the product page's gift button opens it (jingdong://giftshoppingactivity),
 * on the data set's gift cart: product 1001 with a wrap and the greeting card.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftShoppingActivityTest {

    /**
     * Opens the page by its URI, not by activity class, so the app's own URI routing has to
     * resolve it to GiftShoppingActivity; the clicks run inside start().
     */
    static GiftShoppingActivity giftPage(String clicks) {
        System.setProperty("start.uri", "jingdong://giftshoppingactivity");
        System.setProperty("start.click", clicks);
        try {
            new StartApp().start();
        } finally {
            System.clearProperty("start.uri");
            System.clearProperty("start.click");
        }
        // The cast throws ClassCastException if the clicks leave any other screen on top.
        return (GiftShoppingActivity) StartApp.SHOWN.peek().get();
    }

    /** The name of the wrap that the stand-in's gift cart holds. */
    static String cartWrapName() {
        // getField looks the field up by the name "root" at run time, so renaming that field
        // breaks this helper only when a test runs.
        JSONObject root = ReflectionHelpers.getField(MallServer.data(), "root");
        JSONArray wraps = root.getJSONArray("giftWraps");
        for (int i = 0; i < wraps.size(); i++) {
            // Matches each wrap's id against the gift cart's wrapId; when the cart has no wrapId
            // or no wrap carries it, the loop ends and the method returns null, and a missing
            // giftCart object throws NullPointerException here.
            if (wraps.getJSONObject(i).getString("id").equals(root.getJSONObject("giftCart").getString("wrapId"))) {
                return wraps.getJSONObject(i).getString("name");
            }
        }
        return null;
    }

    @Test
    public void theProductPagesGiftCardOpensTheGiftPageAfterSignIn() {
        System.setProperty("start.activity", ".productdetail.ProductDetailActivity");
        System.setProperty("start.extras", "id=1001");
        // The script opens the gift entry, goes through sign-in, and only then taps add on the
        // gift page, so the add runs on a signed-in session.
        System.setProperty("start.click", "id:detail_business_one_layout," + PhoneChargeActivityTest.SIGN_IN + ",id:cart_single_product_num_add");
        try {
            new StartApp().start();
        } finally {
            System.clearProperty("start.activity");
            System.clearProperty("start.extras");
            System.clearProperty("start.click");
        }
        // The top screen is the gift page itself, meaning the sign-in screen has closed back to
        // it.
        assertEquals(GiftShoppingActivity.class, StartApp.SHOWN.peek().get().getClass());
        assertTrue(ShoppingCartNewActivityTest.shows(StartApp.SHOWN.peek().get(), "智能手机 X1 64G 黑色"));
        // one more: two phones (1999.00), the wrap (10.00) and the greeting card (3.00); 300.00 each below the market price
        assertTrue(ShoppingCartNewActivityTest.shows(StartApp.SHOWN.peek().get(), "总额：¥4011.00 立减：¥600.00"));
    }

    @Test
    public void settlingWaitsForTheCardsGreetingAndLeavingOutTheCardChangesTheCart() {
        GiftShoppingActivity page = giftPage("");
        assertTrue(ShoppingCartNewActivityTest.shows(page, "智能手机 X1 64G 黑色"));
        // the stand-in's gift cart's wrap: the first in stock, or the one an earlier test of this fork chose
        TextView wrapName = (TextView) page.findViewById(R.id.wrap_item).findViewById(R.id.cart_wrap_product_name);
        assertTrue(wrapName.isShown());
        assertEquals(cartWrapName(), wrapName.getText().toString());
        TextView settle = (TextView) page.findViewById(R.id.cart_settle_accounts_but);
        // The 3 counts the phone, its wrap and the greeting card; leaving the card out below drops
        // it to 2.
        assertEquals("去结算(3)", settle.getText().toString());
        // the chosen card waits for its greeting
        assertFalse(settle.isEnabled());

        page.findViewById(R.id.writer_cart).performClick();
        StartApp.idle();
        // Robolectric only records started intents, so the greeting editor is taken from the
        // application shadow and launched through StartApp.
        Activity greeting = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((TextView) greeting.findViewById(R.id.receive_tv)).setText("小王");
        ((TextView) greeting.findViewById(R.id.send_name_tv)).setText("小李");
        greeting.findViewById(R.id.titleRightButton).performClick();
        // Idling lets the save finish before the editor is closed; after going back the settle
        // button is enabled, since the card now has a greeting.
        StartApp.idle();
        StartApp.back(greeting);
        assertTrue(settle.isEnabled());

        // Clicking the card row's select control leaves the card out of the cart.
        page.findViewById(R.id.greetings_item).findViewById(R.id.cart_wrap_product_select).performClick();
        StartApp.idle();
        assertEquals("去结算(2)", settle.getText().toString());
        assertTrue(settle.isEnabled());
    }

    @Test
    public void aSavedGreetingIsStoredWithoutTheEditorsIndent() {
        GiftShoppingActivity page = giftPage("");
        page.findViewById(R.id.writer_cart).performClick();
        StartApp.idle();
        Activity greeting = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((TextView) greeting.findViewById(R.id.receive_tv)).setText("小王");
        ((TextView) greeting.findViewById(R.id.send_name_tv)).setText("小李");
        ((TextView) greeting.findViewById(R.id.cart_content)).setText("　　生日快乐");
        greeting.findViewById(R.id.titleRightButton).performClick();
        StartApp.idle();
        assertEquals("生日快乐", MallServer.data().giftGreeting().getString("content"));
    }

    @Test
    public void aWrapChosenInThePanelReplacesTheCartsWrap() {
        // The script opens the wrap panel, taps the wrap by its text and confirms it with
        // cart_settle_accounts_but.
        GiftShoppingActivity page = giftPage("id:change_gift_wrap,text:金色礼盒,id:cart_settle_accounts_but");
        TextView wrapName = (TextView) page.findViewById(R.id.wrap_item).findViewById(R.id.cart_wrap_product_name);
        assertEquals("金色礼盒", wrapName.getText().toString());
        // the stand-in's gift cart now holds that wrap, and the page shows it chosen
        assertEquals("金色礼盒", cartWrapName());
        assertTrue(((CheckBox) page.findViewById(R.id.wrap_item).findViewById(R.id.cart_wrap_product_cb)).isChecked());
    }

    @Test
    public void aWrapOnlyBrowsedInThePanelIsDroppedWhenTheCountChanges() {
        giftPage("");
        String cartWrap = cartWrapName();
        // Picks whichever of the two wraps the cart does not hold, so the browse is a real change;
        // when the cart holds neither, 金色礼盒 is browsed.
        String otherWrap = "金色礼盒".equals(cartWrap) ? "红色礼盒" : "金色礼盒";
        // browse another wrap, close the panel without choosing it, add one, then confirm the panel as it opens
        GiftShoppingActivity page = giftPage("id:change_gift_wrap,text:" + otherWrap + ",id:gift_wrap_layout,"
                + "id:cart_single_product_num_add,id:change_gift_wrap,id:cart_settle_accounts_but");
        TextView wrapName = (TextView) page.findViewById(R.id.wrap_item).findViewById(R.id.cart_wrap_product_name);
        assertEquals(cartWrap, wrapName.getText().toString());
        // The browsed wrap reached neither the page nor the server's cart: both still show the
        // wrap held before.
        assertEquals(cartWrap, cartWrapName());
    }
}
