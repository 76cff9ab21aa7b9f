/*
 * Runs when a follow or unfollow request errors. It shows the same centered error toast that
 * FollowResultRunnable shows for a false result, and leaves shopInfo and the button unchanged.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.jdsdk.widget.ToastUtils;

final class FollowToastErrorRunnable implements Runnable
{
    final FollowResultCallback callback;

    FollowToastErrorRunnable(FollowResultCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        ToastUtils.showToastInCenter(callback.activity,
                (byte) 1, "请求异常，请稍后再试", 500);
    }
}
