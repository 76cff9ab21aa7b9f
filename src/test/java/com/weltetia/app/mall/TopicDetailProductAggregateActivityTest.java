/*
 * Uses the same start as the topic test, with a second click step on the topic page's all-products
 * entry. The aggregate page left on top must show the first product's title and the last product's
 * price.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailProductAggregateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Good stuff: a topic's all-products entry opens the list of the topic's products with their prices.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailProductAggregateActivityTest {

    @After
    public void clearClicks() {
        // Both properties are cleared after each test so that the next StartApp run starts from
        // its defaults.
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void topicEntryListsAllItsProducts() {
        System.setProperty("start.activity", ".goodstuff.view.activity.GoodStuffActivity");
        // The clicks run in order: the subject text opens the topic page, and the entry id is then
        // looked up on that page.
        System.setProperty("start.click", "text:读书季,id:ll_topic_detail_enter_product_detail");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(TopicDetailProductAggregateActivity.class, page.getClass());
        View root = page.getWindow().getDecorView();
        assertTrue("first product", NewFillOrderActivityTest.hasText(root, "长篇小说 山河"));
        assertTrue("last product's price", NewFillOrderActivityTest.hasText(root, "¥88.00"));
    }
}
