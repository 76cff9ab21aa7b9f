/*
 * Receives the result of following the author from the author screen and posts it onto the
 * activity's handler as an AuthorFollowRunnable.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;

final class AuthorFollowCallback
    implements FollowHelper.FollowCallback
{
    final AuthorLikeClickListener owner;

    AuthorFollowCallback( AuthorLikeClickListener authorlikeclicklistener)
    {
        owner = authorlikeclicklistener;
    }

    @Override
    public final void onFollowResult(int i)
    {
        owner.activity.getHandler().post(new AuthorFollowRunnable(this, i));
    }
}
