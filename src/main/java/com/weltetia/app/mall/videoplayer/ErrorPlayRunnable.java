/*
 * Runnable that sets the listener's fragment player to a URI parsed from an empty string and
 * starts it.
 */
package com.weltetia.app.mall.videoplayer;

import android.net.Uri;

class ErrorPlayRunnable implements Runnable {

    final VideoInfoListener listener;

    ErrorPlayRunnable(VideoInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.player.setVideoUri(Uri.parse(""));
        listener.fragment.player.start();
    }
}
