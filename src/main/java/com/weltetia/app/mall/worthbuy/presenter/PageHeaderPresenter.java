/*
 * Single-request presenter built on an ItemDetailHandler. Besides the base share-view handling, it
 * drives a ListFooterView with the title, the list, the footer state, goods info and error content
 * taken from matching events.
 */
package com.weltetia.app.mall.worthbuy.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.data.ItemDetailHandler;
import com.weltetia.app.mall.worthbuy.ui.view.ListFooterView;
import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.List;

/**
 * 该presenter刷新标题以及listview的footer
 */
public final class PageHeaderPresenter extends OneRequestPresenter {

	{
		oneRequestInteractor = new ItemDetailHandler(model);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEventMainThread(BaseEvent event) {
		// If the UI implements both BaseShareView and ListFooterView, title and page events reach
		// both views, first through super.
		super.onEventMainThread(event);
		if (!(getUI() instanceof ListFooterView)) {
			return;
		}
		final ListFooterView footerView = (ListFooterView) getUI();
		if (footerView == null || !isShow() || event == null || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken) || !(event instanceof WorthbuyEvent)) {
			return;
		}
		switch (event.getType()) {
		case "refresh_title":// 刷新标题
			// Unlike the base class, this step forwards the share info even when it is null.
			footerView.showShare(((WorthbuyEvent) event).getShareInfo());
			break;
		case "refresh_page":// 刷新listview
			footerView.showShareList((List) ((WorthbuyEvent) event).getList());
			break;
		case "refresh_footer":// 刷新footer
			footerView.setFooterState(((WorthbuyEvent) event).getPageNo());
			break;
		case "refresh_bottom":// 刷新底部
			footerView.showGoodsInfo(((WorthbuyEvent) event).getInfoEntity());
			break;
		case "show_page_bottom_logo":
			// Here the content of the bottom-logo event is shown as an error.
			footerView.showError(((WorthbuyEvent) event).getContent());
			break;
		default:
		}
	}

}
