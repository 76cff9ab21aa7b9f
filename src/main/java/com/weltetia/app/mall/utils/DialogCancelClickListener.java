/*
 * When the view is clicked, cancels the JDDialog given at construction; the CommonUtil reference
 * is held next to it.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogCancelClickListener implements View.OnClickListener {
    final CommonUtil util;
    final JDDialog dialog;

	DialogCancelClickListener(CommonUtil util, JDDialog jDDialog) {
		this.util = util;
		dialog = jDDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
