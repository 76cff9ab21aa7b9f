/*
 * Posted by Step3ConnectListener to run after the wave length plus 40 s, it bumps the activity's
 * curTime by one and sends a message with what 2 through activity.handler.
 */
package com.jd.lib.now;

import android.os.Message;

final class Step3TickRunnable implements Runnable {

	final Step3ConnectListener parent;

	Step3TickRunnable(Step3ConnectListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.curTime++;
        System.out.println("dev curTime:  " + parent.activity.curTime);
        Message message = new Message();
        message.what = 2;
        parent.activity.handler.sendMessage(message);
	}

}
