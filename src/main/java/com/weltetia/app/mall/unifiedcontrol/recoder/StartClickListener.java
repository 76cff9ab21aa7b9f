/*
 * Start button handler with two roles: once isStop has been set after ten seconds of recording, it
 * finishes the recording; otherwise it checks permissions and starts recording.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final RecoderActivity activity;

    StartClickListener(RecoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isStop) {
            this.activity.finishRecording();
        } else {
            this.activity.checkPermissionAndStart();
        }
    }
}
