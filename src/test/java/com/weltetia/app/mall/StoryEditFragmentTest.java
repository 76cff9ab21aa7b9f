package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
 * The story home's publish tab opens the story editor for a signed-in user whose story account the server allows;
 * the editor counts down the characters left of a story's 140.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryEditFragmentTest {

    @Test
    public void publishTabOpensTheEditorForAnAllowedUser() throws Exception {
        MallServer.start();
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'test_user'}"));
        LoginUserBase.setUserState(1);
        Activity home = Robolectric.buildActivity(StoryMainActivity.class).setup().get();
        StartApp.find(home.getWindow().getDecorView(), "id:tv_publish").performClick();
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            StartApp.idle();
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(StoryContainerActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(StoryContainerActivity.class, next).setup().get();
        View page = editor.getWindow().getDecorView();
        StartApp.idle();
        assertTrue("the editor's title", NewFillOrderActivityTest.hasText(page, "讲故事"));
        ((EditText) StartApp.find(page, "id:edit_story_content")).setText("新买的耳机很好用");
        assertEquals("132", ((TextView) StartApp.find(page, "id:canInputNum")).getText().toString());
    }
}
