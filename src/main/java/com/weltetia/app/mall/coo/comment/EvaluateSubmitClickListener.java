/*
 * Click handler that passes the activity it was built with to the static submit routine; the
 * clicked view is ignored.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

/**
 * Submit button; it delegates straight to EvaluateActivity.submitInstallComment.
 */
final class EvaluateSubmitClickListener
        implements View.OnClickListener
{
    final EvaluateActivity activity;

    EvaluateSubmitClickListener(EvaluateActivity evaluateActivity)
    {
        this.activity = evaluateActivity;
    }

    @Override
    public final void onClick(View view)
    {
        EvaluateActivity.submitInstallComment(this.activity);
    }
}
