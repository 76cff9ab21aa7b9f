/*
 * Used by the single-field password dialog style. Once PasswordInputView reports a complete entry,
 * it sends the Md5Encrypt.md5 result to the listener and closes the dialog if it is showing. Empty
 * input or a missing listener makes it do nothing.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.text.TextUtils;

import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.Md5Encrypt;

final class PasswordFinishListener implements PasswordInputView.PasswordCompleteListener
{
	final SecurityPasswordSubmitDialog parent;
	
	PasswordFinishListener(SecurityPasswordSubmitDialog parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onComplete(String input)
	{
		if (!TextUtils.isEmpty(input) && parent.listener != null)
		{
			String password = Md5Encrypt.md5(input);
			parent.listener.confirmPayPassword(parent.dialog, password, parent.callback);

			if (parent.dialog != null && parent.dialog.isShowing())
			{
				parent.dialog.dismiss();
			}
			if (Log.D)
				Log.d("支付密码", "onFinish()");
		}
	}
}
