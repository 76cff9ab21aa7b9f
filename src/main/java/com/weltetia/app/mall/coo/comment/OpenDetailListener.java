/*
 * Click handler that closes the result dialog if it is open. It then opens EvaluateDetailActivity
 * with the current wareId and commentId, and finishes EvaluateEditActivity.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Intent;
import android.view.View;

final class OpenDetailListener implements View.OnClickListener
{
    final EvaluateEditActivity activity;

    OpenDetailListener(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (activity.resultDialog != null && activity.resultDialog.isShowing())
        {
            activity.resultDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("wareId", activity.wareId);
        intent.putExtra("product_comment_guid", activity.commentId);
        intent.setClass(activity, EvaluateDetailActivity.class);
        activity.startActivity(intent);
        // finish runs after startActivity, so the edit page closes only once the detail page has
        // been launched.
        activity.finish();
    }
}
