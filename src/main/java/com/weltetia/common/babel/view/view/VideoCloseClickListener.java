package com.weltetia.common.babel.view.view;

import android.view.View;

/**
 * Click handler that closes the dialog and then starts playback regardless of the checks that
 * forcePlay controls.
 */
class VideoCloseClickListener implements View.OnClickListener {
    final BabelVideoPlayerView playerView;

    VideoCloseClickListener(BabelVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.playerView.error3GDialog.dismiss();
        // isForcePlay must be set before playVideo() runs so that call sees it.
        this.playerView.isForcePlay = true;
        this.playerView.playVideo();
    }
}
