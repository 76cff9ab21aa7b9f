/*
 * Drives the whole flow through start properties. It opens the all-comments page by deep link with
 * the article's extras, taps two reply buttons, types a reply and sends it. It then checks the
 * detail page and, after going back, the reply count in the list. A tall screen qualifier gives
 * the list room to lay out its rows, and an after-hook clears all four properties.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.activity.AllCommentActivity;
import com.weltetia.app.mall.faxianV2.view.activity.CommentDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A comment's reply button in the all-comments list opens its detail; a reply written there joins the detail and raises the comment's reply count. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void replyJoinsTheDetailAndCountsInTheList() {
        System.setProperty("start.qualifiers", "h2400dp");
        System.setProperty("start.uri", "jingdong://finder_all_comment");
        System.setProperty("start.extras", "eId=501;bId=discoveryArticle;articleId=501");
        // Each comma-separated entry is one step, in order. The entry ending in =同感 carries the
        // reply text for the comment field.
        System.setProperty("start.click", "text:回复TA,text:回复TA,id:xunmi_comment_edit_text=同感,id:comment_send_textview");
        new StartApp().start();
        Activity detail = StartApp.SHOWN.peek().get();
        assertEquals(CommentDetailActivity.class, detail.getClass());
        View root = detail.getWindow().getDecorView();
        assertTrue("the first-level comment", NewFillOrderActivityTest.hasText(root, "已入手，很好用"));
        assertTrue("the reply", NewFillOrderActivityTest.hasText(root, "同感"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "全部回复 1"));

        // Going back from the detail brings the all-comments page to the top of the shown stack,
        // where the reply count must now read 1.
        StartApp.back(detail);
        Activity all = StartApp.SHOWN.peek().get();
        assertEquals(AllCommentActivity.class, all.getClass());
        assertTrue("the reply count", NewFillOrderActivityTest.hasText(all.getWindow().getDecorView(), "1条回复"));
    }
}
