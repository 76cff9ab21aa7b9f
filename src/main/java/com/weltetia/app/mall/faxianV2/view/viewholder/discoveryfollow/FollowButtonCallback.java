/*
 * Reacts to the follow button on an unfollowed-author row. On each follow change it adjusts that
 * row's follower count, shows a toast and rewrites the count label. Each click is reported as a
 * tracking event labelled with state, author id and test id.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.widget.Toast;

import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FollowButtonCallback implements CustomFollowButton.FollowStateListener {

	final UnfollowedAuthorItemHolder holder;

	FollowButtonCallback(UnfollowedAuthorItemHolder holder) {
		this.holder = holder;
	}

	/**
	 * 0：取消关注成功 其他：关注成功
	 */
	@Override
	public void onFollowCountChanged(int currentCount) {
		// The count moves by one from the bound value, so a row bound with 5 shows 4 after an
		// unfollow and 6 after a follow.
		if (currentCount == 0) {
			holder.followedCount--;
			Toast.makeText(holder.itemView.getContext(), "取消关注成功",
					Toast.LENGTH_SHORT).show();
		} else {
			holder.followedCount++;
			Toast.makeText(holder.itemView.getContext(),
					"关注成功！下拉刷新，就可看见达人动态啦～", Toast.LENGTH_SHORT)
					.show();
		}

		holder.lastUpdateView.setText(holder.followedCount + "人已关注");
	}

	@Override
	public void onFollowClicked(int state) {
		JDMtaUtils.onClick(holder.itemView.getContext(), "Discover_FollowFollow",
				holder.itemView.getContext().getClass().getName(),
				state + "_" + holder.authorId + "_" + holder.testId);
	}
}
