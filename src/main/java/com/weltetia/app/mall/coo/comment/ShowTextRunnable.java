/*
 * Runnable that carries one reply text and passes it to EvaluateDetailActivity.sendReply when it
 * runs.
 */
package com.weltetia.app.mall.coo.comment;

final class ShowTextRunnable implements Runnable {
    final EvaluateDetailActivity activity;
    final String text;

    ShowTextRunnable(EvaluateDetailActivity evaluateDetailActivity, String text) {
        this.activity = evaluateDetailActivity;
        this.text = text;
    }

    @Override
    public final void run() {
        this.activity.sendReply(this.text);
    }
}
