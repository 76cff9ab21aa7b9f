/*
 * TimerTask that calls the owning RepeatTimer's listener on each run, doing nothing while none is
 * set.
 */
package com.weltetia.common.movie.utils;

import java.util.TimerTask;

final class TickTask extends TimerTask{

	final RepeatTimer owner;
	
	TickTask(RepeatTimer owner){
		this.owner = owner;
	}
	@Override
	public final void run() {
		if(this.owner.listener!=null){
			this.owner.listener.run();
		}
	}
}
