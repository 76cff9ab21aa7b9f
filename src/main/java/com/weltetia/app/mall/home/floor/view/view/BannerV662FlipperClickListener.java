/*
 * Click listener for a single flipper slot; it sends the floor the SKU currently shown on that
 * flipper, together with the slot's position.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.floor.view.widget.RecyclerViewFlipper;

class BannerV662FlipperClickListener implements View.OnClickListener {
	final MallFloor_BannerV662 floor;
	final
	MallFloor_BannerV662.MyAdapter adapter;
	final
	RecyclerViewFlipper recyclerViewFlipper;
	final int position;

	BannerV662FlipperClickListener(MallFloor_BannerV662 floor, MallFloor_BannerV662.MyAdapter adapter, RecyclerViewFlipper recyclerViewFlipper, int position) {
		this.floor = floor;
		this.adapter = adapter;
		this.recyclerViewFlipper = recyclerViewFlipper;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The flipper's visible page index is mapped through the adapter to a SKU index; position
		// comes from the creation loop as list index plus one.
		floor.onClickView(adapter.getSkuIndex(recyclerViewFlipper.getCurrentIndex()), position);
	}
}
