/*
 * Confirm button of a dialog: it passes the stored type, id and name to requestAction, then
 * dismisses the dialog.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class SubActivityConfirmListener implements View.OnClickListener {
	final MessageCenterShowSubActivity activity;
	final String type;
	final String id;
	final String name;
	final JDDialog dialog;
	SubActivityConfirmListener(MessageCenterShowSubActivity activity, String type, String id, String name, JDDialog dialog) {
		this.activity = activity;
		this.type = type;
		this.id = id;
		this.name = name;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		activity.requestAction(type, id, name);
		dialog.dismiss();
	}
}
