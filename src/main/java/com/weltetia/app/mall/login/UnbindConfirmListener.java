/*
 * Confirm button of the unbind dialog: it disables the dialog's negButton, records a confirm
 * event, then submits pendingValue through submitPassword along with that same button.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class UnbindConfirmListener  implements View.OnClickListener{
	final SetPasswordActivity activity;
	final String pendingValue;
	UnbindConfirmListener( SetPasswordActivity activity, String pendingValue)
	{
		this.activity = activity;
		this.pendingValue = pendingValue;
	}

	public void onClick(View view)
	{
		activity.dialog.negButton.setEnabled(false);
		JDMtaUtils.onClick(activity,"NewLogin_RegPsdUnbindWindowConfirm","SetPasswordActivity");
		activity. submitPassword(pendingValue,  activity.dialog.negButton);
	}
}
