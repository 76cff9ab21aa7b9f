/*
 * Closes the player view's error3GDialog when clicked, without starting playback or changing other
 * player state.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

class VideoDismissClickListener implements View.OnClickListener {
    final BabelVideoPlayerView playerView;

    VideoDismissClickListener(BabelVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.playerView.error3GDialog.dismiss();
    }
}
