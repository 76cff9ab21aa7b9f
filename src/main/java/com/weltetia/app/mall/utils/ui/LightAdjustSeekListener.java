/*
 * Keeps the dialog's brightness field and the activity window's brightness in step with a seek
 * bar. Every progress change is applied live, and when the user lets go the final value is applied
 * again and logged as a click event. The dialog's context must be an Activity, or the casts fail.
 */
package com.weltetia.app.mall.utils.ui;

import android.app.Activity;
import android.widget.SeekBar;

import com.weltetia.common.utils.BrightnessUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LightAdjustSeekListener implements SeekBar.OnSeekBarChangeListener {

	final LightAdjustDialog dialog;

	LightAdjustSeekListener(final LightAdjustDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Maps progress linearly at 1/200 per step above a 0.005 floor: progress 0 gives 0.005 and
		// progress 100 gives 0.505. The 200F keeps the division in floating point.
		dialog.brightness = 0.005F + seekBar.getProgress() / 200F;
		BrightnessUtil.applyBrightness((Activity) dialog.context, dialog.brightness, true);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		dialog.brightness = 0.005F + seekBar.getProgress() / 200F;
		BrightnessUtil.applyBrightness((Activity) dialog.context, dialog.brightness, true);
		
		JDMtaUtils.onClick(dialog.context, "LightAdjust_LightAdjustSlide", LightAdjustDialog.class.getName(), dialog.brightness + "");
	}

}
