/*
 * Presenter for an action-message view that runs paged requests through a ModelListHandler built
 * on its model. After the base list handling, it shows bottom-logo events as plain toasts and
 * list-tip events as action toasts.
 */
package com.weltetia.app.mall.worthbuy.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.data.ModelListHandler;
import com.weltetia.app.mall.worthbuy.ui.view.ActionMessageView;
import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 该presenter负责底部TIP的数据请求
 */
public final class BottomTipPresenter extends MultiRequestPresenter {

	{
		multiRequestInteractor = new ModelListHandler(model);
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		super.onEventMainThread(event);
		if (!(getUI() instanceof ActionMessageView)) {
			return;
		}
		final ActionMessageView actionMessageView = (ActionMessageView) getUI();
		// Events are dropped unless their message equals this presenter's pageToken, so a page
		// reacts only to events tagged for it.
		if (actionMessageView == null || !isShow() || event == null || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken) || !(event instanceof WorthbuyEvent)) {
			return;
		}
		switch (event.getType()) {
		case "show_page_bottom_logo":
			actionMessageView.showToast(((WorthbuyEvent) event).getContent());
			break;
		case "list_page_tip":
			actionMessageView.showActionToast(((WorthbuyEvent) event).getContent());
			break;
		default:
		}
	}

}
