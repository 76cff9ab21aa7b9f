/*
 * Starts the app directly on the tag page with a name and tag id as extras and a tall screen. It
 * checks that the page shows the tag's name and its two articles, but not an article of another
 * tag.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.activity.ArticleTagsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tag page lists the articles of its tag (an article type) under the tag's name, and no others. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTagsActivityTest {

    /**
     * All three feed the app starter; clearing them stops this page and its extras from carrying
     * into later starts.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void listsTheArticlesOfTheTag() {
        System.setProperty("start.activity", ".faxianV2.view.activity.ArticleTagsActivity");
        // key=value pairs separated by semicolons: name is shown as the heading and tagid selects
        // the articles.
        System.setProperty("start.extras", "name=数码;tagid=1");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity tags = StartApp.SHOWN.peek().get();
        assertEquals(ArticleTagsActivity.class, tags.getClass());
        View root = tags.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(root, "数码"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "新手机上手体验"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "蓝牙耳机怎么选"));
        // Proves the list is filtered by tag, not filled with every article.
        assertFalse("another tag's article", NewFillOrderActivityTest.hasText(root, "冬日书单"));
    }
}
