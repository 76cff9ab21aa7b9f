/*
 * Opens the story home against the stub server, taps its shelf tab and builds the story container
 * from the intent that tap started, then waits for the shelf rows. It then signs a user in by
 * writing LoginUserBase state directly, taps a row's like and polls until that row's count reads
 * 1.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.story.StoryContainerActivity;
import com.weltetia.app.mall.story.StoryMainActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/**
 * The story home's shelf tab opens the shelves in the story container: one row per product of each story, newest
 * first, with its price and author; a signed-in user's like is counted by the server and shown on the row.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryShelvesFragmentTest {

    @Test
    public void shelfTabListsTheStoriesProductsAndCountsALike() throws Exception {
        MallServer.start();
        Activity home = Robolectric.buildActivity(StoryMainActivity.class).setup().get();
        StartApp.idle();
        // The shelf tab id comes from the story library's R class, not from the app's own.
        home.findViewById(com.jd.lib.story.R.id.tv_shelf).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StoryContainerActivity.class.getName(), next.getComponent().getClassName());
        Activity shelves = Robolectric.buildActivity(StoryContainerActivity.class, next).setup().get();
        View root = shelves.getWindow().getDecorView();
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "智能手机 X1 64G 黑色"); i++) {
            StartApp.idle();
        }
        assertTrue("the newest story's product", NewFillOrderActivityTest.hasText(root, "智能手机 X1 64G 黑色"));
        assertTrue("its price", NewFillOrderActivityTest.hasText(root, "1999.00"));
        assertTrue("its author", NewFillOrderActivityTest.hasText(root, "小林"));

        // The user is signed in only after the rows are shown, so the shelf is loaded signed out.
        // The like click below then sees the user with pin test_user.
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'test_user'}"));
        LoginUserBase.setUserState(1);
        // The count is looked up inside this same like container, so the row that was tapped is
        // the row whose count is checked.
        View like = StartApp.find(root, "id:praiseContainer");
        like.performClick();
        // The server's answer updates the count asynchronously. The loop idles at most 30 times
        // and stops once the count reads 1, which assumes the row started at 0.
        for (int i = 0; i < 30 && !"1".equals(((TextView) like.findViewById(com.jd.lib.story.R.id.tv_praiseCnt)).getText().toString()); i++) {
            StartApp.idle();
        }
        assertEquals("1", ((TextView) like.findViewById(com.jd.lib.story.R.id.tv_praiseCnt)).getText().toString());
    }
}
