/*
 * Handles a tap on a pick-site row. When cabinetAvailable is true, the site goes to
 * SelfPickAdapter.selectSite, which returns it and finishes the activity. Otherwise a toast shows
 * the self_pick_disable message.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.PickSite;
import com.weltetia.jdsdk.widget.ToastUtils;

class SiteClickListener implements View.OnClickListener {
	final SelfPickAdapter adapter;
	final PickSite site;
	SiteClickListener(SelfPickAdapter adapter,PickSite site) {
		this.adapter = adapter;
		this.site = site;
	}

	@Override
	public void onClick(View v) {
		// 可用的话选择
		if (site.cabinetAvailable) {
			adapter.selectSite(site);
		}else {
			ToastUtils.shortToast(adapter.activity,adapter.activity.getResources().getString(R.string.self_pick_disable));
		}
	}
}
