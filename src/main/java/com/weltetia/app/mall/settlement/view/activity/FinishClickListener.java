/*
 * Button handler of the bean-error dialog that finishes the owning activity and then dismisses the
 * dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class FinishClickListener implements View.OnClickListener {
	final JdBeanErrorTask owner;
	final JDDialog val$dialog;

	FinishClickListener(JdBeanErrorTask owner, JDDialog dialog) {
		this.owner = owner;
		val$dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.activity.finish();
		val$dialog.dismiss();
	}
}
