/*
 * Shows a LoadingDialog with a message and an OK button. Clicking the button closes the dialog and
 * passes resultCode to the callback through DialogResultClickListener.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.IndexCallback;
import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

final class ShowDialogCallbackRunnable implements Runnable {
    final BaseActivity activity;
    final IndexCallback callback;
    final int resultCode;
    final String message;

    ShowDialogCallbackRunnable(BaseActivity activity, IndexCallback callback, int resultCode, String message) {
        this.activity = activity;
        this.callback = callback;
        this.resultCode = resultCode;
        this.message = message;
    }

	@Override
	public final void run() {
		LoadingDialog dialog = new LoadingDialog(activity);
		// A failure in show is only logged (when Log.E is set), and the button and message are
		// still set on the dialog.
		try {
			dialog.show();
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
		dialog.setButton(activity.getString(R.string.ok),
				new DialogResultClickListener(this, dialog));
		dialog.setMessage(message);
	}
}
