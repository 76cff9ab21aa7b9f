package com.weltetia.app.mall.shopping;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

/**
 * The region picker's answer to one level's request (msgTag GetProvinces, GetCitys, GetAreas or
 * GetTowns): a reply with its provinceInfo goes to the picker, one without is reported as a
 * business error.
 */
class AddressResponseListener implements HttpGroup.OnCommonListener {

	final SelectAddressActivity activity;
	final ExceptionReporter reporter;
	final String msgTag;

	AddressResponseListener(SelectAddressActivity activity, ExceptionReporter reporter, String msgTag) {
		this.activity = activity;
		this.reporter = reporter;
		this.msgTag = msgTag;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		if (response.getJSONObject() == null || response.getJSONObject().isNull("provinceInfo")) {
			reporter.reportHttpBusinessException(response);
			return;
		}
		SelectAddressActivity.handleResponse(activity, response, msgTag);
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// the request's own error dialog (setNotifyUser) tells the user; the shown list stays
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
