/*
 * Called when the splash video is prepared: it starts playback and posts SplashPlaybackRunnable on
 * the fragment's static handler with a 10 ms delay. If either call throws, the splash is ended
 * instead.
 */
package com.weltetia.app.mall;

import android.media.MediaPlayer;

import com.weltetia.corelib.utils.Log;

class SplashPreparedListener implements MediaPlayer.OnPreparedListener {
    final SplashFragment splashFragment;

    SplashPreparedListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            splashFragment.mMediaPlayer.start();
            SplashFragment.mHandler.postDelayed(new SplashPlaybackRunnable(this), 10);
        } catch (Exception e) {
            if (Log.E) e.printStackTrace();
            splashFragment.finishSplash();
        }
    }
}
