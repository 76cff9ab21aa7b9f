/*
 * Checks two ways into an article page through StartApp. The first clicks the row 新手机上手体验 on the
 * tab behind view id 0x2. The second opens the faxian package's DiscoverArticleActivity directly
 * with extra id=501. Both look for the title in the decor view; the two pages are different
 * classes of the same simple name, so the second test names its class in full.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discovery tab lists the articles; a row opens the article's page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverArticleActivityTest {

    @After
    public void clearClicks() {
        // All three keys are cleared because system properties outlast the test and would steer
        // the next StartApp.
        System.clearProperty("start.click");
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void discoveryTabRowOpensTheArticle() {
        // The first step picks a view by the numeric id 0x2 rather than by a resource name; the
        // second clicks the row with this title.
        System.setProperty("start.click", "id:0x2,text:新手机上手体验");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(DiscoverArticleActivity.class, shown.getClass());
        assertTrue("the article's title is shown", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "新手机上手体验"));
    }

    /** The reminder gift floor opens the older article page with the article's "id". */
    @Test
    public void olderArticlePageShowsTheArticleOfItsId() {
        System.setProperty("start.activity", ".faxian.view.activity.DiscoverArticleActivity");
        System.setProperty("start.extras", "id=501");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        // The class is written out in full because the import at the top refers to the faxianV2
        // page of the same name.
        assertEquals(com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity.class, shown.getClass());
        assertTrue("the article's title is shown", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "新手机上手体验"));
    }
}
