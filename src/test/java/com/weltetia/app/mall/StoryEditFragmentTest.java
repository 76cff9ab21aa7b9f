/*
 * Tests the story publish flow with Robolectric against the stub mall server. openEditor marks a
 * user signed in and clicks the publish tab on the story home. It waits for the started intent and
 * builds the editor from it. The first test reads the editor's title and its characters-left
 * counter. The second picks a gallery picture through the add-picture dialog and delivers the pick
 * result back to the editor.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MallServer;

/**
 * The story home's publish tab opens the story editor for a signed-in user whose story account the server allows;
 * the editor counts down the characters left of a story's 140, and a picture chosen from the gallery joins the story.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryEditFragmentTest {

    @Test
    public void publishTabOpensTheEditorForAnAllowedUser() throws Exception {
        View page = openEditor().get().getWindow().getDecorView();
        assertTrue("the editor's title", NewFillOrderActivityTest.hasText(page, "讲故事"));
        ((EditText) StartApp.find(page, "id:edit_story_content")).setText("新买的耳机很好用");
        // Typing eight characters leaves 132, which fits a limit of 140 counted down as the text
        // changes.
        assertEquals("132", ((TextView) StartApp.find(page, "id:canInputNum")).getText().toString());
    }

    @Test
    public void aPictureChosenFromTheGalleryJoinsTheStory() throws Exception {
        ActivityController<StoryContainerActivity> controller = openEditor();
        Activity editor = controller.get();
        View page = editor.getWindow().getDecorView();
        // find gives null when no view matches, so a missing deleteImg means there is no picture
        // cell yet.
        assertNull("no picture yet", StartApp.find(page, "id:deleteImg"));
        StartApp.find(page, "id:addLayout").performClick();
        // Choosing the gallery option in the dialog starts an ACTION_PICK for a result, which is
        // read below.
        StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "text:从相册选").performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A row is inserted into Robolectric's media store so the returned URI points at an image
        // with a name and a JPEG type.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "earphones.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri picture = editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The result arrives between pause and resume, as when coming back from the gallery, so
        // the editor handles it before it resumes.
        controller.pause();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        controller.resume();
        // Idling lets work queued by the result handling add the picture cell before the check.
        StartApp.idle();
        assertNotNull("the gallery picture's cell", StartApp.find(page, "id:deleteImg"));
    }

    private static ActivityController<StoryContainerActivity> openEditor() throws Exception {
        MallServer.start();
        // The user is marked signed in, with a pin and state 1, before the home page is built,
        // since the tab opens the editor only for a signed-in user.
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'test_user'}"));
        LoginUserBase.setUserState(1);
        Activity home = Robolectric.buildActivity(StoryMainActivity.class).setup().get();
        StartApp.find(home.getWindow().getDecorView(), "id:tv_publish").performClick();
        Intent next = null;
        // The editor may start only after a server reply, so the loop idles up to 30 times until a
        // started activity appears. If none does, next stays null and the check below fails on it.
        for (int i = 0; i < 30 && next == null; i++) {
            StartApp.idle();
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(StoryContainerActivity.class.getName(), next.getComponent().getClassName());
        // The editor is built from the intent the home page started, so it sees what that intent
        // carries.
        ActivityController<StoryContainerActivity> editor = Robolectric.buildActivity(StoryContainerActivity.class, next).setup();
        StartApp.idle();
        return editor;
    }
}
