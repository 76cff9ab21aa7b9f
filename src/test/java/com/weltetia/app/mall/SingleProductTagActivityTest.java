package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.goodstuff.view.activity.SingleProductTagActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Good stuff: a tag on a product's page opens the tag's page, which lists the products of that tag
 * (discZdmTagAggList by the tag's id).
 */
@RunWith(RobolectricTestRunner.class)
public class SingleProductTagActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void productTagListsTheTagsProducts() {
        System.setProperty("start.activity", ".goodstuff.view.activity.GoodStuffActivity");
        System.setProperty("start.click", "text:蓝牙耳机 B2,text:数码");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(SingleProductTagActivity.class, page.getClass());
        assertTrue("a product of the tag", NewFillOrderActivityTest.hasText(page.getWindow().getDecorView(), "智能手机 X1 64G 黑色"));
    }
}
