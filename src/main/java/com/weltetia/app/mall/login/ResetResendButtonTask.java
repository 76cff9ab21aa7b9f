/*
 * Restores the resend button to enabled, white text and its default label, then cancels and clears
 * the activity's countdown task and timer so no more ticks arrive.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.R;

class ResetResendButtonTask implements Runnable {

   final CountdownEndTask endTask;
	ResetResendButtonTask(CountdownEndTask endTask){this.endTask = endTask;}

	public void run()
	{
		endTask.countdownTask.activity.getCodeButton.setEnabled(true);
		endTask.countdownTask.activity.getCodeButton.setTextColor(endTask.countdownTask.activity.getResources().getColor(R.color.c_FFFFFF));
		endTask.countdownTask.activity.getCodeButton.setText("获取验证码");
		// Both fields are null-checked and set to null afterwards, so a second run leaves them
		// alone.
		if (endTask.countdownTask.activity.countdownTask != null) {
			endTask.countdownTask.activity.countdownTask.cancel();
			endTask.countdownTask.activity.countdownTask = null;
		}
		if (endTask.countdownTask.activity.timer != null) {
			endTask.countdownTask.activity.timer.cancel();
			// purge removes the cancelled tasks from the timer's queue.
			endTask.countdownTask.activity.timer.purge();
			endTask.countdownTask.activity.timer = null;
		}
	}
}
