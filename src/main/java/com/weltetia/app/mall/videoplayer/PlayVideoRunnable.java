/*
 * Runnable that carries a fetched VideoInfo back to the fragment and, when run, plays the info's
 * main_url through the fragment's usual playback path.
 */
package com.weltetia.app.mall.videoplayer;

import com.weltetia.app.mall.productdetail.comment.entity.VideoInfo;

class PlayVideoRunnable implements Runnable {

    final VideoInfoListener listener;
    final VideoInfo info;

    PlayVideoRunnable(VideoInfoListener listener, VideoInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void run() {
        listener.fragment.playVideo(info.main_url);
    }
}
