/*
 * Runs RecoderActivity with the audio and storage permissions already granted. It advances the
 * main looper's fake clock to walk through one recording. The start button both begins and ends a
 * recording: after 5 s it is not clickable, and after 12 s a second click finishes. The time label
 * is then checked, and publish must return RESULT_OK with an .amr path and finish the activity.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Recording: finish is offered only after 10 s; the finished clip's length is shown and publish hands its file back. */
@RunWith(RobolectricTestRunner.class)
public class RecoderActivityTest {

    @Test
    public void recordsFinishesAfterTenSecondsAndPublishesTheClip() {
        // Granted before setup so the activity runs with the permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecoderActivity shown = Robolectric.buildActivity(RecoderActivity.class).setup().get();
        shown.findViewById(R.id.record_start).performClick();
        assertEquals("语音录入中~", ((TextView) shown.findViewById(R.id.record_message)).getText().toString());
        // idleFor moves the looper's fake clock and runs delayed posts due in that span; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse("no finish before 10 s", shown.findViewById(R.id.record_start).isClickable());
        // 5 + 7 = 12 s in all, past the 10 s limit with a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The same button that started the recording ends it.
        shown.findViewById(R.id.record_start).performClick();
        assertEquals("录音完成~", ((TextView) shown.findViewById(R.id.record_message)).getText().toString());
        // Both numbers may read 11 or 12 seconds, allowing for where the timer's ticks fall within
        // the 12 s idled.
        assertTrue(((TextView) shown.findViewById(R.id.record_time)).getText().toString().matches("00:1[12]/00:1[12]"));
        shown.findViewById(R.id.record_publish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        // Only the file's extension is checked, since the path itself depends on where the clip
        // was written.
        assertTrue(shadowOf(shown).getResultIntent().getStringExtra("audioPath").endsWith(".amr"));
        assertTrue(shown.isFinishing());
    }
}
