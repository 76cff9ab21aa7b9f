/*
 * Applies a follow result to the album's author page. It sets the entity's follow flag, swaps the
 * follow icon and moves the follower count by one, then redraws the count text.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.R;

final class AlbumFollowRunnable implements Runnable
{
    final AlbumFollowCallback callback;
    final int result;

    AlbumFollowRunnable(AlbumFollowCallback callback, int result)
    {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run()
    {
        // Only 0 counts as unfollowed; every other value counts as followed, so a result of 1 or 2
        // both raise followNums by one.
        if (result == 0) {
            callback.owner.fragment.entity.isFollowed = false;
            callback.owner.followIcon.setBackgroundResource(R.drawable.worthbuy_button_like_normal);
            callback.owner.fragment.entity.followNums--;
        } else {
            callback.owner.fragment.entity.isFollowed = true;
            callback.owner.followIcon.setBackgroundResource(R.drawable.worthbuy_button_like_focus);
            callback.owner.fragment.entity.followNums++;
        }
        // The text is rebuilt from getFollowNumText after the count has changed, so it shows the
        // new number.
        callback.owner.followCountText.setText(callback.owner.fragment.getString(R.string.worthbuy_follow_all, new Object[] {
            callback.owner.fragment.entity.getFollowNumText()
        }));
    }
}
