/*
 * Scans the reply's subItemList for the first entry whose functionId equals this listener's
 * functionId and takes that entry's url. On the activity's thread it then clears
 * activity.querying. When there is a url it opens WebActivity, passing the url as the "to" entry
 * of a URLParamMap wrapped in a SerializableContainer, and the functionId as "urlAction". An error
 * is only logged, when Log.D is set, and also clears querying, so the flag is reset on both paths.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.RequestHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * The wallet's jdHomeShowItem reply for a tapped row: the item whose functionId is the row's
 * (queryBalance, queryJingBean) opens its url in WebActivity. Either way the wallet may query
 * again.
 */
final class WalletItemQueryListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {

	final MyWalletActivity activity;
	final String functionId;
	final RequestHelper requestHelper;

	WalletItemQueryListener(MyWalletActivity activity, String functionId, RequestHelper requestHelper) {
		this.activity = activity;
		this.functionId = functionId;
		this.requestHelper = requestHelper;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		JSONArrayPoxy subItemList = json == null ? null : json.getJSONArrayOrNull("subItemList");
		String url = null;
		// The loop stops at the first match. A missing list, a null entry or no match at all
		// leaves url null.
		for (int i = 0; subItemList != null && i < subItemList.length(); i++) {
			JSONObjectProxy item = subItemList.getJSONObjectOrNull(i);
			if (item != null && functionId.equals(item.getStringOrNull("functionId"))) {
				url = item.getStringOrNull("url");
				break;
			}
		}
		final String itemUrl = url;
		activity.post(new Runnable() {
			@Override
			public void run() {
				// querying is reset before the null check, so a reply with no matching item still
				// frees the wallet for another query.
				activity.querying = false;
				if (itemUrl == null) {
					return;
				}
				URLParamMap urlParamMap = new URLParamMap();
				urlParamMap.put("to", itemUrl);
				SerializableContainer container = new SerializableContainer();
				container.setMap(urlParamMap);
				Intent intent = new Intent(activity, WebActivity.class);
				intent.putExtra("urlParamMap", container);
				intent.putExtra("urlAction", functionId);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		if (Log.D) {
			Log.d("MyWalletActivity", requestHelper.getFunctionId() + " onError -->> " + httpError);
		}
		activity.post(new Runnable() {
			@Override
			public void run() {
				activity.querying = false;
			}
		});
	}
}
