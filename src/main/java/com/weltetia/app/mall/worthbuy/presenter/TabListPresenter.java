/*
 * Single-request presenter using a ShareInfoHandler. After the base share-view handling, its
 * events fill a RefreshView with tab items or show its loading state.
 */
package com.weltetia.app.mall.worthbuy.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.data.ShareInfoHandler;
import com.weltetia.app.mall.worthbuy.ui.view.RefreshView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public final class TabListPresenter extends OneRequestPresenter {

	{
		oneRequestInteractor = new ShareInfoHandler(model);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEventMainThread(BaseEvent event) {
		super.onEventMainThread(event);
		if (!(getUI() instanceof RefreshView)) {
			return;
		}
		RefreshView refreshView = (RefreshView) getUI();
		// Only WorthbuyEvents tagged with this presenter's pageToken get through; all others are
		// dropped without effect.
		if (refreshView == null || !isShow() || event == null || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken) || !(event instanceof WorthbuyEvent)) {
			return;
		}
		switch (event.getType()) {
			case "show_tab_list":
				Log.d(TAG, "------TYPE_SHOW_TAB_LIST-------");
				refreshView.showItems((List) ((WorthbuyEvent) event).getList());
				break;
			case "refresh_footer":
				// Loading is shown only for page number 4; other footer events leave the view
				// unchanged.
				if (4 == ((WorthbuyEvent) event).getPageNo()) {
					refreshView.showLoading();
				}
				break;
			default:
		}
	}
}
