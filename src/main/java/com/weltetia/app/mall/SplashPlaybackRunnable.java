/*
 * Runs 10 ms after video playback starts: it clears the surface view's background so the video
 * shows, and calls onVideoShown when the splash position is 1.
 */
package com.weltetia.app.mall;

class SplashPlaybackRunnable implements Runnable {
    final SplashPreparedListener preparedListener;

    SplashPlaybackRunnable(SplashPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void run() {
        preparedListener.splashFragment.surfaceView.setBackgroundResource(0);
        if (preparedListener.splashFragment.splashData.position == 1) {
            preparedListener.splashFragment.onVideoShown();
        }
    }
}
