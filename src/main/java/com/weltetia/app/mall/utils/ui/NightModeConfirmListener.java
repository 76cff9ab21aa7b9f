/*
 * Handles the night-mode dialog's confirm button. It records a click event, then saves the
 * slider's current alpha and turns the night-mode switch on in one synchronous commit, and then
 * dismisses the dialog.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class NightModeConfirmListener implements View.OnClickListener
{
	final NightModeDialog dialog;

	NightModeConfirmListener(NightModeDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) 
	{
		JDMtaUtils.onClick(dialog.context, "LightAdjust_Confirm", NightModeDialog.class.getName());
		SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
		editor.putFloat("nightModeAlpha",dialog.alpha);
		editor.putBoolean("nightModeSwitch", true);
		editor.commit();
		dialog.dismiss();
	}
}
