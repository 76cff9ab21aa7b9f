/*
 * There are three tests of the author home page. The first goes through the story deep link and a
 * tap on an author's name, then runs idle passes until that author's story text shows. The other
 * two build StoryContainerActivity directly, putting MyStoryFragmentGroup into the intent through
 * MallDataIntent. One of them signs in and checks that item 1 of the face's dialog starts an
 * image-capture activity for result. The other writes a small JPEG into the cache dir, passes it
 * to UserPhotoUpload.setPicToView, and expects no toast.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.user.UserPhotoUpload;
import com.weltetia.app.mall.framework.MallDataIntent;
import com.weltetia.app.mall.story.StoryContainerActivity;
import com.weltetia.common.login.LoginUserBase;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.MallServer;

/**
 * A story's author in the story home opens the author's home page (MyStoryFragmentGroup), which lists the stories
 * the server holds of that author (userHomePage) under the author's name; on the signed-in user's own page the face
 * offers taking a new photo, which opens the camera. A cropped picture of the story editor's upload-photo state is
 * not sent as a face or background.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStoryFragmentGroupTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void authorsHomeListsTheAuthorsStories() {
        System.setProperty("start.uri", "openapp.jdmobile://virtual?params={\"des\":\"story\"}");
        System.setProperty("start.click", "text:阿杰");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(StoryContainerActivity.class, page.getClass());
        View root = page.getWindow().getDecorView();
        // Runs up to 30 idle passes. The wait uses a prefix of the text asserted below, which
        // matches because hasText uses contains and only sees shown TextViews; if it never
        // appears, the assertion fails.
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "周末给家里换了新耳机"); i++) {
            StartApp.idle();
        }
        assertTrue("the author's story", NewFillOrderActivityTest.hasText(root, "周末给家里换了新耳机，音质比想的好"));
        assertTrue("the author's name", NewFillOrderActivityTest.hasText(root, "阿杰"));
        assertFalse("another author's story", NewFillOrderActivityTest.hasText(root, "开学季的书包和文具一次买齐"));
    }

    @Test
    public void ownFaceOffersTakingANewPhoto() throws Exception {
        MallServer.start();
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'test_user'}"));
        LoginUserBase.setUserState(1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent own = new Intent(RuntimeEnvironment.getApplication(), StoryContainerActivity.class);
        MallDataIntent.put(own, "fragmentClass", MyStoryFragmentGroup.class);
        Activity page = Robolectric.buildActivity(StoryContainerActivity.class, own).setup().get();
        View face = null;
        // face stays null until a view with id img_userFace exists; after 30 passes without one,
        // performClick throws a NullPointerException.
        for (int i = 0; i < 30 && face == null; i++) {
            StartApp.idle();
            face = StartApp.find(page.getWindow().getDecorView(), "id:img_userFace");
        }
        face.performClick();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        // Checks the text of item 1 first, so the clickOnItem(1) below is known to pick the
        // take-photo entry.
        assertEquals("拍照上传", choices.getListView().getAdapter().getItem(1));
        shadowOf(choices).clickOnItem(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aCroppedPictureOfTheUploadPhotoStateUpdatesNoProfile() throws Exception {
        MallServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent own = new Intent(RuntimeEnvironment.getApplication(), StoryContainerActivity.class);
        MallDataIntent.put(own, "fragmentClass", MyStoryFragmentGroup.class);
        Activity page = Robolectric.buildActivity(StoryContainerActivity.class, own).setup().get();
        File cropped = new File(page.getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // An 8 by 8 ARGB bitmap compressed as JPEG at quality 90 gives a small but real image
            // file, so setPicToView receives a decodable picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        new UserPhotoUpload((IStoryBaseActivity) page, UserPhotoUpload.UPLOAD_USER_PHOTO).setPicToView(Uri.fromFile(cropped));
        StartApp.idle();
        // getTextOfLatestToast returns null when no toast has been shown, so any toast raised by
        // setPicToView in this state fails the test.
        assertNull("no face or background update reported", ShadowToast.getTextOfLatestToast());
    }
}
