/*
 * Runnable that shows a short success toast on the owner's feedbackActivity and then finishes that
 * activity.
 */
package com.weltetia.app.mall.more;

import com.weltetia.jdsdk.widget.ToastUtils;

final class FeedbackSuccessRunnable implements Runnable {
    final FeedbackSubmitListener owner;

    FeedbackSuccessRunnable(FeedbackSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ToastUtils.shortToast(owner.feedbackActivity,
                "意见反馈成功");
        owner.feedbackActivity.finish();
    }
}
