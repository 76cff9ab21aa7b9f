/*
 * Checks the auction product card on the activity page. The first test finds a card the page has
 * already built and checks that its price and time texts match their patterns and that a click
 * starts the product detail activity. The other tests build a card by hand through host and follow
 * its countdown: host fills a ProductEntity with a chosen status and remaining time, binds it, and
 * puts the card inside a row on the page's content view. waitFor then polls a text view until it
 * shows the expected string.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.babel.model.entity.FlexibleNodeConfig;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.floor.BabelAuctionProductView;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The auction floor (product_auction_0) of page 9001: a card shows its price and the time left, counts down and opens its product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp") // the cards follow the products and the anchor bar
public class BabelAuctionCardTest {

    @After
    public void clearStart() {
        new BabelActivityTest().clearStart();
    }

    /**
     * Reads a card's text view as a plain String; if the id is missing, getText fails with a
     * NullPointerException, and if the view is not a TextView the cast fails.
     */
    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void aCardShowsItsPriceAndTimeLeftAndOpensItsProductPage() {
        Activity page = BabelActivityTest.start("");
        BabelAuctionProductView card = BabelActivityAnchorTest.find(page.getWindow().getDecorView(), BabelAuctionProductView.class);
        // The assertion message is the shown text itself, so a failure prints what the card shows;
        // after the prefix, the price may hold only digits and dots.
        assertTrue(text(card, R.id.aution_price), text(card, R.id.aution_price).matches("当前价:¥[0-9.]+"));
        // Time left must read as two-digit hours, minutes and seconds.
        assertTrue(text(card, R.id.aution_time), text(card, R.id.aution_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        card.performClick();
        StartApp.idle();
        // The click is checked through the next intent the application recorded, which
        // StartApp.launch turns into the shown activity.
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductDetailActivity.class, shown.getClass());
    }

    /** A card of the given state on the page, its status text shown. */
    static BabelAuctionProductView host(Activity page, int status, long remainTime) {
        ProductEntity product = new ProductEntity();
        product.name = "拍品";
        product.currentPrice = "99";
        product.startPrice = "9";
        product.status = status;
        product.remainTime = remainTime;
        product.p_timeMillis = System.currentTimeMillis();
        // Times are anchored to now. For status 0 the start lies remainTime ahead, and for any
        // other status it is now; the end is always 3,600,000 ms (one hour) after the start. For
        // example, host(page, 0, 1500) starts 1.5 s from now and ends 1 h after that.
        product.startTime = product.p_timeMillis + (status == 0 ? remainTime : 0);
        product.endTime = product.startTime + 3600000;
        // The card gets exactly one flexible node, built with fixed type, size and font values;
        // host's note ties it to the status text being shown.
        FlexibleNodeConfig statusNode = new FlexibleNodeConfig();
        statusNode.mainType = 6;
        statusNode.subType = 1;
        statusNode.width = 160;
        statusNode.height = 50;
        statusNode.fontSize = 30;
        product.flexibleNodeList = Collections.singletonList(statusNode);
        BabelAuctionProductView card = new BabelAuctionProductView(page);
        // initView names the template before update binds the product, the same order every test
        // here uses.
        card.initView("product_auction_0");
        card.update(product);
        // a holder that takes the card's list row layout params as they are, as the floor list does
        ViewGroup row = new ViewGroup(page) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
            }
        };
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(row);
        // The row is attached to the content view before the card goes in, so the card joins an
        // attached hierarchy as soon as it is added.
        row.addView(card);
        return card;
    }

    static void waitFor(View card, int id, String text) {
        // Each pass idles once and checks again, giving up after 100 passes; the assertEquals that
        // follows then reports the last text if it never matched.
        for (int i = 0; i < 100 && !text(card, id).equals(text); i++) {
            StartApp.idle();
        }
        assertEquals(text, text(card, id));
    }

    @Test
    public void theCountdownStopsAtZeroWhenTheAuctionEnds() {
        Activity page = BabelActivityTest.start("");
        BabelAuctionProductView card = host(page, 1, 2500);
        // With 2500 ms left the first text shows 00:00:02, so the displayed seconds are rounded
        // down; the wait then needs the time to reach 00:00:00.
        assertEquals("00:00:02", text(card, R.id.aution_time));
        waitFor(card, R.id.aution_time, "00:00:00");
    }

    @Test
    public void aWaitingAuctionStartsAtItsTimeAndCountsToItsEnd() {
        Activity page = BabelActivityTest.start("");
        BabelAuctionProductView card = host(page, 0, 1500);
        assertEquals("待开拍", text(card, R.id.aution_status));
        waitFor(card, R.id.aution_status, "拍卖中");
        assertEquals("距结拍", text(card, R.id.aution_time_left));
        // After the start passes, the time counts toward the end one hour later, so it reads
        // 01:00:00 or a little under.
        assertTrue(text(card, R.id.aution_time), text(card, R.id.aution_time).matches("(01:00:00|00:59:\\d\\d)"));
    }
}
