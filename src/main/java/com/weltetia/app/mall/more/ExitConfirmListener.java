/*
 * Confirms leaving the feedback screen: cancels any running upload, closes the dialog, then
 * finishes the activity.
 */
package com.weltetia.app.mall.more;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    final FeedbackActivity activity;

    ExitConfirmListener(FeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.httpRequest != null && activity.uploading){
            activity.httpRequest.stop();
        }

        activity.alertDialog.dismiss();
        // Finishing comes after the dismiss so the dialog is closed before the activity ends.
        activity.finish();
    }
}
