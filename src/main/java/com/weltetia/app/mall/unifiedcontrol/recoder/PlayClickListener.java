/*
 * Play button handler that restarts playback of the saved clip from its beginning, with
 * seekToStart set.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final RecoderActivity activity;

    PlayClickListener(RecoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startPlayback(true);
    }
}
