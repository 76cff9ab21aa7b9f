/*
 * Parses a product query response. A missing or empty errorMessage counts as success, and the
 * product list is then built from result.maxCount; otherwise the message is shown as a toast.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class QQChargeQueryResult implements Runnable {

	final QQChargeQueryListener parent;
	final HttpGroup.HttpResponse response;
	
	QQChargeQueryResult(QQChargeQueryListener parent, HttpGroup.HttpResponse response){
		this.parent = parent;
		this.response = response;
	}
	
	public void run() {
		JSONObjectProxy jsonObject = response.getJSONObject();
		Log.d("QBChargeFragment", "--> QQChargeType , json = " + jsonObject);
		// A null body also passes this test, so only the inner null check stops work in that case.
		// For example, {"result":{"maxCount":5}} leads to buildProductList(5, requestType).
		if ((jsonObject == null) || (jsonObject.getStringOrNull("errorMessage") == null) || "".equals(jsonObject.getStringOrNull("errorMessage"))) {

			if (jsonObject != null) {
				JSONObjectProxy result = jsonObject.getJSONObjectOrNull("result");
				if (result != null) {
					// optInt gives 0 when maxCount is absent, so such a result still builds a list
					// with maxCount 0.
					int maxCount = result.optInt("maxCount");
					parent.fragment.buildProductList(maxCount, parent.requestType);
				}
			}
		} else {
			ToastUtils.shortToast(jsonObject.getStringOrNull("errorMessage"));
		}
	}

}
