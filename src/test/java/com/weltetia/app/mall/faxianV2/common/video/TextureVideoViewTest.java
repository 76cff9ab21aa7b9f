/*
 * Checks that TextureVideoView can play again after stop. Every ShadowMediaPlayer it creates is
 * set to fail an assertion on any call made in an invalid state, so a start on the stopped player
 * would fail the test, while a fresh preparation lets resume reach playback.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A stopped video starts again only through a new preparation, never on its stopped player. */
@RunWith(RobolectricTestRunner.class)
public class TextureVideoViewTest {

    @Test
    public void startAfterStopPlaysOnceReopened() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("http://127.0.0.1/video.mp4");
        // The shadow player only accepts data sources it has media info for; this entry gives a
        // 10000 ms duration and a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        TextureVideoView view = new TextureVideoView(context);
        // The surface is handed over by hand, since no window ever lays the view out.
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        view.setVideoUri(uri);
        // Idling delivers the zero-delay preparation before the first start.
        ShadowLooper.idleMainLooper();
        view.start();
        view.stop();
        view.start();
        view.resume();
        // This idle delivers the new preparation that start and resume after stop lead to, so
        // isPlaying reflects it.
        ShadowLooper.idleMainLooper();
        assertTrue(view.isPlaying());
    }
}
