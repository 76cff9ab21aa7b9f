/*
 * Holds one tracked event source for ScrollDepthTracker: its context, event id, parameter and
 * extra, plus a per-event count map that starts empty and is filled by the tracker.
 */
package com.weltetia.app.mall.home.floor.tracking;

import android.content.Context;

import java.util.HashMap;

public class TrackingRecord {	
	protected Context context;
	protected String event_id;
	protected Object extra;
	protected String event_param;
	protected HashMap<String,Integer>counts;
	
	public TrackingRecord(Context context,String event_id, String event_param,Object extra) {
		this.counts=new  HashMap<String, Integer>();
		this.context=context;
		this.event_id=event_id;
		this.event_param=event_param;
		this.extra=extra;
	}	
}
