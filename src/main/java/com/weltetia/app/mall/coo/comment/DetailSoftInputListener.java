/*
 * Reacts to the soft keyboard of EvaluateDetailActivity: showing it does nothing, while hiding it
 * with an empty reply draft calls access$6700 on the activity with two nulls.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

final class DetailSoftInputListener implements OnInputSoftListener {
    final EvaluateDetailActivity activity;

    DetailSoftInputListener(EvaluateDetailActivity evaluateDetailActivity) {
        this.activity = evaluateDetailActivity;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
        // Only a zero-length draft triggers the call; a draft holding even one space is left
        // alone.
        if (TextUtils.isEmpty(this.activity.replyInput.getText().toString())) {
            EvaluateDetailActivity.access$6700(this.activity, null, null);
        }
    }
}
