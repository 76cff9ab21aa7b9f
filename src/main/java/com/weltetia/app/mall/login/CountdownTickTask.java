/*
 * Shows one countdown tick on the resend button by disabling it, greying its text and showing the
 * resend label with countdownSeconds in parentheses.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.R;

 class CountdownTickTask implements Runnable {

   final CountdownTask countdownTask;

	CountdownTickTask(CountdownTask countdownTask){this.countdownTask = countdownTask;}

	public void run()
	{
		countdownTask.activity.getCodeButton.setEnabled(false);
		countdownTask.activity.getCodeButton.setTextColor( countdownTask.activity.getResources().getColor(R.color.c_A2A2A2));
		// countdownSeconds is read when this runnable runs, not when it was posted.
		countdownTask.activity.getCodeButton.setText(
				String.valueOf("重新发送("+countdownTask.activity.countdownSeconds+")"));
	}
}
