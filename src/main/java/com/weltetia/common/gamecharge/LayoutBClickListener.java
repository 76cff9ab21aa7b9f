package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * The QQ tab's face value row offers the chosen product's face values.
 */
final class LayoutBClickListener implements View.OnClickListener {
	private final QBChargeFragment fragment;

	LayoutBClickListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.hideAccountList();
		fragment.selectKind = "qq_denomination";
		fragment.showSelectDialog("充值面额");
	}
}
