package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Worth buying: the list page's tab lists every product (discZdmGoodsList), and a product's name opens its detail
 * (discZdmGoodsDetail) with the recommendation and the price; its like asks for the sign-in and counts
 * (jdDiscoveryZan); an unknown entry closes the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class WorthbuyDetailActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    /** The list shows every product, the second too, with no error tip over it and its end under it; a product opens its detail. */
    @Test
    public void listProductOpensItsDetail() {
        System.setProperty("start.activity", ".worthbuy.view.activity.WorthbuyListActivity");
        System.setProperty("start.click", "text:绿茶 250g");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(WorthbuyDetailActivity.class, page.getClass());
        View root = page.getWindow().getDecorView();
        assertTrue("reason", NewFillOrderActivityTest.hasText(root, "明前采摘，回甘明显"));
        assertTrue("price", NewFillOrderActivityTest.hasText(root, "¥45.00"));
        Activity list = StartApp.SHOWN.stream().skip(1).findFirst().get().get();
        assertTrue(NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "蓝牙耳机 B2"));
        assertFalse("no error tip", list.findViewById(R.id.unusual_layout).isShown());
        // the list's one page is its last: the footer shows its end, no longer loading
        assertFalse(list.findViewById(R.id.loading_pb).isShown());
        assertEquals(list.getString(R.string.worthbuy_footer_enddata), ((TextView) list.findViewById(R.id.loading_tv)).getText().toString());
    }

    @Test
    public void likeAfterSignInCountsUp() {
        System.setProperty("start.activity", ".worthbuy.view.activity.WorthbuyListActivity");
        System.setProperty("start.click", "text:蓝牙耳机 B2,id:like_button,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(WorthbuyDetailActivity.class, page.getClass());
        TextView likes = (TextView) page.findViewById(R.id.like_text);
        assertEquals("13", likes.getText().toString());
    }

    @Test
    public void unknownEntryClosesTheDetail() {
        new StartApp().start();
        Intent intent = new Intent(StartApp.SHOWN.peek().get(), WorthbuyDetailActivity.class).putExtra("id", "nope");
        ActivityController<WorthbuyDetailActivity> detail = Robolectric.buildActivity(WorthbuyDetailActivity.class, intent).setup();
        for (int i = 0; i < 30 && !detail.get().isFinishing(); i++) {
            StartApp.idle();
        }
        assertTrue("closed", detail.get().isFinishing());
    }
}
