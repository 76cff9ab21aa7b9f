/*
 * Receives shop follow info for EvaluateSuccessActivity and stores it on the activity's shopInfo
 * field at once. It then posts FollowInfoRunnable to fill the follow panel, or posts
 * FollowErrorRunnable on error.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.entity.EvaluateSuccessShopInfo;

final class FollowInfoCallback implements DataCallback
{
    final EvaluateSuccessActivity activity;
    /**
     * Read by both posted runnables to decide whether concernLayout is hidden.
     */
    final boolean showLoading;

    FollowInfoCallback(EvaluateSuccessActivity activity, boolean showLoading)
    {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public final void onSuccess(Object result)
    {
        EvaluateSuccessShopInfo shopInfo = (EvaluateSuccessShopInfo) result;
        // Stored before posting, so the runnable and later follow toggles read this same object
        // from the activity.
        activity.shopInfo = shopInfo;
        activity.post(new FollowInfoRunnable(this, shopInfo));
    }

    @Override
    public final void onError()
    {
        activity.post(new FollowErrorRunnable(this));
    }
}
