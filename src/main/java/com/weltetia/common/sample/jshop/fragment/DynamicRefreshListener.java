/*
 * Handles the pull-down refresh on the shop dynamic list: it sends one tracking event, marks the
 * fragment as refreshing and then calls loadData with an empty string.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DynamicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final JShopDynamicFragment fragment;

	DynamicRefreshListener(JShopDynamicFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The label joins the two fields with an underscore, so source "a" and mFrom "b" give
		// "a_b".
		String entrance = fragment.source + "_" + fragment.mFrom;
		
		JDMtaUtils.sendCommonData(fragment.mActivity, "ShopDynamicState_DownFresh",
				entrance, "", fragment.mActivity, "", "", "",
				"ShopDynamicState_Main", "");
		fragment.isRefresh = true;
		fragment.loadData("");
	}
}
