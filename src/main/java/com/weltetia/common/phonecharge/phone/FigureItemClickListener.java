/*
 * Click listener for one banner page, built with that page's position and its BannerInfo2 item.
 * The click is dropped when CommonUtil reports that clicks are not allowed. Otherwise it logs a
 * Recharge_FocusPic event with the pager's class and page ids, then opens the banner through the
 * pager.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FigureItemClickListener implements View.OnClickListener {
	final PhoneChargeFigureViewPager pager; 
	final int position;
	final BannerInfo2 item;
	FigureItemClickListener(PhoneChargeFigureViewPager parent, int position, BannerInfo2 item) {
		pager = parent;
		this.position = position;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		if (!CommonUtil.getInstance().isCanClick()) {
			return;
		}
		// Label is position_url_flag, with flag "1" when newFlag is set. Position 0 with newFlag
		// false gives "0_" + url + "_0".
		JDMtaUtils.onClickWithPageId(pager.activity.getBaseContext(),
				"Recharge_FocusPic",
				pager.activity.getClass().getName(),
				position + "_" + item.url + "_" + (pager.newFlag?"1":"0"),
				"Charge_HomeMain");
		pager.openBanner(item);
	}
}
