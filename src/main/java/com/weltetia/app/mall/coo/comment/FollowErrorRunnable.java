/*
 * Runs after a failed shop follow-info request and hides concernLayout only when the callback was
 * built with showLoading set. Otherwise the layout is left as it is.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class FollowErrorRunnable implements Runnable
{
    final FollowInfoCallback callback;

    FollowErrorRunnable(FollowInfoCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        if(callback.showLoading)
        {
            callback.activity.concernLayout.setVisibility(View.GONE);
        }
    }
}
