/*
 * Holds one timing sample. begin stores the start time and class name; run, posted to the UI
 * thread, sets duration to the current time minus the start and hands itself to a background
 * ReportTask for saving.
 */
package com.weltetia.app.mall.crash;

import java.util.Date;

import tasks.TaskRunner;

/**
 * 计时器，记录Activity的onCreate开始时间与耗时
 */
public class CallTimer implements Runnable {
    public long endTime = 0;
    public long startTime = 0;
    public long duration = 0;
    public Date startDate = null;
    public String className=null;
    
    
    public void begin(long start,String className) {
        this.startTime = start;
        this.className =className;
        this.startDate = new Date();
    }

	@Override
	public void run() {
		 endTime =  System.currentTimeMillis();
		 duration = endTime - startTime;
		 //存储类名、时长 
		 TaskRunner.call(new ReportTask(this), TaskRunner.BACKGROUND_EXECUTOR);
	}

	public String getClassName() {
		return className;
	}

	
}
