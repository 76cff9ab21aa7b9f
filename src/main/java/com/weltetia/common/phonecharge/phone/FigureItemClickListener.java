package com.weltetia.common.phonecharge.phone;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FigureItemClickListener implements View.OnClickListener {
	final PhoneChargeFigureViewPager.BannerAdapter adapter; 
	final int position;
	final BannerInfo2 item;
	FigureItemClickListener(PhoneChargeFigureViewPager.BannerAdapter parent, int position, BannerInfo2 item) {
		adapter = parent;
		this.position = position;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		// Clicks refused by isCanClick are dropped before stats or navigation.
		if (!CommonUtil.getInstance().isCanClick()) {
			return;
		}
		// Label is position_url_flag, with flag "1" when initialized. Position 0 with initialized
		// false gives "0_" + url + "_0".
		JDMtaUtils.onClickWithPageId(adapter.pager.activity.getBaseContext(),
				"Recharge_FocusPic",
				adapter.pager.activity.getClass().getName(),
				position + "_" + item.url + "_" + (adapter.pager.initialized?"1":"0"),
				"Charge_HomeMain");
		adapter.pager.openBanner(item);
	}
}
