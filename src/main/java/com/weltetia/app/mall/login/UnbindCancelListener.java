/*
 * Cancel button of the unbind dialog held in activity.dialog: it records a cancel event and
 * dismisses that dialog without submitting.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class UnbindCancelListener implements View.OnClickListener{
	final SetPasswordActivity activity;
	UnbindCancelListener(SetPasswordActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{

			JDMtaUtils.onClick(activity,"NewLogin_RegPsdUnbindWindowCancel","SetPasswordActivity");
			activity.dialog.dismiss();
	}
}
