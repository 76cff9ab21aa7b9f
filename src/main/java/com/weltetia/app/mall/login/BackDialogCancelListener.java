/*
 * Handles the cancel button of a set-password confirmation dialog. For the "back" action it
 * records a click event before dismissing; any other action only dismisses.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class BackDialogCancelListener  implements View.OnClickListener{

	final SetPasswordActivity activity;
	final String action;
	final JDDialog dialog;

	BackDialogCancelListener(SetPasswordActivity activity,String action, JDDialog dialog)
	{
		this.activity = activity;
		this.action = action;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		// action must be non-null, and only the exact string "back" sends the tracking event.
		if (action.equals("back")){
			JDMtaUtils.onClick(JdSdk.getInstance().getApplication(),"NewLogin_RegPsdBackWindowCancel","SetPasswordActivity");
		}

			dialog.dismiss();
	}
}
