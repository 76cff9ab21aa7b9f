package com.weltetia.common.babel.view.view.floor;

import android.view.View;

/**
 * The group-buying list's footer opens the floor's wares list.
 */
class FooterClickListener implements View.OnClickListener {
	final BabelHorizontalGroupBuyingView groupBuyingView;

	FooterClickListener(BabelHorizontalGroupBuyingView groupBuyingView) {
		this.groupBuyingView = groupBuyingView;
	}

	@Override
	public void onClick(View view) {
		groupBuyingView.jumpToWaresList();
	}
}
