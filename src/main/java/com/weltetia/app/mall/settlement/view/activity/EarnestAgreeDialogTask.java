/*
 * Builds and shows the earnest-agreement dialog with the agreement text and the cancel and ok
 * labels. Its dismiss, left and right handlers come from EarnestAgreeDismissListener,
 * DismissDialogClickListener and ConfirmSubmitClickListener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

/**
 * 同意定金规则的确认对话框，确认后勾选并提交订单。
 */
class EarnestAgreeDialogTask implements Runnable {

	final NewFillOrderActivity activity;

	EarnestAgreeDialogTask(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		String message = activity.getString(R.string.fill_order_agree_earnest_title);
		try {
			final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, message, activity.getString(R.string.fill_order_presell_dialog_cancel), activity.getString(R.string.fill_order_presell_dialog_ok));
			dialog.setMessage(message);

			// Centering is queued before the open check, so it is posted even when the dialog ends
			// up not shown.
			dialog.messageView.post(new CenterMessageTask(this, dialog));
			// No second copy is shown while activity.dialogOpen is true, and the flag is set
			// before this dialog is shown.
			if (!activity.dialogOpen) {
				activity.dialogOpen = true;
				dialog.setOnDismissListener(new EarnestAgreeDismissListener(this));
				dialog.setOnLeftButtonClickListener(new DismissDialogClickListener(this, dialog));
				dialog.setOnRightButtonClickListener(new ConfirmSubmitClickListener(this, dialog));
				dialog.show();
			}
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}
}
