/*
 * Handles the reply for one page of installation tracking. It records totalCount on the
 * interactor's PackageState and passes the model the packages parsed from wareList. It posts an
 * empty-state event when the total is 0 or the request fails, and a page-loaded event otherwise.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderDataEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class InstallPageListener implements HttpGroup.OnCommonListener {

	final InstallTraceInteractor interactor;
	/**
	 * This is the page index the request was made for. It is used only in the debug log.
	 */
	final int page;

	InstallPageListener(InstallTraceInteractor interactor, int page) {
		this.interactor = interactor;
		this.page = page;
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
		if (Log.D) {
			Log.d("InstallTraceInteractor", "getInstallationPageInfo page: " + page + " --> " + jsonObjectProxy);
		}
		// The empty check below uses totalCount, not the parsed list. A missing totalCount reads
		// as 0 and reports empty even if wareList has entries.
		interactor.model.packageCount = jsonObjectProxy.optInt("totalCount");
		interactor.model.setPackages(InstallTraceInteractor.parseInstallItems(jsonObjectProxy
				.getJSONArrayOrNull("wareList")));

		if (interactor.model.packageCount == 0) {
			interactor.postEvent(new OrderDataEvent("INSTALLATION_TRACE_LOAD_EMPTY"));
		} else {
			interactor.postEvent(new OrderDataEvent("INSTALLATION_TRACE_LOAD_PAGE_INFO"));
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		interactor.postEvent(new OrderDataEvent("INSTALLATION_TRACE_LOAD_EMPTY"));
	}
}
