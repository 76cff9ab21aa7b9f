/*
 * Handles a tap on a pick site's map icon. If the adapter's one-second debounce allows it, the
 * adapter loads that site's details, which can end in a details dialog, and the click event is
 * reported.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.view.View;

import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.PickSite;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DetailClickListener implements View.OnClickListener {
	final SelfPickAdapter adapter;
	final PickSite site;

	DetailClickListener(SelfPickAdapter adapter,PickSite site) {
		this.adapter = adapter;
		this.site = site;
	}

	@Override
	public void onClick(View view) {
		// A debounced tap returns here, so neither the detail fetch nor the event report happens.
		if (adapter.isRapidClick()) {
			return;
		}
		NewShipmentInfo newShipmentInfo = new NewShipmentInfo();
		newShipmentInfo.pickSiteId = site.id;
		adapter.fetchAddress(newShipmentInfo);

		JDMtaUtils.onClickWithPageId(adapter.activity, "ShipPaytype_Detail",adapter.activity.getClass().getSimpleName(),"NeworderSelfPickAddressList");
	}
}
