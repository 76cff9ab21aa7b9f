/*
 * Drives DiscoverArticleActivity2 through StartApp, setting the page, its extras, the clicks and
 * sometimes a screen qualifier as system properties before each start. One test follows a
 * related-article click into the ViewPager and back, one opens an article id the data does not
 * hold, and one uses the title bar's more menu on an article of the xinpinshoufa channel. Each
 * result is read from the activity at the head of StartApp.SHOWN, and all four keys are cleared
 * after every test.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity2;
import com.weltetia.app.mall.faxianV2.view.activity.ExpressNewsActivity;
import com.weltetia.app.mall.faxianV2.view.fragment.ArticleFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The article pager: a related article opens as the next page, back returns to the page before; an
 * unknown article shows the offline notice; an express-news article's "back to the column" opens the
 * express news page.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverArticleActivity2Test {

    @After
    public void clearStart() {
        // The tests set different subsets of these keys, so a start.click or start.qualifiers left
        // behind would leak into a test that never set it.
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
        System.clearProperty("start.extras");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void relatedArticlePagesToTheNextAndBackReturns() {
        // The h2400dp qualifier gives a screen 2400dp tall, which lays out more of the article
        // page than the default size before the click on the related title.
        System.setProperty("start.qualifiers", "h2400dp");
        System.setProperty("start.activity", ".faxianV2.view.activity.DiscoverArticleActivity2");
        System.setProperty("start.extras", "id=501");
        System.setProperty("start.click", "text:蓝牙耳机怎么选");
        new StartApp().start();
        DiscoverArticleActivity2 pagerActivity = (DiscoverArticleActivity2) StartApp.SHOWN.peek().get();
        ViewPager pager = (ViewPager) pagerActivity.findViewById(R.id.vp_article);
        // After the related click the pager holds two pages, article 501 and the related one, and
        // stands on index 1; after back it holds one page at index 0.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Asking the adapter for position 1 yields the next page's fragment, whose articleId of
        // 502 differs from the 501 passed in the extras.
        ArticleFragment next = (ArticleFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("502", next.articleId);
        assertEquals(true, NewFillOrderActivityTest.hasText(next.getView(), "蓝牙耳机怎么选"));
        pagerActivity.onBackPressed();
        // Idling the main looper runs whatever the back press posted before the pager's index and
        // count are read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void unknownArticleShowsTheOfflineNotice() {
        System.setProperty("start.activity", ".faxianV2.view.activity.DiscoverArticleActivity2");
        System.setProperty("start.extras", "id=999");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(true, NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(),
                shown.getString(R.string.article_off_line)));
        // Id 999 is not in the data, so the page shows the offline string and never builds the
        // article's recycler view.
        assertEquals(null, shown.findViewById(R.id.discover_article_recycler_view));
    }

    @Test
    public void expressNewsArticleGoesBackToItsColumn() {
        System.setProperty("start.qualifiers", "h2400dp");
        System.setProperty("start.activity", ".faxianV2.view.activity.DiscoverArticleActivity2");
        System.setProperty("start.extras", "id=501;channel=xinpinshoufa");
        // The two clicks run in order: first the title bar's more button, then the 返回专栏 entry it
        // reveals.
        System.setProperty("start.click", "id:iv_title_more,text:返回专栏");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(ExpressNewsActivity.class, shown.getClass());
    }
}
