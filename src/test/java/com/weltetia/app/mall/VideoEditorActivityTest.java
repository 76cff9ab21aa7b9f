package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.weltetia.common.R;
import com.weltetia.common.unification.video.VideoParam;
import com.weltetia.common.unification.video.editor.VideoEditorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The video editor on a picked clip: saving with a filter waits for the filter pass and hands back its file. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorActivityTest {

    @Test
    public void savingWithAFilterHandsBackTheFilteredFile() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        String path = clip.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        StartApp.SHOWN.clear();
        StartApp.STARTED.clear();
        VideoParam param = new VideoParam();
        param.editorVideoPath = path;
        param.editorFunctionControl = 2;
        Activity editor = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), VideoEditorActivity.class)
                .putExtra("videoParam", param));

        StartApp.find(editor.getWindow().getDecorView(), "text:sepia").performClick();
        editor.findViewById(R.id.finishTv).performClick();
        for (int i = 0; i < 5 && !editor.isFinishing(); i++) {
            StartApp.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue("the editor closes once the filter pass is done", editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("editorReturn", false));
        String out = shadowOf(editor).getResultIntent().getStringExtra("videoEditorOutPath");
        assertTrue(out, out.endsWith("picked_filter-sepia.mp4") && new File(out).isFile());
        assertTrue("the picked clip stays", clip.isFile());
    }
}
