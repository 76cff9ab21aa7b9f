package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * The QQ tab's charge type row offers the QQ products.
 */
final class LayoutAClickListener implements View.OnClickListener {
	private final QBChargeFragment fragment;

	LayoutAClickListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.hideAccountList();
		fragment.selectKind = "qq_type";
		fragment.showSelectDialog("充值类型");
	}
}
