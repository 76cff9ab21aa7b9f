/*
 * Click handler that only dismisses the given dialog; this class stores the activity reference but
 * never reads it.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DialogDismissListener implements View.OnClickListener {
	final MessageCenterShowSubActivity activity;
    final JDDialog dialog;
    DialogDismissListener(MessageCenterShowSubActivity activity, JDDialog dialog) {
		this.activity = activity;
        this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
