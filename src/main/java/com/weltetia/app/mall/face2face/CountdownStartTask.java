package com.weltetia.app.mall.face2face;

import android.view.View;

/**
 * The first match found: the loading animation stops and the send button shows the countdown in
 * place of its word.
 */
final class CountdownStartTask implements Runnable {
    final Face2FaceSelectActivity activity;

    CountdownStartTask(Face2FaceSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingGif.setVisibility(View.GONE);
        activity.matchFailedView.setVisibility(View.GONE);
        activity.sendText.setText("");
        activity.sendButton.setVisibility(View.VISIBLE);
    }
}
