/*
 * Shows a one-button error dialog for the bean field. The button closes the activity through
 * FinishClickListener, and dismissing the dialog clears dialogShowing through
 * JdBeanDismissListener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

/**
 * 京豆字段服务器异常。
 */
class JdBeanErrorTask implements Runnable {

	final NewFillOrderActivity activity;
	
	JdBeanErrorTask(NewFillOrderActivity activity2) {
		activity = activity2;
	}

	@Override
	public void run() {
		String str = activity.getString(R.string.fill_order_jd_bean_error);
		try {
			JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, str, activity.getString(R.string.remove_to_cart_button_str_2));
			// The dialog is built on each run but shown only when none is already showing, so
			// repeated runs give a single visible dialog.
			if (activity.dialogShowing == false) {
				activity.dialogShowing = true;
				dialog.setOnDismissListener(new JdBeanDismissListener(this));
				dialog.setOnLeftButtonClickListener(new FinishClickListener(this, dialog)); 
				dialog.show();
				NewFillOrderActivity.trackDialog(activity, dialog);
			}
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}
}
