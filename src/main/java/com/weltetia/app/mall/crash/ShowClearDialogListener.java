/*
 * Builds and shows a two-button confirmation dialog whose right button runs ConfirmClearListener.
 * The dialog is kept in the activity's dialog field so the handler can dismiss it later.
 */
package com.weltetia.app.mall.crash;

import android.view.View;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

class ShowClearDialogListener implements View.OnClickListener {

	final JDCallOnTimeActivity activity;

	ShowClearDialogListener(JDCallOnTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, "确认删除全部页面加载信息", "取消", "确定");
		activity.dialog.setOnRightButtonClickListener(new ConfirmClearListener(this));
		// Any failure while showing is only logged, and only when error logging is on.
		try {
			activity.dialog.show();
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}


	}
}
