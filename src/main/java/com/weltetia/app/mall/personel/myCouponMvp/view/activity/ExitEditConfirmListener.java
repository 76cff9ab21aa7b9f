package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Leaves batch delete, then goes on to the tab that asked to leave it (1 expired, 2 used).
 */
final class ExitEditConfirmListener implements View.OnClickListener {
	private final MyCouponActivity activity;
	private final JDDialog dialog;
	private final int index;

	ExitEditConfirmListener(MyCouponActivity activity, JDDialog dialog, int index) {
		this.activity = activity;
		this.dialog = dialog;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.resetBatchDelete();
		if (index == 1) {
			MyCouponActivity.switchToExpiredTab(activity);
		} else if (index == 2) {
			MyCouponActivity.switchToUsedTab(activity);
		}
	}
}
