/*
 * Main-looper handler that re-posts message 89 every second while the activity's countdownSeconds
 * is positive, then restores the resend button; other message codes are ignored.
 */
package com.weltetia.common.bing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import com.weltetia.app.mall.R;

/**
 * Message 89 counts the resend wait down a second at a time on the resend button.
 */
final class CountdownHandler extends Handler {

	private final JDXBValidateActivity activity;

	CountdownHandler(JDXBValidateActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 89) {
			return;
		}
		Button resend = (Button) activity.findViewById(R.id.resend_button);
		// The tag saves the button's original label on the first tick so the last tick can put it
		// back.
		if (resend.getTag() == null) {
			resend.setTag(resend.getText());
		}
		if (activity.countdownSeconds > 0) {
			resend.setEnabled(false);
			resend.setText(activity.countdownSeconds + "s");
			// For example, countdownSeconds 3 shows 3s, 2s, 1s over three ticks, and the fourth
			// tick re-enables the button.
			activity.countdownSeconds--;
			sendEmptyMessageDelayed(89, 1000);
		} else {
			resend.setEnabled(true);
			resend.setText((CharSequence) resend.getTag());
		}
	}
}
