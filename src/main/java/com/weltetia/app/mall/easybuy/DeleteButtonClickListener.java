/*
 * Handles the delete button. It disables the button against repeat taps and posts a task to
 * re-enable it. It builds the confirm dialog on the first click and reuses it after that. It then
 * logs a click event and shows the dialog. DeleteConfirmClickListener reads this listener's
 * activity and dialog back through its parent field.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class DeleteButtonClickListener implements View.OnClickListener //删除地址
{
	final EditNewEasyBuyAddressActivity activity;
	/**
	 * Built lazily on the first click and kept for every later click.
	 */
	JDDialog dialog;

	DeleteButtonClickListener(final EditNewEasyBuyAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		v.setEnabled(false);
		// The re-enable task is stored in the activity's pendingCheckTask and posted with 1000, so
		// the button comes back on its own.
		activity.pendingCheckTask = new EnableViewTask(this, v);
		activity.post(activity.pendingCheckTask, 1000);

		if (dialog == null)
		{
			final String title = activity.getResources().getString(R.string.cancel);
			final String confirm = activity.getResources().getString(R.string.edit_order_address_alert_delete);
			final String message = activity.getResources().getString(R.string.edit_order_address_message_delete_tips);

			dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, message, title, confirm);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setOnRightButtonClickListener(new DeleteConfirmClickListener(this));
		}

		activity.onClickEvent("EditAddress_UPCornerDelete");
		dialog.show();
	}
}
