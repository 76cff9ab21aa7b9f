/*
 * Retries loading the configuration of the feedback screen. It clears the activity's flag and then
 * asks the presenter to load the home config again.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.app.mall.personel.extra.feedback.FeedbackPresenter;

class FeedbackRetryClickListener implements View.OnClickListener {

    final FeedbackActivity feedbackActivity;

    FeedbackRetryClickListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        feedbackActivity.flag = false;
        ((FeedbackPresenter) feedbackActivity.getPresenter()).loadHomeConfig();
    }
}
