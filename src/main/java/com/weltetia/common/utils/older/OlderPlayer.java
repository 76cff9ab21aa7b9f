/*
 * Keeps at most one MediaPlayer in a static field. play stops the previous player, prepares the
 * new URL asynchronously and starts it once ready. Completion, error or a failed setup each go
 * through release, which clears the field only if it still points at that player. The class lock
 * orders play, stop and release.
 */
package com.weltetia.common.utils.older;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.weltetia.corelib.utils.Log;

/**
 * 播放一段网络音频：播完回调 succeed()，出错时不回调；一次只播一段，新的一段会停掉上一段
 */
public class OlderPlayer {

    private static final String TAG = "OlderPlayer";

    private static MediaPlayer player;

    public static synchronized void play(Activity activity, String url, final SucceedCallback callback) {
        // Stopping first means each new call cuts off the audio already playing.
        stop();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release(mp);
                if (callback != null) {
                    callback.succeed();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release(mp);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and the callback is not invoked.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (Log.D) {
                Log.d(TAG, "play -->> " + e);
            }
            release(mediaPlayer);
        }
    }

    public static synchronized void stop() {
        if (player != null) {
            release(player);
        }
    }

    private static synchronized void release(MediaPlayer mp) {
        mp.release();
        // A player that a newer play call has already replaced is released without clearing the
        // field, so stop can still reach the newer player.
        if (player == mp) {
            player = null;
        }
    }
}
