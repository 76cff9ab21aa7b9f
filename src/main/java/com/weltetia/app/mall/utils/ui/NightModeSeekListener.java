/*
 * Turns slider progress into a night-mode alpha, stores it on the dialog and applies it to the
 * activity's brightness on each change. Releasing the slider does the same again and also logs the
 * alpha.
 */
package com.weltetia.app.mall.utils.ui;

import android.app.Activity;
import android.widget.SeekBar;

import com.weltetia.common.utils.BrightnessUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class NightModeSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final NightModeDialog dialog;

	NightModeSeekListener(NightModeDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
	{
		// Progress 21 gives 21 / 200 + 0.005 = 0.11, which is the inverse of the dialog's
		// alpha-to-progress formula.
		dialog.alpha = seekBar.getProgress() / 200.0f + 0.005f;
		BrightnessUtil.applyBrightness((Activity) dialog.context,dialog.alpha,true);	
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		dialog.alpha = seekBar.getProgress() / 200.0f + 0.005f;
		BrightnessUtil.applyBrightness((Activity) dialog.context,dialog.alpha,true);	
		
		JDMtaUtils.onClick(dialog.context, "LightAdjust_LightAdjustSlide", NightModeDialog.class.getName(), dialog.alpha + "");
	}

}
