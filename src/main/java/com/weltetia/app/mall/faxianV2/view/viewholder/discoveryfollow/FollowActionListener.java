/*
 * Handles follow-button callbacks for an UnfollowedAuthorItemHolder row. A state change shows a
 * short toast, and a click sends a tracking event through JDMtaUtils using the holder's context.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.widget.Toast;

import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FollowActionListener implements CustomFollowButton.FollowListener {

    /**
     * Read at each callback, so authorId and testId reflect the holder's current values.
     */
    final UnfollowedAuthorItemHolder holder;

    FollowActionListener(final UnfollowedAuthorItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFollowChanged(int follow) {
        // Only 0 counts as unfollowed; any other value gets the follow-success toast.
        if (follow == 0) {
            Toast.makeText(holder.itemView.getContext(), "取消关注成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(holder.itemView.getContext(), "关注成功！下拉刷新，就可看见达人动态啦～", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFollowClicked(int follow) {
        // Label is follow_authorId_testId, built from the holder's fields at click time, so "1",
        // "42" and "tag" give "1_42_tag".
        JDMtaUtils.onClick(holder.itemView.getContext(), "Discover_FollowFollow", holder.itemView.getContext().getClass().getName(), follow + "_" + holder.authorId + "_" + holder.testId);
    }
}
