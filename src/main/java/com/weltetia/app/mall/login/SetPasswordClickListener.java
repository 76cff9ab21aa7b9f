/*
 * Routes clicks on the set-password screen. The title back view opens a confirm dialog with the
 * "back" action, the complete button calls onCompleteClick, and the customer-service view records
 * an event and calls callCustomerService.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class SetPasswordClickListener implements View.OnClickListener{
	final SetPasswordActivity activity;
	SetPasswordClickListener(SetPasswordActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		// Back and complete are matched by view identity, but customer service is matched by view
		// id, so any view with that id triggers it.
		if (view == activity.titleBack)
			activity.showDialog(
					activity,
					activity.getResources().getString(
							R.string.back_tip),
					activity.getResources().getString(
							R.string.regist_confirm), "back");
		else if (view ==  activity.completeButton)
			activity.onCompleteClick();
        else if (view.getId() == R.id.login_call_custom_service){
            JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegSetPasswordConnectService", "SetPasswordActivity");
				activity.callCustomerService();
        }
	}
}
