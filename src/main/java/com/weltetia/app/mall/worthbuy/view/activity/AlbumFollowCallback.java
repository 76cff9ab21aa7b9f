/*
 * Receives the result of a follow request made from the album's author page and hands it, wrapped
 * in an AlbumFollowRunnable, to the host activity's handler, which applies it to the fragment's
 * entity and views.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;
import com.weltetia.common.frame.IMyActivity;

final class AlbumFollowCallback implements FollowHelper.FollowCallback
{
    final WorthbuyAlbumLastFragment.AlbumAuthorClickHolder owner;

    AlbumFollowCallback(WorthbuyAlbumLastFragment.AlbumAuthorClickHolder holder)
    {
        owner = holder;
    }

    @Override
    public final void onFollowResult(int i)
    {
        IMyActivity activity = (IMyActivity)owner.fragment.getActivity();
        // A fragment that is no longer attached has no activity, so the result is dropped.
        if (activity == null)
        {
            return;
        }
        activity.getHandler().post(new AlbumFollowRunnable(this, i));
    }
}
