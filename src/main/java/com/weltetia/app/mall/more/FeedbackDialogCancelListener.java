/*
 * Serves the cancel button of the failure dialog: it dismisses sendFailedDialog and then calls
 * submit again, so this button retries the send.
 */
package com.weltetia.app.mall.more;

import android.view.View;

class FeedbackDialogCancelListener implements View.OnClickListener {

    final FeedbackActivity feedbackActivity;

    FeedbackDialogCancelListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        this.feedbackActivity.sendFailedDialog.dismiss();
        this.feedbackActivity.submit();
    }
}
