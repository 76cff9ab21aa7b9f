/*
 * When the watched dialog is dismissed and hasExtraFlag is set, toggles the soft keyboard with
 * HIDE_NOT_ALWAYS.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘隐藏监听
 * 
 */
final class KeyboardHideListener implements DialogInterface.OnDismissListener
{
	final QBChargeActivity activity;

	KeyboardHideListener(QBChargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		if (activity.hasExtraFlag)
		{
			// Any exception from the input method manager is caught and dropped, so it does not
			// escape the dismiss callback.
			try
			{
				((InputMethodManager) activity.self
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			catch (Exception e)
			{
			}
		}
	}
}
