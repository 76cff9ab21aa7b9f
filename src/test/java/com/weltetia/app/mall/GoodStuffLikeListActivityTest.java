package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffLikeListActivity;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        System.setProperty("start.click", "text:蓝牙耳机 B2,id:ll_topic_detail_like,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(SingleProductDetailActivity.class, page.getClass());
        assertTrue("liked", NewFillOrderActivityTest.hasText(page.getWindow().getDecorView(), "13人说好"));
        Activity likes = Robolectric.buildActivity(GoodStuffLikeListActivity.class).setup().get();
        View root = likes.getWindow().getDecorView();
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "蓝牙耳机 B2"); i++) {
            StartApp.idle();
        }
        assertTrue("the liked product", NewFillOrderActivityTest.hasText(root, "蓝牙耳机 B2"));
    }
}
