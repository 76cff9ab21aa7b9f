/*
 * Handles the server's answer to an unfollow request. A reply whose "follow" flag is false marks
 * the shop as no longer followed, then posts a task through the activity. That task removes the
 * shop from the page loader's items and confirms with a toast. Any other reply, and any error,
 * shows the failure toast instead.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/** followShop's reply to an unfollow: a shop no longer followed leaves the list. */
final class UnfollowShopListener implements HttpGroup.OnCommonListener {
	final FavoShopFragment fragment;
	final FavoShopItem shop;
	final IMyActivity activity;

	UnfollowShopListener(FavoShopFragment fragment, FavoShopItem shop, IMyActivity activity) {
		this.fragment = fragment;
		this.shop = shop;
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// If the key is missing, optBoolean falls back to true, so only an explicit false counts
		// as success. A null reply fails as well.
		if (json == null || json.optBoolean("follow", true)) {
			ToastUtils.shortToast("取消关注失败");
			return;
		}
		// The item's flag is set at once, in onEnd, and its removal from the list waits for the
		// posted task.
		shop.followed = false;
		activity.post(new Runnable() {
			@Override
			public void run() {
				if (fragment.pageLoader != null) {
					// The list changes only through the loader's modifyData. With no page loader,
					// the shop stays on screen, but the success toast still shows.
					fragment.pageLoader.modifyData(new NextPageLoader.ItemModifier() {
						@Override
						public void modify(ArrayList<Object> items) {
							// ArrayList.remove(Object) drops only the first element that equals
							// the shop. Nothing changes if it is already gone.
							items.remove(shop);
						}
					});
				}
				ToastUtils.shortToast("已取消关注");
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// A failed request shows the same message as a refused unfollow.
		ToastUtils.shortToast("取消关注失败");
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
