package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * Before the cities are asked for: the region picker shows only the cities' tab and list.
 */
class CitiesStartRunnable implements Runnable {

	final SelectAddressActivity activity;

	CitiesStartRunnable(SelectAddressActivity activity) {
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
		activity.cityTab.setVisibility(View.VISIBLE);
		activity.cityList.setVisibility(View.VISIBLE);
	}
}
