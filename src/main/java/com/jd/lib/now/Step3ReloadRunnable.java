/*
 * Wraps Step3Activity.reload() as a Runnable so the reload can be posted or run later.
 */
package com.jd.lib.now;

final class Step3ReloadRunnable implements Runnable
{

	final Step3Activity activity;
	
	Step3ReloadRunnable(Step3Activity paramStep3Activity) {
		this.activity = paramStep3Activity;
	}

	@Override
	public void run()
	{
		activity.reload();
	}
}
