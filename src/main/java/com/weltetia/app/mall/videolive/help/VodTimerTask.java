package com.weltetia.app.mall.videolive.help;

/**
 * Each tick of a playing video: its skin shows where the video is, unless the user is seeking.
 */
class VodTimerTask implements Runnable {
    final JDVodVideoView view;

    VodTimerTask(JDVodVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.seeking || view.getPlayer() == null || view.skin == null) {
            return;
        }
        long position = view.getPlayer().getCurrentPosition();
        long duration = view.getPlayer().getDuration();
        view.skin.setDuration(duration);
        view.skin.setProgress(position);
        view.skin.updateTime(position, duration);
    }
}
