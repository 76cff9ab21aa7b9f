/*
 * Drives VideoRecorderActivity under Robolectric without a real camera. The setup grants the
 * recorder's permissions and registers one back-facing camera. launch opens the recorder with a
 * VideoParam extra and keeps its recorder view. record starts a take, waits for the view's time
 * count, writes a small file at the view's clip path and stops the take. The tests then check
 * three cases: the clip goes to the editor and back as a result, a too-short clip is dropped, and
 * missing permissions lead to a close or a permission dialog.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.unification.video.VideoParam;
import com.weltetia.common.unification.video.editor.VideoEditorActivity;
import com.weltetia.common.unification.video.recorder.VideoRecorderActivity;
import com.weltetia.common.unification.video.recorder.VideoRecorderView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The recorder takes a clip, the video editor opened on it hands the clip back, and the recorder returns its path. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecorderActivityTest {

    private Activity recorder;
    private VideoRecorderView recorderView;

    @Before
    public void openRecorder() {
        // All four permissions are granted first so the recorder does not stop at a prompt; tests
        // that need a missing permission deny it afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // Registering camera id 0 as back-facing gives ShadowCamera one camera to report, so the
        // recorder has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // SHOWN and STARTED are static on StartApp, so they are emptied here to keep one test's
        // activities out of the next.
        StartApp.SHOWN.clear();
        StartApp.STARTED.clear();
    }

    /**
     * Each test must call this before record, since record reads both recorder and recorderView.
     */
    private void launch(VideoParam param) {
        // The param travels under the extra key "videoParam".
        recorder = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), VideoRecorderActivity.class)
                .putExtra("videoParam", param));
        recorderView = (VideoRecorderView) recorder.findViewById(R.id.recorderview);
    }

    /** Records until the recorder has counted some time; the device's clip stands in a file of the recorder's name. */
    private File record() throws Exception {
        // A click on circleImage starts the take.
        recorder.findViewById(R.id.circleImage).performClick();
        // Polls at most 100 times at 50 ms, about 5 seconds, until the view counts time; if it
        // never does, the loop just ends and the test carries on.
        for (int i = 0; i < 100 && recorderView.getTimeCount() <= 0; i++) {
            Thread.sleep(50);
        }
        // The path comes from the view, and 1024 zero bytes are written there so a file exists at
        // it for the later metadata lookups and the deletion check.
        File clip = recorderView.getVecordFile();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1024]);
        }
        // The timer must be visible while recording; clicking it ends the take, and idle runs the
        // work that follows.
        View timer = recorder.findViewById(R.id.progressLayout);
        assertEquals("the timer shows while recording", View.VISIBLE, timer.getVisibility());
        timer.performClick();
        StartApp.idle();
        return clip;
    }

    @Test
    public void aRecordedClipGoesThroughTheEditorAndBack() throws Exception {
        // recordMinTime 0 lets a take of any length pass, and needEditor sends the finished clip
        // to the editor; editorFunctionControl is passed as given.
        VideoParam param = new VideoParam();
        param.recordMinTime = 0;
        param.needEditor = true;
        param.editorFunctionControl = 1;
        launch(param);
        File clip = record();
        // A visible finish layout means the clip was kept.
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.finishBtLayout).getVisibility());

        // The editor finds its data by this exact path, so the metadata below uses the same
        // absolute path: 5000 ms long, 640 by 480, and a player duration of 5000 ms with no
        // preparation delay. All of it is registered before the editor is started.
        String path = clip.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));

        // finishTv starts the editor; its intent is taken from the shadow application and launched
        // through StartApp.
        recorder.findViewById(R.id.finishTv).performClick();
        Activity editor = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(editor instanceof VideoEditorActivity);
        // The editor's own finishTv must finish the editor.
        editor.findViewById(R.id.finishTv).performClick();
        StartApp.idle();
        assertTrue(editor.isFinishing());
        // After the editor is handed to StartApp.back, the recorder must be finishing with state
        // 100 and the clip's path in its result intent.
        StartApp.back(editor);
        assertTrue(recorder.isFinishing());
        assertEquals(100, shadowOf(recorder).getResultIntent().getIntExtra("videoRecordReturnState", 0));
        assertEquals(path, shadowOf(recorder).getResultIntent().getStringExtra("videoPath"));
    }

    @Test
    public void aClipShorterThanTheMinimumIsDropped() throws Exception {
        // The default VideoParam keeps its own minimum time, and the toast is formatted with "3",
        // so a take stopped almost at once counts as too short.
        launch(new VideoParam());
        File clip = record();
        assertEquals(View.GONE, recorder.findViewById(R.id.finishBtLayout).getVisibility());
        // A dropped take leaves the view without a clip file.
        assertNull(recorderView.getVecordFile());
        assertEquals(recorder.getString(R.string.video_re_recording, "3"), ShadowToast.getTextOfLatestToast());
        // The top of SHOWN is taken through pause, stop and destroy, and the file is checked only
        // after that.
        StartApp.SHOWN.pop().pause().stop().destroy();
        assertFalse("the dropped clip is deleted when the recorder closes", clip.exists());
    }

    @Test
    public void backBeforeTheCameraIsGrantedClosesTheRecorder() {
        // Phone state is granted but the camera is denied, so the recorder is still waiting on the
        // camera when back is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        launch(new VideoParam());
        recorder.onBackPressed();
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void withOneNecessaryPermissionMissingTheCameraRequestAsksForIt() {
        // popupedPermissions is static and is cleared so this test starts with nothing already
        // recorded in it.
        PermissionHelper.popupedPermissions.clear();
        // Both are denied, and the dialog must name the phone permission, so it is asked for
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE);
        launch(new VideoParam());
        String phoneState = recorder.getString(R.string.permission_phone_state);
        assertTrue("the recorder asks for the missing phone permission first",
                shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), phoneState));
    }

    /**
     * Depth-first search over the view tree that returns on the first TextView whose text contains
     * the string; for a view that is not a ViewGroup the loop runs zero times.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
