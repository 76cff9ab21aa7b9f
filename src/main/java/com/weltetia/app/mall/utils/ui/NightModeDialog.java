/*
 * Builds the night-mode dialog and wires its confirm button, cancel button and slider to listeners
 * that read and write this dialog's context and alpha fields. On creation the slider starts from
 * the stored alpha, or 21 when none is stored. The back key acts on the stored switch: it resets
 * brightness when the switch is on and applies -1f when it is off, then dismisses.
 */
package com.weltetia.app.mall.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.SeekBar;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.BrightnessUtil;

/**
 * Slider dialog for the night-mode alpha. The confirm button stores it, while cancel and back go
 * through BrightnessUtil.
 */
public class NightModeDialog extends Dialog
{
	Button okButton;
	Button cancelButton;
	SeekBar seekBar;
	Float alpha = 0f;
	Context context;
	
	public NightModeDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.night_mode_dialog);
		okButton = (Button)findViewById(R.id.dialog_button_ok);
		cancelButton = (Button)findViewById(R.id.dialog_button_cancel);
		okButton.setOnClickListener(new NightModeConfirmListener(this));
		cancelButton.setOnClickListener(new NightModeCancelListener(this));
		seekBar = (SeekBar)findViewById(R.id.seekbar);
		// The seek listener is attached before the progress is set, so the setProgress calls below
		// reach it whenever they change the progress.
		seekBar.setOnSeekBarChangeListener(new NightModeSeekListener(this));
		// The default -1 means nothing is stored. A stored 0.11 gives (0.11 - 0.005) * 200 = 21.
		float a = CommonUtil.getJdSharedPreferences().getFloat("nightModeAlpha", -1f);
		if(a >= 0){
			int seek;
			// Caps the position at 100, so a stored 1.0 gives round(199) = 199, which becomes 100.
			if((seek =Math.round((a - 0.005f) * 200)) > 100)
				seek = 100;
			seekBar.setProgress(seek);
		}else
			seekBar.setProgress(21);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(CommonUtil.getJdSharedPreferences().getBoolean("nightModeSwitch", false))	//如果已打开护眼模式
			{
				BrightnessUtil.resetBrightness((Activity) context);
				this.dismiss();
			}else	//如果护眼模式没有打开
			{	
				BrightnessUtil.applyBrightness((Activity) context,-1f,true);
				this.dismiss();
			}
		}
		// After dismissing, the key still goes on to the base Dialog handler.
		return super.onKeyDown(keyCode, event);
	}
}
