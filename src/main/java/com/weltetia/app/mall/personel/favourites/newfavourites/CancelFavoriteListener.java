/*
 * Listens to the cancel-follow request for one product. Only a JSON reply whose "result" is true
 * removes the product, through FavoProductFragment.postRemoveProduct, and shows the success toast.
 * A reply without JSON, a false or missing result, and an HTTP error all show the failure toast
 * and leave the list unchanged.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/** cancelFavorite's reply: "result" true takes the product off the list. */
final class CancelFavoriteListener implements HttpGroup.OnCommonListener {
	final FavoProductFragment fragment;
	final FavoProductAdapter adapter;
	final IMyActivity activity;
	final Product product;

	CancelFavoriteListener(FavoProductFragment fragment, FavoProductAdapter adapter, IMyActivity activity, Product product) {
		this.fragment = fragment;
		this.adapter = adapter;
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// optBoolean treats a missing "result" as false.
		if (json != null && json.optBoolean("result")) {
			FavoProductFragment.postRemoveProduct(fragment, adapter, activity, product);
			ToastUtils.shortToast("已取消关注");
		} else {
			ToastUtils.shortToast("取消关注失败");
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		ToastUtils.shortToast("取消关注失败");
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
