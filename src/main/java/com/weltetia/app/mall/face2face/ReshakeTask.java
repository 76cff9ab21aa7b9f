package com.weltetia.app.mall.face2face;

import android.view.View;

/**
 * Shows the tip to shake again for more users.
 */
final class ReshakeTask implements Runnable {
    final Face2FaceSelectActivity activity;

    ReshakeTask(Face2FaceSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.searchMoreView.setVisibility(View.VISIBLE);
    }
}
