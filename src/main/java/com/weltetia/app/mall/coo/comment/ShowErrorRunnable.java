/*
 * Posted when the ware-info request fails. It shows EvaluateEditActivity's network error state, as
 * ShowAdjustErrorRunnable does for the adjust request.
 */
package com.weltetia.app.mall.coo.comment;

final class ShowErrorRunnable implements Runnable
{
    final WareInfoCallback callback;

    ShowErrorRunnable(WareInfoCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        callback.activity.showNetworkError(true);
    }
}
