/*
 * Posted when the order-adjust request fails. It shows EvaluateEditActivity's network error state,
 * passing true.
 */
package com.weltetia.app.mall.coo.comment;

final class ShowAdjustErrorRunnable implements Runnable
{
    final AdjustOrderCallback callback;

    ShowAdjustErrorRunnable(AdjustOrderCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        callback.activity.showNetworkError(true);
    }
}
