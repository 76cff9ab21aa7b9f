package com.weltetia.app.mall.face2face;

/**
 * Closes the search: users who shake now join no more, and the tip to shake for more shows.
 */
final class MatchTimeoutTask implements Runnable {
    final Face2FaceSelectActivity activity;

    MatchTimeoutTask(Face2FaceSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.matched = true;
        activity.postReshake();
    }
}
