/*
 * Opens the feedback page, hands it a picture as if the album had returned one, picks a problem
 * type and text, submits, and reads the server's stored feedbacks to check the newest entry. The
 * picture is a real JPEG written to a temporary file, so the page has something to upload.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.more.FeedbackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.MallServer;

/** Feedback, opened from the personal tab's row, with a problem type, text and a picture from the album: the picture is uploaded, then the feedback
 *  is sent with its address and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void feedbackWithAPictureIsKept() throws Exception {
        System.setProperty("start.click", "id:0x4,text:意见反馈");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity feedback = StartApp.SHOWN.peek().get();
        assertEquals(FeedbackActivity.class, feedback.getClass());

        // A 40 by 40 bitmap filled with red and compressed as JPEG at quality 90 gives a small but
        // decodable picture.
        File picture = File.createTempFile("feedback", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(picture.getAbsolutePath());
        Intent album = new Intent().putStringArrayListExtra("photos", photos);
        // onActivityResult is protected, so it is called by reflection with request code 1,
        // RESULT_OK and an intent whose photos extra lists the one file path.
        ReflectionHelpers.callInstanceMethod(Activity.class, feedback, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 1),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, album));

        StartApp.find(feedback.getWindow().getDecorView(), "text:物流配送").performClick();
        ((EditText) feedback.findViewById(R.id.feedback_edit_content)).setText("快递三天未到");
        feedback.findViewById(R.id.feedback_submit_button).performClick();
        // The picture is uploaded before the feedback is sent, so the looper is idled twice before
        // the server data is read.
        StartApp.idle();
        StartApp.idle();

        JSONArray feedbacks = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("feedbacks");
        // The newest feedback is the last element of the server's feedbacks array; one image entry
        // means the one picture was sent with it.
        JSONObject kept = feedbacks.getJSONObject(feedbacks.size() - 1);
        assertEquals("物流配送", kept.getString("type"));
        assertEquals("快递三天未到", kept.getString("content"));
        assertEquals(1, kept.getJSONArray("images").size());
    }
}
