/*
 * Receives the callbacks of the delete-order HTTP request for OrderListAdapter and hands each
 * outcome to the activity's post. An error posts DeleteFailureToastTask. A finished response has
 * its boolean "result" read and posted in a DeleteResultTask. That task runs successAction only
 * when the result is true.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class DeleteOrderListener implements HttpGroup.CustomOnAllListener {
	final OrderListAdapter adapter;
	final Runnable successAction;

	DeleteOrderListener(OrderListAdapter adapter, Runnable successAction) {
		this.adapter = adapter;
		this.successAction = successAction;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onProgress(int arg0, int arg1) {
	}

	@Override
	public final void onError(HttpGroup.HttpError arg0) {
		if (Log.I && arg0 != null
				&& arg0.getHttpResponse() != null) {
			Log.i("OrderListAdapter",
					"deleteOrder.arg0-->"
							+ arg0.getHttpResponse().getString());
		}
		adapter.mActivity.post(new DeleteFailureToastTask(this));
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		try {
			JSONObjectProxy jo = response.getJSONObject();
			if (Log.I) {
				Log.i("OrderListAdapter",
						"deleteOrder.httpResponse-->" + response.getString());
			}
			// A missing or non-boolean "result" counts as a failure because the default is false.
			boolean result = jo.optBoolean("result", false);
			adapter.mActivity.post(new DeleteResultTask(this, result));
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}
}
