/*
 * Reports a click only when the inline player enters full screen; leaving full screen reports
 * nothing.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.common.widget.video.DefaultFullVideoChanger;

/**
 * Reports the inline player going full screen.
 */
class VideoScreenChangeListener implements DefaultFullVideoChanger.ScreenChangeListener {
    final BabelVideoPlayerView playerView;

    VideoScreenChangeListener(BabelVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onScreenChange(boolean fullScreen) {
        if (fullScreen) {
            this.playerView.reportClick("Babel_VideoFullScreen");
        }
    }
}
