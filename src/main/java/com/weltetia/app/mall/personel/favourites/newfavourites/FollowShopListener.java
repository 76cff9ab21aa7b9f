/*
 * Handles the reply to following or unfollowing one shop. The shop's followed flag takes the state
 * from the reply, and the shop's follow view is selected to match, posted through the activity.
 * Errors change nothing.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.widget.ImageView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/** followShop's reply: "follow" is the shop's state now, which its follow view shows. */
final class FollowShopListener implements HttpGroup.OnCommonListener {
	final FavoShopFragment fragment;
	final FavoShopItem shop;
	final IMyActivity activity;
	final boolean follow;
	final ImageView followView;

	FollowShopListener(FavoShopFragment fragment, FavoShopItem shop, IMyActivity activity, boolean follow, ImageView followView) {
		this.fragment = fragment;
		this.shop = shop;
		this.activity = activity;
		this.follow = follow;
		this.followView = followView;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// The reply's "follow" value wins. If it is missing, the requested state is used; a null
		// reply counts as not followed.
		final boolean state = json != null && json.optBoolean("follow", follow);
		shop.followed = state;
		// The flag is set at once; only the view change is posted through the activity.
		activity.post(new Runnable() {
			@Override
			public void run() {
				followView.setSelected(state);
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
