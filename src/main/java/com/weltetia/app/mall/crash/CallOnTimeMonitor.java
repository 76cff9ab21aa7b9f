/*
 * Process-wide singleton that is registered as the debug-time listener and times each Activity's
 * onCreate. Before the call it starts a fresh CallTimer. After the call it posts that timer to the
 * window's decor view, where the timer's run records the elapsed time.
 */
package com.weltetia.app.mall.crash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.aura.wrapper.listener.AuraDebugTimeListener;

/**
 * 用于监控每一个Activity的onCreate方法的运行时长
 */
public class CallOnTimeMonitor implements AuraDebugTimeListener{

    private static volatile CallOnTimeMonitor instance = null;
    
    /**
     * One timer is shared across all activities, and each before-call replaces it, so only the
     * latest creation is tracked.
     */
    private CallTimer timer = null;

    private CallOnTimeMonitor(){
    	
    }
    
    public static synchronized CallOnTimeMonitor getInstance(){
		if(instance == null){
			instance = new CallOnTimeMonitor();
		}
		return instance;
	}
    

	@Override
	public void beforeCallActivityOnCreate(Activity act) {
		
		
		timer =new CallTimer();
		long startTime =  System.currentTimeMillis();
		timer.begin(startTime,act.getComponentName().getClassName());
	}
	
	@Override
	public void afterCallActivityOnCreate(Activity act) {
		
		
		String className = timer.getClassName();
		
		// Posts only when the timer was started for this same activity class.
		if(!TextUtils.isEmpty(className) && className.equals(act.getComponentName().getClassName())){
			View decorView = act.getWindow().getDecorView();
			decorView.post(timer);
		}
	}

    
}
