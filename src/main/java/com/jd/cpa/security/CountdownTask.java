package com.jd.cpa.security;

import java.util.Timer;
import java.util.TimerTask;

// Counts down on each run; at zero stops the task and timer and finishes
final class CountdownTask extends TimerTask {

	@Override
	public final void run() {
		if(DeviceInfo.countdown == 0){
			TimerTask task = DeviceInfo.countdownTask;
			if(task != null){
				task.cancel();
				DeviceInfo.countdownTask = null;
			}
			Timer timer = DeviceInfo.countdownTimer;
			if(timer != null){
				timer.cancel();
				timer.purge();
				DeviceInfo.countdownTimer = null;
			}
			DeviceInfo.onCountdownFinished();
		}else{
			DeviceInfo.countdown--;
		}
	}
}
