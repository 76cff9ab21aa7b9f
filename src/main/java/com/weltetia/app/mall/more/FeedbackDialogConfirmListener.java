/*
 * Serves the confirm button of the failure dialog. Inputs and submit are re-enabled only when
 * canSubmit allows it, and the dialog is dismissed either way, which returns the user to the form.
 */
package com.weltetia.app.mall.more;

import android.view.View;

class FeedbackDialogConfirmListener implements View.OnClickListener {

    final FeedbackActivity feedbackActivity;

    FeedbackDialogConfirmListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.feedbackActivity.canSubmit()) {
            this.feedbackActivity.setSubmitEnabled(true);
            this.feedbackActivity.setInputsEnabled(true);
        }
        this.feedbackActivity.sendFailedDialog.dismiss();
    }
}
