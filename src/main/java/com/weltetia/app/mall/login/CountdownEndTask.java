/*
 * Runs once the countdown reaches zero and hands a ResetResendButtonTask to the activity's post
 * method.
 */
package com.weltetia.app.mall.login;

import com.weltetia.corelib.utils.Log;

 class CountdownEndTask implements Runnable {

	 final CountdownTask countdownTask;
	 CountdownEndTask(CountdownTask countdownTask){this.countdownTask = countdownTask;}

	 public void run()
	{
		if (Log.D)
			Log.d("Temp", "timeTextView GONE -->> ");
		countdownTask.activity.post(new ResetResendButtonTask(this));
	}
}
