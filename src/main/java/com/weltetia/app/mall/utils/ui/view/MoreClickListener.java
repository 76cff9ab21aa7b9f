/*
 * Forwards a click to the HomeFloorModeView7 it was built with, which opens the floor's list
 * through openFloorList.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

/**
 * 楼层标题旁的"免费赠"：打开楼层的商品列表（楼层的 functionId 与参数，标题为楼层名）
 */
class MoreClickListener implements View.OnClickListener {
	final HomeFloorModeView7 floorView;

	MoreClickListener(HomeFloorModeView7 floorView) {
		this.floorView = floorView;
	}

	@Override
	public void onClick(View v) {
		floorView.openFloorList();
	}
}
