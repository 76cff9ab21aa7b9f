/*
 * Presenter for a message view that runs paged requests through an ItemListHandler built on its
 * model, and shows the content of a bottom-logo event as a toast.
 */
package com.weltetia.app.mall.worthbuy.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.data.ItemListHandler;
import com.weltetia.app.mall.worthbuy.ui.view.MessageView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.corelib.utils.Log;

/**
 * 该presenter负责底部LOGO的数据请求
 */
public final class BottomLogoPresenter extends MultiRequestPresenter {

	{
		// The superclass has already created model when this initializer runs, so the handler
		// receives the same RequestParams object that the event filter reads.
		multiRequestInteractor = new ItemListHandler(model);
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		super.onEventMainThread(event);
		// super has already handled the list events; this step acts only when the UI is also a
		// MessageView.
		if (!(getUI() instanceof MessageView)) {
			return;
		}
		final MessageView messageView = (MessageView) getUI();
		if (messageView == null || !isShow() || event == null || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken) || !(event instanceof WorthbuyEvent)) {
			return;
		}
		switch (event.getType()) {
		case "show_page_bottom_logo":
			Log.d(TAG, "--TYPE_SHOW_PAGE_BOTTOM_LOGO--  ");
			messageView.showToast(((WorthbuyEvent) event).getContent());
			break;
		default:
		}
	}

}
