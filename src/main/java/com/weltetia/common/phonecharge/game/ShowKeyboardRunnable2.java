/*
 * Runnable that asks the input method manager to show the soft keyboard for the pay-password
 * dialog's EditText. payPasswordDialog must exist when it runs.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable2 implements Runnable
{
	final QBChargeActivity activity;

	ShowKeyboardRunnable2(QBChargeActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public final void run()
	{
		((InputMethodManager) activity.self.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(activity.payPasswordDialog.editText, 0);
	}
}
