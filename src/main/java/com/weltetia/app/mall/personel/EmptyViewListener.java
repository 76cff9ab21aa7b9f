/*
 * Refresh callback whose only effect is to make the search activity's empty view visible.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.RefreshListener;

final class EmptyViewListener implements RefreshListener {
	final OrderSearchActivity activity;

	EmptyViewListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.emptyView.setVisibility(View.VISIBLE);
	}
}
