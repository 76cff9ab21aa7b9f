/*
 * Single-request presenter using an ItemPageHandler. Its events drive a DetailView: they show
 * detail info and a loading state, save and restore state through the event bundle, and hide the
 * loading indicator.
 */
package com.weltetia.app.mall.worthbuy.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.data.ItemPageHandler;
import com.weltetia.app.mall.worthbuy.ui.view.DetailView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.corelib.utils.Log;

public final class ProductListPresenter extends OneRequestPresenter {

	{
		oneRequestInteractor = new ItemPageHandler(model);
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		super.onEventMainThread(event);
		if (!(getUI() instanceof DetailView)) {
			return;
		}
		final DetailView itemListView = (DetailView) getUI();
		if (itemListView == null || !isShow() || event == null || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken) || !(event instanceof WorthbuyEvent)) {
			return;
		}
		switch (event.getType()) {
		case "refresh_bottom":// 刷新底部
			Log.d(TAG, "------TYPE_REFRESH_BOTTOM-------");
			// A refresh-bottom event without an info entity is ignored.
			if (((WorthbuyEvent) event).getInfoEntity() != null){
				itemListView.showDetail(((WorthbuyEvent) event).getInfoEntity());
			}
			break;
		case "refresh_footer":
			// A footer event shows loading only when its page number equals 4; any other number
			// does nothing here.
			if (4 == ((WorthbuyEvent) event).getPageNo()) {
				itemListView.showLoading();
			}
			break;
		case "jump_product_detail":
			Log.d(TAG, "------TYPE_JUMP_PRODETAIL-------");
			// The product-detail event restores view state from the event's bundle, while the
			// author-page event below saves state into it.
			itemListView.restoreState(event.getBundle());
			break;
		case "jump_author_page":// 跳转到文章头 作者页
			Log.d(TAG, "------TYPE_JUMP_AUTHOR_PAGE-------");
			itemListView.saveState(event.getBundle());
			break;
		case "jump_next_item":// 跳转下一记
			Log.d(TAG, "------TYPE_JUMP_NEXT_ITEM-------");
			itemListView.hideLoading();
			break;
		default:
		}
	}

}
