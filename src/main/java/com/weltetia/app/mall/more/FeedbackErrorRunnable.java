/*
 * Runs through feedbackActivity.post after a failed send and shows the send-failed dialog of the
 * activity held by the submit listener.
 */
package com.weltetia.app.mall.more;

class FeedbackErrorRunnable implements Runnable {

    final FeedbackSubmitListener submitListener;

    FeedbackErrorRunnable(FeedbackSubmitListener submitListener) {

        this.submitListener = submitListener;
    }

    @Override
    public void run() {
        this.submitListener.feedbackActivity.showSendFailedDialog();
    }
}
