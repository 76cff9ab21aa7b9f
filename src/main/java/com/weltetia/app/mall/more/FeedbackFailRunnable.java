/*
 * Runnable that reports a failed feedback submission by calling FeedbackActivity.access$6400 on
 * the owner's activity with fixed texts and false.
 */
package com.weltetia.app.mall.more;

final class FeedbackFailRunnable implements Runnable {
    final FeedbackSubmitListener owner;

    FeedbackFailRunnable(FeedbackSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FeedbackActivity.access$6400(owner.activity, "意见反馈失败",
                "我知道了", false);
    }
}
