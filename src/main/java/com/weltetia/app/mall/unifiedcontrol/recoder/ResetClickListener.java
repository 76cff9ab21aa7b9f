/*
 * Reset button handler that stops recording and pauses playback, then returns the screen to idle
 * through initView.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final RecoderActivity activity;

    ResetClickListener(RecoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pausePlayback();
        this.activity.initView();
    }
}
