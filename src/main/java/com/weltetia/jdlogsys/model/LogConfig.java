/*
 * Holds logging settings as public fields. The constructor defaults are no Wi-Fi restriction, no
 * console output, a 5*1024 = 5120 KB size cap, 10 days, INFO level, no compression and a
 * 60*60*1000 = 3,600,000 ms (one hour) upload interval.
 */
package com.weltetia.jdlogsys.model;

public class LogConfig {

    public static final String TAG = LogConfig.class.getSimpleName();
    
    public boolean wifiOnly;
    
    public boolean writeToConsole;
    
    public long maxLogSizeKb;
    
    public long maxLogDays;
    
	public long uploadIntervalMs;
    
    public int logLevel;
    
    public boolean compress;
    
    public LogConfig() {
    	this.wifiOnly = false;
    	this.writeToConsole = false;
    	this.maxLogSizeKb = 5*1024;
    	this.maxLogDays = 10;
    	this.logLevel = android.util.Log.INFO;
    	this.uploadIntervalMs = 60*60*1000;
    	this.compress = false;
    }

	public String toString() {
		return "" + this.wifiOnly
			+ " | " + this.writeToConsole 
			+ " | " + this.maxLogSizeKb 
			+ " | " + this.maxLogDays 
			+ " | " + this.logLevel 
			+ " | " + this.uploadIntervalMs 
			+ " | " + this.compress;
	}
    
}
