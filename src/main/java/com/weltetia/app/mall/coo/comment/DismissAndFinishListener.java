/*
 * Click handler that closes the result dialog if it is open and then always finishes
 * EvaluateEditActivity.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener
{
    final EvaluateEditActivity activity;

    DismissAndFinishListener(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // Checking both null and isShowing lets the click work whether the dialog was never
        // created or is already closed.
        if (activity.resultDialog != null && activity.resultDialog.isShowing())
        {
            activity.resultDialog.dismiss();
        }
        activity.finish();
    }
}
