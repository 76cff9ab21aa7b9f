/*
 * When the feedback window regains focus, submit and the inputs are re-enabled, but only if
 * canSubmit reports that the form may be sent.
 */
package com.weltetia.app.mall.more;

class FeedbackLeaveListener implements FeedbackActivity.WindowFocusListener {

    final FeedbackActivity feedbackActivity;

    FeedbackLeaveListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onWindowFocus() {
        if (feedbackActivity.canSubmit()) {
            feedbackActivity.setSubmitEnabled(true);
            feedbackActivity.setInputsEnabled(true);
        }
    }
}
