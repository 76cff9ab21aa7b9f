/*
 * The first test runs the whole flow through StartApp's click script: open the feed, open 蓝牙耳机 B2,
 * tap like, type the name and password into the sign-in fields and confirm. The top screen must
 * then be the product page showing the raised count. The test then builds the like list itself,
 * polls its view tree, delivers a new intent and counts matching rows with rows() to make sure the
 * reload did not add a duplicate. The @After method clears the start properties, which the test
 * sets without clearing.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffLikeListActivity;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A product's like on its page asks for the sign-in, then counts the like (jdDiscoveryZan); the like list then
 * shows the product (jdDiscoveryUserZanList).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodStuffLikeListActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void likedProductIsListed() {
        System.setProperty("start.activity", ".goodstuff.view.activity.GoodStuffActivity");
        // In the two login entries the text after '=' is the value for that field.
        System.setProperty("start.click", "text:蓝牙耳机 B2,id:ll_topic_detail_like,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(SingleProductDetailActivity.class, page.getClass());
        // 13人说好 is the like count after this like.
        assertTrue("liked", NewFillOrderActivityTest.hasText(page.getWindow().getDecorView(), "13人说好"));
        ActivityController<GoodStuffLikeListActivity> controller = Robolectric.buildActivity(GoodStuffLikeListActivity.class).setup();
        Activity likes = controller.get();
        View root = likes.getWindow().getDecorView();
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "蓝牙耳机 B2"); i++) {
            StartApp.idle();
        }
        assertTrue("the liked product", NewFillOrderActivityTest.hasText(root, "蓝牙耳机 B2"));
        // A new intent loads the first page again, which replaces the list rather than adding to it.
        controller.newIntent(new Intent(likes, GoodStuffLikeListActivity.class));
        // Stops early only if a second row shows up; normally it idles all 10 times, giving the
        // reload time to finish before the count.
        for (int i = 0; i < 10 && rows(root, "蓝牙耳机 B2") < 2; i++) {
            StartApp.idle();
        }
        assertEquals("listed once after a reload", 1, rows(root, "蓝牙耳机 B2"));
    }

    /**
     * Counts every TextView under root that StartApp.collect gathers and whose text equals the
     * string exactly, comparing CharSequences so styled text counts too; it returns 0 when none
     * match.
     */
    static int rows(View root, String text) {
        List<View> all = new ArrayList<>();
        StartApp.collect(root, all);
        int n = 0;
        for (View v : all) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                n++;
            }
        }
        return n;
    }
}
