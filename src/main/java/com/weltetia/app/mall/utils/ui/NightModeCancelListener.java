package com.weltetia.app.mall.utils.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.BrightnessUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Switches night mode off but leaves the stored alpha in place, then calls BrightnessUtil.applyBrightness with -1f, as the
 * back key does when the switch is off.
 */
class NightModeCancelListener implements View.OnClickListener
{
	final NightModeDialog dialog;

	NightModeCancelListener(NightModeDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) 
	{
		JDMtaUtils.onClick(dialog.context, "LightAdjust_Cancel", NightModeDialog.class.getName());
		SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
		editor.putBoolean("nightModeSwitch", false);
		editor.commit();
		BrightnessUtil.applyBrightness((Activity) dialog.context,-1f,true);
		dialog.dismiss();
	}
}
