/*
 * From the worth-buying list page, the test taps a product and then the author name on its detail.
 * It checks that the author page is on top and shows both the author's text and one of the
 * author's goods.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAuthorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Worth buying: a detail's author opens the author page, which shows the author (discZdmAuthorMsg) above the
 * author's recommendations (discAuthorRelaseList: the author's goods).
 */
@RunWith(RobolectricTestRunner.class)
public class WorthbuyAuthorActivityTest {

    /**
     * Both properties are JVM-wide, so they are cleared after each test.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void detailAuthorOpensTheAuthorPage() {
        System.setProperty("start.activity", ".worthbuy.view.activity.WorthbuyListActivity");
        // Steps run in order: the product's text opens its detail, then the author's name on it
        // opens the author page.
        System.setProperty("start.click", "text:蓝牙耳机 B2,text:好物编辑部");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(WorthbuyAuthorActivity.class, page.getClass());
        assertTrue("author", NewFillOrderActivityTest.hasText(page.getWindow().getDecorView(), "每天一件值得买的好物"));
        assertTrue("author's goods", NewFillOrderActivityTest.hasText(page.getWindow().getDecorView(), "通勤路上够用的降噪，续航一整天"));
    }
}
