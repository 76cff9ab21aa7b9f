/*
 * On a footer click, sets the owning MiaoShaPullToRefreshListView's foot state to 0, then posts a
 * MIAOSHA_LIST_GET_DATA MiaoShaEvent on the default EventBus for its subscribers.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;

import de.greenrobot.event.EventBus;

/**
 * 加载更多的组件点击监听器
 */
class FooterClickListener implements View.OnClickListener {

	final MiaoShaPullToRefreshListView miaoShaPullToRefreshListView;
	
	FooterClickListener(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView) {
		this.miaoShaPullToRefreshListView = miaoShaPullToRefreshListView;
	}
	
	@Override
	public void onClick(View v) {
		miaoShaPullToRefreshListView.setFootState(0);
		// gid is read at click time, so the event carries the list's current value.
		EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIST_GET_DATA",miaoShaPullToRefreshListView.gid));
	}
}
