/*
 * Runnable posted by JdUseRuleListener that shows rule rows in a list dialog. The dialog is titled
 * from resources, has one acknowledge button, and is closed by an outside touch.
 */
package com.weltetia.app.mall.settlement.fillorder;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;

import java.util.List;

class ShowUseRuleDialogTask implements Runnable {

	final JdUseRuleListener listener;

	final List list;

	ShowUseRuleDialogTask(JdUseRuleListener listener, List list) {
		this.listener = listener;
		this.list = list;
	}

	@Override
	public void run() {
		// A null or empty list shows nothing, so a response with no title/content pairs opens no
		// dialog.
		if (this.list != null && !this.list.isEmpty()) {
			String title = this.listener.part.getAppContext().getResources()
			.getString(R.string.jdbean_use_rule);
			String btnText = this.listener.part.getAppContext().getResources()
						.getString(R.string.i_know);
			JDListDialog dialog = JDDialogFactory.getInstance()
			.createJdDialogWithStyle8(this.listener.part.context, title, this.list, btnText);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}
}
