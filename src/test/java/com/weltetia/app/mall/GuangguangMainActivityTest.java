/*
 * Each test starts an activity through StartApp with an activity name, extras and a click script,
 * then checks the screen left on top, which may be one the clicks opened. start() leaves the three
 * properties set, so the @After method clears them after every test. The main screen's label tabs,
 * its label folder, a product's article, the article's account and an unknown account's error view
 * are each checked by the text or views they show.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Guangguang (stroll): the labels and their products, a product's article, the article's account
 * with its articles; an unknown account shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class GuangguangMainActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    private static Activity start(String activity, String extras, String click) {
        System.setProperty("start.activity", activity);
        System.setProperty("start.extras", extras);
        System.setProperty("start.click", click);
        new StartApp().start();
        // Returns the top screen once the clicks are done, not necessarily the activity that was
        // named.
        return StartApp.SHOWN.peek().get();
    }

    @Test
    public void labelsShowTheirArticlesProducts() {
        Activity main = start(".guangguang.GuangguangMainActivity", "", "text:阅读");
        View root = main.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(root, "美食"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "长篇小说 山河"));
        // 全部3个标签 is the label count that the tab strip shows.
        assertTrue(NewFillOrderActivityTest.hasText(root, "全部3个标签"));
    }

    @Test
    public void labelFolderPicksALabelAndCloses() {
        // right_ok_title_text opens the label folder, and tapping 美食 picks that label.
        Activity main = start(".guangguang.GuangguangMainActivity", "", "id:right_ok_title_text,text:美食");
        // 美食 sits at pager position 2, and the same 2 is used as the view id of its selected tab.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        assertTrue(main.findViewById(2).isSelected());
        // Visible tabs, a hidden tv_count and a visible head bottom view are what the screen shows
        // once the folder has closed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mRadioGroup_content).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_count).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.guang_head_bottom_view).getVisibility());
    }

    @Test
    public void productOpensItsArticle() {
        Activity detail = start(".guangguang.GuangguangMainActivity", "", "text:阅读,text:长篇小说 山河");
        // Compared by simple name, so the test needs no import of the detail class and ignores its
        // package.
        assertEquals("GuangguangItemDetailActivity", detail.getClass().getSimpleName());
        View root = detail.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(root, "冬日书单"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "算法导读"));
    }

    @Test
    public void articleOpensItsAccount() {
        // article_att on the article opens its account's page.
        Activity account = start(".guangguang.GuangguangMainActivity", "", "text:阅读,text:长篇小说 山河,id:article_att");
        assertEquals("AccountActivityV2", account.getClass().getSimpleName());
        View root = account.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(root, "书店店员"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "冬日书单"));
        // mall-data.json's authorFollowers: one user follows 书店店员.
        assertTrue(NewFillOrderActivityTest.hasText(root, "1人关注"));
    }

    @Test
    public void unknownAccountShowsTheErrorView() {
        // No clicks run; nobody is an anid with no account in the data, so the error layout is
        // shown.
        Activity account = start(".guangguang.account.AccountActivityV2", "anid=nobody", "");
        assertEquals(View.VISIBLE, account.findViewById(R.id.ag_error_layout).getVisibility());
    }
}
