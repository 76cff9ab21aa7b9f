/*
 * Handles clicks for a dialog reached through an OrderDialogHost: the neutral button opens the
 * goods order list, and other buttons are ignored.
 */
package com.weltetia.app.mall.utils;

import android.content.DialogInterface;

import com.weltetia.common.ui.DialogController;

class OrderListDialogController extends DialogController {
	final OrderDialogHost parent;

	OrderListDialogController(final OrderDialogHost parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEUTRAL:// 查看订单
			parent.owner.commonUtil.startGoodsOrderList();

			break;
		default:
			break;
		}

	}
}
