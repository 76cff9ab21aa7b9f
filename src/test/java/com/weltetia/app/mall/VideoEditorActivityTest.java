/*
 * Prepares a picked clip in the cache dir, registers its duration with Robolectric's media shadows
 * and launches VideoEditorActivity with a VideoParam naming the file and a function-control value.
 * The save helper taps finish and advances time until the editor finishes, then reads the output
 * path from its result. One test picks the sepia filter on a 4-second clip with control 2. The
 * other gives a 20-second clip with control 1 and a registered video track, and expects a cut
 * file.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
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
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The video editor on a picked clip: saving cuts a long clip to the chosen range, or waits for the filter pass, and hands back the new file. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorActivityTest {

    /**
     * Writes 2048 zero bytes so that the path exists as a file. It then registers the same
     * duration with both the metadata retriever shadow and the media player shadow, so both APIs
     * report the same length.
     */
    private static Activity open(String path, long duration, int functionControl) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + duration);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo((int) duration, 0));
        // Clearing StartApp's SHOWN and STARTED lists before the launch keeps activities from an
        // earlier test out of this one.
        StartApp.SHOWN.clear();
        StartApp.STARTED.clear();
        VideoParam param = new VideoParam();
        param.editorVideoPath = path;
        param.editorFunctionControl = functionControl;
        return StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), VideoEditorActivity.class)
                .putExtra("videoParam", param));
    }

    /** Saves and waits until the editor hands its file back. */
    private static String save(Activity editor) {
        editor.findViewById(R.id.finishTv).performClick();
        // Each round idles StartApp and advances the main looper by one second, for at most 30
        // rounds, so delayed work such as the filter pass gets time to run. The loop ends as soon
        // as the editor is finishing.
        for (int i = 0; i < 30 && !editor.isFinishing(); i++) {
            StartApp.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue("the editor closes once its file is written", editor.isFinishing());
        // A finished editor must report RESULT_OK with editorReturn set to true. The output path
        // is read only after these checks pass.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("editorReturn", false));
        return shadowOf(editor).getResultIntent().getStringExtra("videoEditorOutPath");
    }

    @Test
    public void savingWithAFilterHandsBackTheFilteredFile() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        // A 4000 ms clip with control 2 is the filter case.
        Activity editor = open(clip.getAbsolutePath(), 4000, 2);
        StartApp.find(editor.getWindow().getDecorView(), "text:sepia").performClick();
        String out = save(editor);
        // The output name is the clip's base name with _filter-sepia added, and the picked file
        // must still exist beside it.
        assertTrue(out, out.endsWith("picked_filter-sepia.mp4") && new File(out).isFile());
        assertTrue("the picked clip stays", clip.isFile());
    }

    @Test
    public void aClipLongerThanTheLimitIsCutBeforeItIsHandedBack() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "long.mp4");
        byte[] samples = new byte[4096];
        // The extractor shadow gets one AVC track at 640x480 with 4096 sample bytes, which gives
        // the cut something to read.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getAbsolutePath()),
                MediaFormat.createVideoFormat("video/avc", 640, 480), samples);
        // A 20000 ms clip with control 1 must be cut on save. The test fixes only the long_cut_
        // part of the output name, not what follows it.
        Activity editor = open(clip.getAbsolutePath(), 20000, 1);
        String out = save(editor);
        assertTrue(out, out.contains("long_cut_") && new File(out).isFile());
    }
}
