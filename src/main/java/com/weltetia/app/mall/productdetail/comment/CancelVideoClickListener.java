/*
 * Dismisses the non-Wi-Fi reminder dialog without playing anything.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 非 wifi 提示框里的“取消”：只关闭提示
 */
final class CancelVideoClickListener implements View.OnClickListener {

	private final JDDialog dialog;

	CancelVideoClickListener(Object host, JDDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
