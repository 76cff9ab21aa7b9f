/*
 * Click handler that calls loadCommentDetail on EvaluateDetailActivity for each tap; it keeps no
 * state besides that activity.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class ReturnClickListener implements View.OnClickListener {
    final EvaluateDetailActivity activity;

    ReturnClickListener(EvaluateDetailActivity evaluateDetailActivity) {
        this.activity = evaluateDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadCommentDetail();
    }
}
