/*
 * Signs in, opens an article, writes a comment in the comment editor and goes back to the article
 * to check that its count went from 1 to 2 and that the comment is listed under the user's name.
 * The editor is not started by itself: the intent recorded when the write-comment button is
 * clicked is launched by hand. shownCount finds the count view afresh each time it is read.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.mobileChannel.CommentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.MallServer;

/** Signed in, the article page's write-comment button opens the editor; a sent comment raises the page's comment count and joins its comment list as the user's. */
@RunWith(RobolectricTestRunner.class)
public class FaxianArticleCommentTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void sentCommentRaisesTheCountAndJoinsTheList() {
        System.setProperty("start.qualifiers", "h2400dp");
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:0x2,text:新手机上手体验");
        new StartApp().start();
        Activity article = StartApp.SHOWN.peek().get();
        assertEquals(DiscoverArticleActivity.class, article.getClass());
        TextView count = shownCount(article);
        assertEquals("1", count.getText().toString());

        StartApp.find(article.getWindow().getDecorView(), "id:layout_article_write_comments").performClick();
        StartApp.idle();
        // Robolectric records started activities instead of launching them, so the editor's intent
        // is taken from the application's queue and launched here.
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the comment editor opens", editor);
        Activity comment = StartApp.launch(editor);
        assertEquals(CommentActivity.class, comment.getClass());
        ((TextView) comment.findViewById(R.id.xunmi_comment_edit_text)).setText("屏幕很清楚");
        comment.findViewById(R.id.comment_send_textview).performClick();
        StartApp.idle();
        StartApp.back(comment);

        assertEquals("2", shownCount(article).getText().toString());
        assertTrue("the comment joins the list", NewFillOrderActivityTest.hasText(article.getWindow().getDecorView(), "屏幕很清楚"));
        assertTrue("credited to the signed-in user", NewFillOrderActivityTest.hasText(article.getWindow().getDecorView(),
                MallServer.data().user().getString("petName")));
        assertFalse(NewFillOrderActivityTest.hasText(article.getWindow().getDecorView(), "匿名用户"));
        // Only views that are shown are searched, so an error-tip layout that exists but is hidden
        // does not fail the check.
        assertFalse("no error tip under the filled comments", FaxianFollowActivityTest.shown(article.getWindow().getDecorView())
                .stream().anyMatch(view -> view.getId() == R.id.loading_error_tips_layout));
    }

    /**
     * Walks every view under the activity's window and returns the first with the comment-count id
     * whose text is non-empty, so a same-id view left empty is skipped; with none, the test fails
     * with an AssertionError.
     */
    static TextView shownCount(Activity activity) {
        List<View> all = new ArrayList<>();
        StartApp.collect(activity.getWindow().getDecorView(), all);
        for (View view : all) {
            if (view.getId() == R.id.tv_article_comments_num && ((TextView) view).length() > 0) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no comment count shown");
    }
}
