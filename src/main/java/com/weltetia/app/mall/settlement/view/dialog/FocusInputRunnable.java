/*
 * Posted with a delay by ShowMessageRunnable, it focuses the enclosing dialog's password field and
 * asks the input method to show the soft keyboard; any failure, such as a null field, is only
 * logged.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class FocusInputRunnable implements Runnable
{
	final ShowMessageRunnable parent;
	
	FocusInputRunnable(ShowMessageRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run()
	{
		try
		{
			parent.parent.dialog.editText.requestFocus();
			InputMethodManager imm = (InputMethodManager) parent.parent.dialog.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(parent.parent.dialog.editText, 0);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
