/*
 * On click, pauses playback, returns RESULT_OK with the activity's current audioPath under
 * "audioPath", and finishes the activity.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Hands the finished clip back to the opener and closes.
 */
class PublishClickListener implements View.OnClickListener {
    final RecoderActivity activity;

    PublishClickListener(RecoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Playback is paused first so nothing keeps playing while the activity closes.
        this.activity.pausePlayback();
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("audioPath", this.activity.audioPath));
        this.activity.finish();
    }
}
