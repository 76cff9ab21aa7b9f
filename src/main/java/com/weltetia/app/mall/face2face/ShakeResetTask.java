package com.weltetia.app.mall.face2face;

import android.view.View;

/**
 * A new shake: the users of the last search and the send button go until the new search finds some.
 */
final class ShakeResetTask implements Runnable {
    final Face2FaceSelectActivity activity;

    ShakeResetTask(Face2FaceSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.circleLayout.setVisibility(View.GONE);
        activity.gridView.setVisibility(View.GONE);
        activity.rippleView.setVisibility(View.GONE);
        activity.selectAllText.setVisibility(View.GONE);
        activity.sendButton.setVisibility(View.GONE);
        activity.countText.setText("");
    }
}
