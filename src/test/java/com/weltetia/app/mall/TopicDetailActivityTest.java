/*
 * Starts on the good-stuff page and taps a subject by its text. It then checks that the activity
 * on top is the topic page and that its window shows the subject, a product and that product's
 * price.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A subject of the good-stuff feed opens its topic page, which lists the subject's products with their prices
 * (jdDiscoverySubjectGoodsList).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @After
    public void clearClicks() {
        // Both properties are cleared after each test so that the next StartApp run does not
        // inherit this start page or click.
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void feedSubjectShowsItsProducts() {
        System.setProperty("start.activity", ".goodstuff.view.activity.GoodStuffActivity");
        System.setProperty("start.click", "text:读书季");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        // Comparing classes makes the test fail when the click leaves the good-stuff page on top
        // instead of the topic page.
        assertEquals(TopicDetailActivity.class, page.getClass());
        View root = page.getWindow().getDecorView();
        assertTrue("the subject", NewFillOrderActivityTest.hasText(root, "读书季"));
        assertTrue("its product", NewFillOrderActivityTest.hasText(root, "Java 编程入门"));
        assertTrue("the product's price", NewFillOrderActivityTest.hasText(root, "¥69.00"));
    }
}
