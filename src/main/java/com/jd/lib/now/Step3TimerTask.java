/*
 * Runs on the Timer's thread: each tick bumps curTime, sends a message with what 2 through
 * activity.handler and then calls onTimerTick.
 */
package com.jd.lib.now;

import android.os.Message;

import java.util.TimerTask;

final class Step3TimerTask extends TimerTask {

	final Step3Activity activity;

	Step3TimerTask(Step3Activity activity) {
		this.activity = activity;
	}

    @Override
    public void run()
    {
    	activity.curTime++;
        System.out.println("dev curTime:  " + activity.curTime);
        Message message = new Message();
        message.what = 2;
        activity.handler.sendMessage(message);
        activity.onTimerTick();
    }
	
}
