/*
 * Receives the outcome of a follow or unfollow request for EvaluateSuccessActivity. It posts
 * FollowResultRunnable with the Boolean result, or FollowToastErrorRunnable when the request
 * errors.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;

final class FollowResultCallback implements DataCallback
{
    final EvaluateSuccessActivity activity;

    FollowResultCallback(EvaluateSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object success)
    {
        Boolean isSuccess = (Boolean) success;
        activity.post(new FollowResultRunnable(this, isSuccess));
    }

    @Override
    public final void onError()
    {
        activity.post(new FollowToastErrorRunnable(this));
    }
}
