/*
 * Submits the typed payment password from the two-button dialog. A submitting flag, cleared by
 * ResetSubmittingRunnable after 3000 ms, drops repeat taps. Each accepted tap shows progress and
 * disables the confirm button. For non-empty input it passes the Md5Encrypt.md5 result, not the
 * raw text, to the listener.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.utils.Md5Encrypt;

final class ConfirmClickListener implements View.OnClickListener
{
	final SecurityPasswordSubmitDialog parent;
	
	ConfirmClickListener(SecurityPasswordSubmitDialog parent)
	{
		this.parent = parent;
	}
	
	boolean submitting;

	@Override
	public final void onClick(View v)
	{
		try
		{
			// A second tap within 3 seconds returns here; if posting the reset fails, the catch
			// clears the flag so later taps are not blocked.
			if (!submitting)
			{
				submitting = true;
				parent.myActivity.post(new ResetSubmittingRunnable(this), 3000);
			}
			else
			{
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			submitting = false;
		}
		if (parent.dialog != null)
		{
			String input = "";
			if(parent.dialog.editText != null){
				Editable te = parent.dialog.editText.getText();
				if(te != null){
					input = te.toString();
				}
			}
			parent.dialog.showProgressBar();
			//提交过程中，确定按钮不能被点击
			try {
				parent.dialog.posButton.setEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(input) && parent.listener != null)
			{
				String password = Md5Encrypt.md5(input);
				parent.listener.confirmPayPassword(parent.dialog, password, parent.callback);
			}
		}
	}
}
