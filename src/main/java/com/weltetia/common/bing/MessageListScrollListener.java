/*
 * Watches the chat's message list while it scrolls and sets the activity's unread counter to zero
 * once the last row is on screen.
 */
package com.weltetia.common.bing;

import android.widget.AbsListView;

/**
 * Scrolled to the last message, the chat has no unread messages left.
 */
final class MessageListScrollListener implements AbsListView.OnScrollListener {

	private final JDXBChatActivity activity;

	MessageListScrollListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first row 7 and 3 visible rows of 10 gives 7 + 3 >= 10, so the last row shows;
		// the count check avoids a reset on every scroll when nothing is unread.
		if (firstVisibleItem + visibleItemCount >= totalItemCount && activity.unreadCount > 0) {
			JDXBChatActivity.resetUnreadCount(activity, 0);
		}
	}
}
