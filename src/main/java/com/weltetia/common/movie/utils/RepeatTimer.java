/*
 * Runs a TickListener repeatedly on a java.util.Timer thread: start schedules one TickTask at
 * intervalMillis, and that task looks the listener up on every tick instead of capturing it, so
 * setListener can swap or clear it after start.
 */
package com.weltetia.common.movie.utils;

import java.util.Timer;
import java.util.TimerTask;

public final class RepeatTimer {
	TickListener listener;
	TimerTask tickTask;
	int intervalMillis = 0;
	Timer timer;
	public RepeatTimer(int intervalSeconds){
      this.intervalMillis=5000;
	}
	public final void start(){
		if(this.tickTask==null){
			this.tickTask = new TickTask(this);
			if(this.timer==null){
				this.timer = new Timer();
				this.timer.schedule(this.tickTask, this.intervalMillis, this.intervalMillis);
			}
		}
	}
	/**
	 * Cancels and nulls both the timer and the task, so a later start builds and schedules fresh
	 * ones.
	 */
	public final void stop(){
		if(this.timer!=null){
			this.timer.cancel();
			this.timer = null;
		}
		if(this.tickTask!=null){
			this.tickTask.cancel();
			this.tickTask = null;
		}
	}
	public final void setListener(TickListener listener){
		this.listener = listener;
	}
	public interface TickListener{
		public void run();
	}
}
