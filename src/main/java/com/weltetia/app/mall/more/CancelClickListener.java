/*
 * Stops a running upload request, if any, then closes the activity's dialog while leaving the
 * activity open.
 */
package com.weltetia.app.mall.more;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    CancelClickListener(FeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The request is stopped only while an upload is in progress.
        if (activity.httpRequest != null && activity.uploading){
            activity.httpRequest.stop();
        }

        activity.alertDialog.dismiss();
    }
}
