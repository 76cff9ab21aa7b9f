/*
 * Single-request presenter using a TabListHandler. After the base share-view handling, its events
 * show a title message, the tab items or the loading state on a ListLoadView.
 */
package com.weltetia.app.mall.worthbuy.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.data.TabListHandler;
import com.weltetia.app.mall.worthbuy.ui.view.ListLoadView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public final class TitleTabPresenter extends OneRequestPresenter {

	{
		oneRequestInteractor = new TabListHandler(model);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEventMainThread(BaseEvent event) {
		// super runs first, so a UI that also implements BaseShareView receives the base title and
		// page events too.
		super.onEventMainThread(event);
		if (!(getUI() instanceof ListLoadView)) {
			return;
		}
		ListLoadView listLoadView = (ListLoadView) getUI();
		if (listLoadView == null || !isShow() || event == null || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken) || !(event instanceof WorthbuyEvent)) {
			return;
		}
		switch (event.getType()) {
		case "show_title_logo":
			Log.d(TAG, "------TYPE_SHOW_TITLE_LOGO-------");
			listLoadView.showMessage(((WorthbuyEvent) event).getContent());
			break;
		case "show_tab_list":
			Log.d(TAG, "------TYPE_SHOW_TAB_LIST-------");
			listLoadView.showItems((List) ((WorthbuyEvent) event).getList());
			break;
		case "refresh_footer":
			// Page number 4 is the only value that triggers showLoading; other values pass
			// through.
			if (4 == ((WorthbuyEvent) event).getPageNo()) {
				listLoadView.showLoading();
			}
			break;
		default:
		}
	}
}
