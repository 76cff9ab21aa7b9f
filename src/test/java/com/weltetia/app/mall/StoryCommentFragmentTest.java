package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.weltetia.app.mall.story.StoryContainerActivity;
import com.weltetia.app.mall.story.StoryMainActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/**
 * A signed-in reader opens a story's comments from its comment button on the story home, reads the server's
 * comments and adds one, which the server keeps and the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryCommentFragmentTest {

    @Test
    public void commentButtonOpensTheCommentsAndAddsOne() throws Exception {
        MallServer.start();
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'test_user'}"));
        LoginUserBase.setUserState(1);
        Activity home = Robolectric.buildActivity(StoryMainActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "新手机到手，拍照清楚，续航一整天"); i++) {
            StartApp.idle();
        }
        StartApp.find(root, "id:story_comment_button").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StoryContainerActivity.class.getName(), next.getComponent().getClassName());
        Activity comments = Robolectric.buildActivity(StoryContainerActivity.class, next).setup().get();
        View page = comments.getWindow().getDecorView();
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(page, "看着不错，电池多大？"); i++) {
            StartApp.idle();
        }
        assertTrue("the story's comment", NewFillOrderActivityTest.hasText(page, "看着不错，电池多大？"));

        EditText input = (EditText) StartApp.find(page, "id:msg_et");
        input.setText("我也想买一台");
        StartApp.find(page, "id:send_btn").performClick();
        for (int i = 0; i < 30 && input.length() > 0; i++) {
            StartApp.idle();
        }
        assertEquals("sent", "", input.getText().toString());
        assertTrue("the new comment", NewFillOrderActivityTest.hasText(StartApp.find(page, "id:listView"), "我也想买一台"));
    }
}
