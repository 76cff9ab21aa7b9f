/*
 * Countdown for a dialog button: while it ticks, the button stays disabled and shows the seconds
 * left. When it finishes, the base text returns and the dialog's countdown flags are set to
 * finished.
 */
package com.weltetia.common.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

final class ButtonCountdownTimer extends CountDownTimer {

	final JDDialog dialog;
	final TextView textView;
	final String baseText;

	ButtonCountdownTimer(JDDialog dialog, long millisInFuture, long countDownInterval, TextView textView, String baseText) {
		// Ticks are fixed at one every 1000 ms.
		super(millisInFuture, 1000);
		this.dialog = dialog;
		this.textView = textView;
		this.baseText = baseText;
	}

	public final void onTick(long l)
	{
		textView.setEnabled(false);
		// Integer division truncates, so 5999 ms left shows "(5s)".
		textView.setText(baseText + "(" + l / 1000 + "s)");
	}

	public final void onFinish()
	{
		// With an edit text present, the button is re-enabled only if the field holds text; with
		// no edit text, it is always re-enabled.
		if (dialog.editText != null) {
			if (dialog.editText.getText().length() == 0) {
				textView.setEnabled(false);// 输入框内容为空时，按钮置灰
			} else {
				textView.setEnabled(true);
			}
		} else {
			textView.setEnabled(true);
		}
		textView.setText(baseText);
		// These flags tell the dialog that no countdown is running any more.
		dialog.isStartTimeCount = false;
		dialog.isFinishTimeCount = true;
	}
}
