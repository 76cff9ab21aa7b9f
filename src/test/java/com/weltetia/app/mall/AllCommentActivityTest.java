/*
 * Checks the all-comments page. Opened with no article, it finishes itself. Signed in by a click
 * script, the deep link lists the article's comments, and a comment sent from the writing page
 * joins them under the user's nickname with the head count at two. A comment repeated over eight
 * lines shows the full-text toggle. Pages are launched and navigated through StartApp, and comment
 * data comes from the stub server's data.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.faxianV2.view.activity.AllCommentActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/**
 * Signed in, the all-comments deep link lists an article's comments; a comment written from its bottom bar joins the
 * list, counted in its head and credited to the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AllCommentActivityTest {

    @After
    public void clearStart() {
        // Clearing both keeps a later start from replaying this sign-in or reopening this page.
        System.clearProperty("start.click");
        System.clearProperty("start.activity");
    }

    @Test
    public void openedWithoutArticleClosesInsteadOfCrashing() {
        // The leading dot names the class relative to the app's package; no extras are given, so
        // the page has no article.
        System.setProperty("start.activity", ".faxianV2.view.activity.AllCommentActivity");
        new StartApp().start();
        assertTrue(StartApp.SHOWN.peek().get().isFinishing());
    }

    @Test
    public void writtenCommentJoinsTheListAsTheUsers() {
        // The personal tab, then the avatar to reach sign-in, name and password typed as id=value,
        // then the confirm button.
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button");
        new StartApp().start();
        // The package keeps the deep link inside this app; eId, bId and articleId select article
        // 501's comments.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jingdong://finder_all_comment"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("eId", "501").putExtra("bId", "discoveryArticle").putExtra("articleId", "501");
        Activity all = StartApp.launch(link);
        assertEquals(AllCommentActivity.class, all.getClass());
        // The bottom bar's placeholder opens the writing page; its intent is taken from the
        // application and launched by hand.
        StartApp.find(all.getWindow().getDecorView(), "text:写评论...").performClick();
        StartApp.idle();
        Activity comment = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((TextView) comment.findViewById(R.id.xunmi_comment_edit_text)).setText("屏幕很清楚");
        comment.findViewById(R.id.comment_send_textview).performClick();
        StartApp.idle();
        // Going back returns to the same list activity, which must now show the new comment
        // without being reopened.
        StartApp.back(comment);
        View root = all.getWindow().getDecorView();
        assertTrue("the article's comment", NewFillOrderActivityTest.hasText(root, "已入手，很好用"));
        assertTrue("the written comment", NewFillOrderActivityTest.hasText(root, "屏幕很清楚"));
        // One stored comment plus the written one gives 2.
        assertTrue("the head counts it", NewFillOrderActivityTest.hasText(root, "全部评论 2"));
        // The name comes from the stub user data, and the anonymous label must not take its place.
        assertTrue("the signed-in user's", NewFillOrderActivityTest.hasText(root, MallServer.data().user().getString("petName")));
        assertFalse(NewFillOrderActivityTest.hasText(root, "匿名用户"));
    }

    @Test
    public void longCommentIsCollapsedBehindFullText() {
        MallServer.start();
        // Reflection reaches the stub data's root so the first channel comment can be changed in
        // place.
        JSONObject comment = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root"))
                .getJSONArray("channelComments").getJSONObject(0);
        String content = comment.getString("content");
        // Eight copies joined by line breaks make the text long enough to be collapsed.
        comment.put("content", String.join("\n", Collections.nCopies(8, content)));
        try {
            new StartApp().start();
            Activity all = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("jingdong://finder_all_comment"))
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                    .putExtra("eId", "501").putExtra("bId", "discoveryArticle").putExtra("articleId", "501"));
            assertTrue("the expand toggle", NewFillOrderActivityTest.hasText(all.getWindow().getDecorView(), "全文"));
        } finally {
            // Restored in finally so later tests see the short comment even if this test fails.
            comment.put("content", content);
        }
    }
}
