/*
 * Callback that receives a request's outcome flag together with its HTTP response.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.utils.HttpGroup;

public interface ResultCallback {
	void onResult(boolean success, HttpGroup.HttpResponse response);
}
