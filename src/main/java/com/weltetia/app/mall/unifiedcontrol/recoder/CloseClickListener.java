/*
 * Close handler that stops any recording and pauses playback through pausePlayback, then finishes
 * the recorder screen.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final RecoderActivity activity;

    CloseClickListener(RecoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pausePlayback();
        this.activity.finish();
    }
}
