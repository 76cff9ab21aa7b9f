/*
 * Handles the reply to the switch-config request. It reads the "switches" object and posts a
 * config-success event that carries the history source and the select-all flag. It then asks the
 * interactor to load the first page (index 0) from that source. If the object is missing or the
 * request fails, it posts an error event instead.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryEvent;
import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryParams;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

final class ConfigCallback implements HttpGroup.OnAllListener {
	final HistoryInteractor interactor;
	final int pageSize;

	ConfigCallback(HistoryInteractor interactor, int pageSize) {
		this.interactor = interactor;
		this.pageSize = pageSize;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		JSONObject jsonObject = response.getJSONObject().optJSONObject("switches");
		if(jsonObject != null) {
			boolean showSelectAllButton = jsonObject.optBoolean("showSelectAllButton");
			// optInt gives 0 when the key is absent, and any source other than 2 makes
			// loadHistoryPage query the server.
			int source = jsonObject.optInt("browseHistorySource");
			EventBus.getDefault().post(new BrowseHistoryEvent("Get_History_Config_Success", new BrowseHistoryParams(source, showSelectAllButton)));
			interactor.loadHistoryPage(0, pageSize, source);
		}
		else {
			EventBus.getDefault().post(new BrowseHistoryEvent("Show_History_Error"));
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		EventBus.getDefault().post(new BrowseHistoryEvent("Show_History_Error"));
	}

	@Override
	public final void onProgress(int progress, int max) {
	}

	@Override
	public final void onStart() {
	}
}
