/*
 * Submits feedback on tap and then disables the submit control, so another tap cannot start a
 * second submission until something re-enables it.
 */
package com.weltetia.app.mall.more;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {
    final FeedbackActivity feedbackActivity;

    FeedbackBackClickListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        feedbackActivity.submit();
        feedbackActivity.setSubmitEnabled(false);
    }
}
