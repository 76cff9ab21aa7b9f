/*
 * Updates the good-shop message badge from a map delivered with the activity. It reads the
 * PersonalMessageChannel under key "message" and shows a number badge, a red dot or nothing. It
 * changes views, so it must run on the UI thread.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

class MessageBadgeUpdater implements Runnable {
	final JShopGoodShopActivity activity;
	final Map map;
	
	MessageBadgeUpdater(JShopGoodShopActivity activity, Map map) {
		this.activity=activity;
		this.map=map;
	}
	@Override
	public void run() {
		// A null map, a missing key or a null channel leaves both badges unchanged.
		if (map != null
				&& map.containsKey("message")) {
			PersonalMessageChannel personalMessageChannel = (PersonalMessageChannel) map
					.get("message");
			if (personalMessageChannel != null) {
				// Number mode takes priority over red-dot mode; the red dot is only considered
				// when numbers are off.
				if (personalMessageChannel.isShowNumber()) {
					if (personalMessageChannel.num <= 0) {
						activity.msgPointView.setVisibility(View.GONE);
						activity.msgNumView.setVisibility(View.GONE);
					} else {
						// Counts above 99 are capped in the text, so 150 shows "99+" and 7 shows
						// "7".
						String msgNum = personalMessageChannel.num > 99 ? "99+"
								: personalMessageChannel.num + "";
						activity.msgPointView.setVisibility(View.GONE);
						activity.msgNumView.setText(msgNum);
						activity.msgNumView.setVisibility(View.VISIBLE);
					}
				} else {
					// With neither numbers nor a red dot, both badges are hidden.
					if (personalMessageChannel.isShowRedDot()) {
						activity.msgPointView.setVisibility(View.VISIBLE);
						activity.msgNumView.setVisibility(View.GONE);
					} else {
						activity.msgPointView.setVisibility(View.GONE);
						activity.msgNumView.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
