/*
 * Runs when the password view reports a complete entry. It closes jdDialog, shows a style-12
 * dialog and stores the input in activity.password. The order is submitted only if the network is
 * available.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.jdsdk.utils.NetUtils;

final class PasswordInputListener2 implements PasswordInputView.PasswordCompleteListener
{
	final QBChargeActivity activity;

	PasswordInputListener2(QBChargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onComplete(String input)
	{
		activity.jdDialog.dismiss();
		activity.passwordDialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle12(activity.self, "");
		activity.passwordDialog.show();
		activity.password = input;
		// Without a network the new dialog stays on screen and no order is sent.
		if (NetUtils.isNetworkAvailable())
		{
			activity.submitOrder();
		}
	}
}
