/*
 * Handles a tap on the author's follow control in WorthbuyAuthorActivity. It logs a click event,
 * then calls FollowHelper with an action chosen by the current follow state.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;

final class AuthorLikeClickListener implements View.OnClickListener
{
    final WorthbuyAuthorActivity activity;

    AuthorLikeClickListener(WorthbuyAuthorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The label is authorId_1 when the author is already followed and authorId_0 otherwise,
        // recorded before the request is sent.
        activity.onClickEventWithPageId("WorthBuyExpert_Like", new StringBuilder().append(activity.authorId).append("_").append(activity.authorInfo.isFollowed ? 1 : 0).toString(), WorthbuyAuthorActivity.class.getSimpleName(), "WorthBuy_Expert");
        // Action 2 is sent when already followed and 1 otherwise; the reply arrives through
        // AuthorFollowCallback.
        FollowHelper.follow(activity, activity.authorInfo.authorId, activity.authorInfo.isFollowed ? 2 : 1, new AuthorFollowCallback(this));
    }
}
