/*
 * Ends the splash through finishSplash once the media player finishes playback, logging the event
 * first when debug logging is on.
 */
package com.weltetia.app.mall;

import android.media.MediaPlayer;

import com.weltetia.corelib.utils.Log;

/**
 * mMediaPlayer的播放完成后的监听器
 */
class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    final SplashFragment splashFragment;

    SplashCompletionListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (Log.D) {
            Log.d("SplashFragment", "===>>> mMediaPlayer onCompletion");
        }
        splashFragment.finishSplash();
    }
}
