package com.weltetia.app.mall.face2face;

/**
 * The send begins: the button turns into the spinner and each selected user's old result goes.
 */
final class SendStartTask implements Runnable {
    final Face2FaceSelectActivity activity;

    SendStartTask(Face2FaceSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showSending();
        activity.markSelectedSending();
    }
}
