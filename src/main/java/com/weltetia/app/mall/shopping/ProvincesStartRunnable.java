package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * Before the provinces are asked for: the region picker shows only the provinces' tab and list.
 */
class ProvincesStartRunnable implements Runnable {

	final SelectAddressActivity activity;

	ProvincesStartRunnable(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.provinceTab.setVisibility(View.GONE);
		activity.cityTab.setVisibility(View.GONE);
		activity.areaTab.setVisibility(View.GONE);
		activity.provinceList.setVisibility(View.GONE);
		activity.cityList.setVisibility(View.GONE);
		activity.areaList.setVisibility(View.GONE);
		activity.provinceTab.setVisibility(View.VISIBLE);
		activity.provinceList.setVisibility(View.VISIBLE);
	}
}
