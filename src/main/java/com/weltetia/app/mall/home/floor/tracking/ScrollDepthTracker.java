/*
 * Process-wide singleton for home-page analytics. It tracks the deepest floor reported as visible,
 * together with that floor's parameter and position. It sends this once as "depth_param_index" and
 * then resets. A separate map of TrackingRecords counts named events per key for a bulk send and a
 * separate clear.
 */
package com.weltetia.app.mall.home.floor.tracking;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScrollDepthTracker {
    private static ScrollDepthTracker instance;
    private ConcurrentHashMap<String, TrackingRecord> records = new ConcurrentHashMap<String, TrackingRecord>();
    /**
     * Depth 1 with an empty parameter is the initial state, which sendMaxDepth does not report.
     */
    private int maxDepth = 1;
    private String maxDepthParam = "";
    private int maxDepthIndex = 1;
    
    private ScrollDepthTracker() {
    	this.offsetX = 0;
    	this.offsetY = 0;
    }
    
    public static synchronized ScrollDepthTracker getInstance() {
        if (instance == null) {
            instance = new ScrollDepthTracker();
        }
        
        return instance;
    }
    
    public synchronized void reset() {
        maxDepth = 1;
        maxDepthParam = "";
        maxDepthIndex = 1;
    }

    /**
     * Uses the offsets last stored by setOffset.
     */
    public synchronized void reportDepth(View view, int depth, String param, int key) {
        reportDepthAt(view, offsetX, offsetY, depth, param, key);
    }

    public synchronized void reportDepthAt(View view, int offsetX, int offsetY, int depth, String param, int key) {
        // With both offsets zero, as after construction, nothing is recorded.
        if (offsetX == 0 && offsetY == 0) {
            return;
        }
        reportDepthWhen(FloorHelper.isViewVisible(view, offsetX, offsetY, false),
                offsetX, offsetY, depth, param, key);
    }

    public synchronized void reportDepthWhen(boolean visibility,
                                             int offsetX, int offsetY, int depth, String param, int key) {
        if (visibility) {
            updateMaxDepth(depth, param, key);
        }
    }

    /**
     * A deeper report replaces depth, parameter and index, while an equal depth keeps the
     * parameter and only raises the index. Example: from (3, "a", 2), a report of (3, "b", 5)
     * gives (3, "a", 5), and then (4, "c", 1) gives (4, "c", 1).
     */
    private synchronized void updateMaxDepth(int depth, String param, int key) {
        if (maxDepth < depth) {
            // 最大深度
            maxDepth = depth;
            maxDepthParam = param;
            maxDepthIndex = key;
        } else if (maxDepth == depth) {
            // 最大深度相同时，不同楼层显示的顺位
            if (maxDepthIndex < key) {
                maxDepthIndex = key;
            }
        }
    }

    public synchronized void sendMaxDepth() {
        // 仍是初始状态时不上报
        if ((maxDepthParam == null || maxDepthParam.isEmpty()) && maxDepth == 1) {
            return;
        }
        // Send failures are swallowed, and reset still runs afterwards, so that depth is not sent
        // again.
        try {
            Context context = JdSdk.getInstance().getApplication().getApplicationContext();
            if (context != null) {
                // For example, depth 4, param "c" and index 1 are sent as "4_c_1".
                StringBuffer sb = new StringBuffer().append(maxDepth)
                        .append("_").append(maxDepthParam)
                        .append("_").append(maxDepthIndex);
                JDMtaUtils.onClickWithPageId(context, "Home_ScrollDepth",
                        JDHomeFragment.class.getSimpleName(),
                        sb.toString(),
                        "Home_Main");
            }
        } catch (Exception e) {
            // 忽略上报异常
        }
        reset();
    }
    
    // 按 key 登记的事件计数
    public void registerRecord(String key,TrackingRecord record) {
    	// The first record registered under a key is kept, and later ones for that key are
    	// ignored.
    	TrackingRecord mRecord=records.get(key);
    	if (mRecord==null) {
    		records.put(key, record);
		}
    }
    
    public void countEvent(String key,String event) {
    	TrackingRecord record=records.get(key);
    	if (record!=null) {
			increment(record, event);
		}
    }
    
    /**
     * An event not seen before starts at 1; otherwise its count goes up by one.
     */
    private void increment(TrackingRecord record,String event) {
    	if (record.counts.get(event)!=null) {
    		int value=record.counts.get(event);
    		value++;
    		record.counts.put(event, value);
		}
    	else {
    		record.counts.put(event, 1);
		}
    }
          
    /**
     * Sends only records that have counts, each as a brace-wrapped string with its context, id and
     * extra. Counts stay until clearCounts runs, and the records stay registered.
     */
    public void sendCounts() {
    	for (Map.Entry<String, TrackingRecord> entry : records.entrySet()) {
    		TrackingRecord mRecord = entry.getValue();
    		if (mRecord.counts.size()!=0) {	
				JDMtaUtils.sendCommonData(mRecord.context, mRecord.event_id,mapToString(mRecord.counts), "", mRecord.extra, "", "", "", "Home_Main");
			}
	   	 }
    }
    
    public void clearCounts(){
    	for (Map.Entry<String, TrackingRecord> entry : records.entrySet()) {
    		TrackingRecord mRecord = entry.getValue();
    		if (mRecord.counts.size()!=0) {
    			mRecord.counts.clear();
    		}
	   	 }
    }
    
    /** java._util中的map转为String字符串 mapToString **/
    public static String mapToString(HashMap map) {
        java.util.Iterator it = map.entrySet().iterator();
        StringBuilder sb=new StringBuilder();
        String resultString = "";
        sb.append("{");
        while (it.hasNext()) {
        	java.util.Map.Entry entry = (java.util.Map.Entry) it.next(); 
        	sb.append(entry.getKey());
        	sb.append(":");
        	sb.append(entry.getValue());
        	sb.append(",");
        }
        resultString=sb.toString();
        resultString = resultString.substring(0, resultString.lastIndexOf(",")) + "}";
            
        return resultString;
    }
    
    private int offsetX = 0;
    private int offsetY = 0;
    public void setOffset(int offsetX, int offsetY) {
    	this.offsetX = offsetX;
    	this.offsetY = offsetY;
    }
    
    public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}
	
}
