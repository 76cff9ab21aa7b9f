/*
 * Applies an author follow result. The activity updates its follow icon, the author's follower
 * count moves by one, and the adapter receives the updated author info to redraw.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

final class AuthorFollowRunnable
    implements Runnable
{
    final AuthorFollowCallback callback;
    final int result;

    AuthorFollowRunnable(AuthorFollowCallback authorfollowcallback, int i)
    {
        callback = authorfollowcallback;
        result = i;
    }

    @Override
    public final void run()
    {
        callback.owner.activity.updateFollowIcon(result);
        // Result 0 lowers the count; any other value raises it.
        if (result == 0)
            callback.owner.activity.authorInfo.followNums = callback.owner.activity.authorInfo.followNums - 1;
        else
            callback.owner.activity.authorInfo.followNums = 1 + callback.owner.activity.authorInfo.followNums;
        callback.owner.activity.adapter.setAuthorInfo(callback.owner.activity.authorInfo);
    }
}
