package com.weltetia.app.mall.face2face;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * A send that is not answered in time: each selected user that still has no result fails, and the
 * spinner stops. The screen stays in its sent state, so a further tap on send closes it.
 */
final class SendTimeoutTask implements Runnable {
    final Face2FaceSelectActivity activity;

    SendTimeoutTask(Face2FaceSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (String uuid : activity.selectedUuids) {
            activity.updateResultByUuid(uuid, 0);
        }
        stopSpinner(activity);
    }

    static void stopSpinner(Face2FaceSelectActivity activity) {
        activity.sendLoading.clearAnimation();
        activity.sendLoading.setVisibility(View.GONE);
        activity.sendText.setText(R.string.face2face_send);
    }
}
