/*
 * Shows a LoadingDialog with a message and an OK button that, through FinishOnClickListener,
 * closes the dialog and finishes the activity.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

final class ShowDialogFinishRunnable implements Runnable {
    final BaseActivity activity;
    final String message;

    ShowDialogFinishRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

	@Override
	public final void run() {
		LoadingDialog dialog = new LoadingDialog(activity);
		// A failure in show is logged only when Log.E is set; setup of the button and message
		// continues either way.
		try {
			dialog.show();
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
		dialog.setButton(activity.getString(R.string.ok),
				new FinishOnClickListener(this, dialog));
		dialog.setMessage(message);
	}
}
