/*
 * Posted by SelfPickAdapter.bindUsedTip to update a row's used-tip label once the queued task
 * runs. It shows the site's tip only when the site is marked used and the tip is non-empty, and
 * hides the label otherwise.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.common.entity.PickSite;

class UsedTipUpdater implements Runnable {
	final SelfPickAdapter adapter;
	final PickSite site;
	final TextView textView;
	UsedTipUpdater(SelfPickAdapter adapter, PickSite site, TextView textView) {
		this.adapter = adapter;
		this.site = site;
		this.textView = textView;
	}

	@Override
	public void run() {
		if (site.isUsed && !TextUtils.isEmpty(site.getShowUsedTip())) {
			textView.setText(site.getShowUsedTip());
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
	}
}
