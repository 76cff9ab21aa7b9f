package com.weltetia.app.mall.guangguang;

import java.util.HashMap;

/** Keeps the follow states and shows the article's account as followed or not on the follow button. */
final class FollowStateRunnable implements Runnable {
	final GuangguangItemDetailActivity activity;
	final HashMap<String, Boolean> map;

	FollowStateRunnable(GuangguangItemDetailActivity activity, HashMap<String, Boolean> map) {
		this.activity = activity;
		this.map = map;
	}

	@Override
	public void run() {
		activity.followStates.putAll(map);
		if (activity.article != null && activity.followButton != null) {
			boolean followed = Boolean.TRUE.equals(activity.followStates.get(activity.article.getAccountId()));
			activity.followButton.setText(followed ? "已关注" : "关注");
		}
	}
}
