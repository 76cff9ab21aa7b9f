/*
 * Applies a follow toggle result on the posted thread. On success it flips shopInfo.followed,
 * moves followCount by one in the matching direction, shows a toast and refreshes the follow
 * button. On failure it shows a centered error toast with 500 as its last argument.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.jdsdk.widget.ToastUtils;

final class FollowResultRunnable implements Runnable
{
    final FollowResultCallback callback;
    final Boolean success;

    @Override
    public final void run()
    {
        // success is unboxed from Boolean here.
        if(success)
        {
            // The followed value before the request picks the direction. false means the request
            // followed the shop, so the count goes up. true means it unfollowed, so the count goes
            // down.
            if(!callback.activity.shopInfo.followed)
            {
                ToastUtils.shortToast(callback.activity, "关注成功");
                callback.activity.shopInfo.followCount += 1;
                callback.activity.shopInfo.followed = true;
            }
            else
            {
                ToastUtils.shortToast(callback.activity, "取消关注");
                callback.activity.shopInfo.followCount -= 1;
                callback.activity.shopInfo.followed = false;
            }
            // updateFollowButton gets the new value, after followed has been flipped.
            callback.activity.updateFollowButton(callback.activity.shopInfo.followed);

            // The middle text changes only for counts from 1000 to 10000 inclusive. For example, a
            // drop from 1000 to 999 leaves the previous text in place.
            if (callback.activity.shopInfo.followCount >= 1000
                    && callback.activity.shopInfo.followCount <= 10000)
            {
                callback.activity.concernMiddleText.setText(String.valueOf(callback.activity.shopInfo.followCount));
            }
        }
        else
        {
            ToastUtils.showToastInCenter(callback.activity,
                    (byte) 1, "请求异常，请稍后再试", 500);
        }
    }

    FollowResultRunnable(FollowResultCallback callback, Boolean success)
    {
        this.callback = callback;
        this.success = success;
    }
}
