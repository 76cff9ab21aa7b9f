package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.activity.AllCommentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The all-comments deep link lists an article's comments; a comment written from its bottom bar joins the list, counted in its head and credited (signed out) to an anonymous visitor. */
@RunWith(RobolectricTestRunner.class)
public class AllCommentActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void writtenCommentJoinsTheList() {
        System.setProperty("start.uri", "jingdong://finder_all_comment");
        System.setProperty("start.extras", "eId=501;bId=discoveryArticle;articleId=501");
        System.setProperty("start.click", "text:写评论...,id:xunmi_comment_edit_text=屏幕很清楚,id:comment_send_textview");
        new StartApp().start();
        Activity all = StartApp.SHOWN.peek().get();
        assertEquals(AllCommentActivity.class, all.getClass());
        View root = all.getWindow().getDecorView();
        assertTrue("the article's comment", NewFillOrderActivityTest.hasText(root, "已入手，很好用"));
        assertTrue("the written comment", NewFillOrderActivityTest.hasText(root, "屏幕很清楚"));
        assertTrue("the head counts it", NewFillOrderActivityTest.hasText(root, "全部评论 2"));
        assertTrue("signed out, an anonymous visitor's", NewFillOrderActivityTest.hasText(root, "匿名用户"));
    }
}
