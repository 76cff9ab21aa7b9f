/*
 * Opens ExpressNewsActivity through StartApp in two ways: with a click on the tab 阅读, and with
 * extra id=3. The first test checks that the pager has three pages, stands on index 1 and shows
 * 冬日书单. The second checks that it stands on index 2 and that the id extra is gone from the intent
 * afterwards.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.faxianV2.view.activity.ExpressNewsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The express news page gives each of the server's tabs a page; a tab's click, or the intent's tab id, turns to its articles. */
@RunWith(RobolectricTestRunner.class)
public class ExpressNewsActivityTest {

    @After
    public void clearStart() {
        // All three keys are cleared because only the first test sets a click and only the second
        // sets extras.
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
        System.clearProperty("start.extras");
    }

    @Test
    public void tabClickTurnsToItsArticles() {
        System.setProperty("start.activity", ".faxianV2.view.activity.ExpressNewsActivity");
        System.setProperty("start.click", "text:阅读");
        new StartApp().start();
        Activity news = StartApp.SHOWN.peek().get();
        assertEquals(ExpressNewsActivity.class, news.getClass());
        ViewPager pager = (ViewPager) news.findViewById(R.id.viewpager);
        // The pager has three pages, one per tab from the server; 阅读 is the second tab, so its
        // click lands on index 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(NewFillOrderActivityTest.hasText(news.getWindow().getDecorView(), "冬日书单"));
    }

    @Test
    public void intentTabIdOpensItsTabOnce() {
        System.setProperty("start.activity", ".faxianV2.view.activity.ExpressNewsActivity");
        System.setProperty("start.extras", "id=3");
        new StartApp().start();
        Activity news = StartApp.SHOWN.peek().get();
        ViewPager pager = (ViewPager) news.findViewById(R.id.viewpager);
        // Tab id 3 opens index 2, and the id extra is removed from the intent so the tab is
        // applied only once.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("the tab id is used up", null, news.getIntent().getStringExtra("id"));
    }
}
