/*
 * Posted after a successful send to close the feedback screen; the isFinishing check skips finish
 * when the activity is already closing.
 */
package com.weltetia.app.mall.more;

class FeedbackFinishRunnable implements Runnable {

    final FeedbackSubmitListener submitListener;

    FeedbackFinishRunnable(FeedbackSubmitListener submitListener) {

        this.submitListener = submitListener;
    }

    @Override
    public void run() {
        if (!this.submitListener.feedbackActivity.isFinishing()) {
            this.submitListener.feedbackActivity.finish();
        }
    }
}
