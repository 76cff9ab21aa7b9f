/*
 * Applies a follow result: it marks the callback's itemId as followed or not, matching the
 * callback's follow flag, then refreshes the category list.
 */
package com.weltetia.common.sample.jshop;

final class FollowResultRunnable implements Runnable {

	FollowResultRunnable(final FollowResultCallback param) {
		this.callback = param;
	}

	@Override
	public final void run() {
		final FollowResultCallback res = this.callback;
		if (res.follow) {
			res.adapter.updateFollowed(res.itemId, true);
		} else {
			res.adapter.updateFollowed(res.itemId, false);
		}
		res.adapter.categoryFragment.refreshList();
	}

	final FollowResultCallback callback;
}
