/*
 * Reports the outcome of a correction feedback request sent by SubmitFeedbackListener. Each
 * callback builds an AlertDialog.Builder at once and posts a runnable to the activity that shows
 * it. On success the OK button dismisses the dialog and finishes the activity; on failure the OK
 * button only dismisses it. Start and progress events are ignored.
 */
package com.weltetia.app.mall.search;

import android.app.AlertDialog;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class CorrectionResultListener implements HttpGroup.OnAllListener {

    final SubmitFeedbackListener outer;

    CorrectionResultListener(SubmitFeedbackListener outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        if (Log.I) {
            Log.i("CorrectionActivity", "onEnd");
        }
        // Only show() is deferred to the posted runnable; the dialog is configured here inside the
        // callback.
        AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
        builder.setMessage(R.string.send_success);
        builder.setPositiveButton(R.string.alert_comment_discuss_ok,
                new SuccessOkClickListener(this));
        outer.activity.post(new ShowSuccessDialogRunnable(this, builder));
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        if (Log.I) {
            Log.i("CorrectionActivity", "onError");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
        builder.setMessage(R.string.pg_new_feedback_submit_faill);
        builder.setPositiveButton(R.string.alert_comment_discuss_ok,
                new DismissClickListener(this));
        outer.activity.post(new ShowFailDialogRunnable(this, builder));
    }

    @Override
    public void onProgress(int current, int total) {

    }
}
