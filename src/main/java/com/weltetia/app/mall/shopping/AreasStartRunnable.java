package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * Before the areas are asked for: the region picker shows only the areas' tab and list.
 */
class AreasStartRunnable implements Runnable {

	final SelectAddressActivity activity;

	AreasStartRunnable(SelectAddressActivity activity) {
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
		activity.areaTab.setVisibility(View.VISIBLE);
		activity.areaList.setVisibility(View.VISIBLE);
	}
}
