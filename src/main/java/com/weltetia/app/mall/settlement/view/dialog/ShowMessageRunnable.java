/*
 * Applies a password check result to the dialog. Success closes it if showing. Failure reopens it
 * with the message in red, starts the countdown on negButton, marks the field wrong and refocuses
 * the input 200 ms later.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import com.weltetia.app.mall.R;

final class ShowMessageRunnable implements Runnable
{
	final SecurityPasswordSubmitDialog parent;
	final boolean success;
	final String message;
	
	ShowMessageRunnable(SecurityPasswordSubmitDialog parent, boolean success, String message)
	{
		this.parent = parent;
		this.success = success;
		this.message = message;
	}
	
	@Override
	public final void run()
	{
		parent.dialog.setEditText("");
		if (success && parent.dialog.isShowing())
		{
			parent.dialog.dismiss();
		}
		else if (!success)
		{
			parent.dialog.show();
			parent.dialog.setMessage(message);
			parent.dialog.setMessageColor(parent.myActivity.getResources().getColor(R.color.c_FF1111));

			// A positive interruptTime gets one extra unit, so 30 becomes 31; otherwise 0 is
			// passed.
			if (parent.interruptTime > 0)
				parent.dialog.startTimeCount(parent.interruptTime + 1, parent.dialog.negButton);
			else
				parent.dialog.startTimeCount(0, parent.dialog.negButton);

			try
			{
				parent.dialog.setEditTextWrong();
			}
			catch (Exception e)
			{
			}

			//让系统弹出输入界面
			parent.myActivity.post(new FocusInputRunnable(this),200);
		}
	}
}
