/*
 * Timer task for the resend countdown: each run posts either a tick showing the remaining seconds
 * or, at zero, the end task.
 */
package com.weltetia.app.mall.login;

import java.util.TimerTask;

 class CountdownTask extends TimerTask{
	 final InputMessageCodeActivity activity;
	 CountdownTask( InputMessageCodeActivity activity)
	{
		this.activity = activity;
	}

	 public void run()
	{
		// Example: from 3, runs show 2, 1 and 0, and the fourth run ends the countdown.
		if (activity.countdownSeconds == 0)//count down end
		{
			activity.post(new CountdownEndTask(this));
		}
		else
		{
			activity.countdownSeconds -= 1;
			activity.post(new CountdownTickTask(this));
		}
	}
}
