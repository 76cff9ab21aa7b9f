/*
 * Handles clicks on the pay error dialog: the neutral button opens the goods order list through
 * the listener's owner.
 */
package com.weltetia.app.mall.utils;

import android.content.DialogInterface;

import com.weltetia.common.ui.DialogController;

class GoodsOrderDialogController extends DialogController {
	final PayRequestListener parent;

	GoodsOrderDialogController(final PayRequestListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEUTRAL:// 查看订单
			parent.owner.commonUtil.startGoodsOrderList();

			break;
		// Other buttons do nothing; PayRequestListener gives this dialog only a neutral button.
		default:
			break;
		}
	}

}
