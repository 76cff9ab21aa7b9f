/*
 * Shows the shared calendar scroll view, stored under key 100 in CalendarManager, with a pick-date
 * title, and returns a tapped day as a Calendar result extra. An instance re-created from saved
 * state finishes immediately. A fresh one registers itself with the manager and listens for time
 * and date changes through HistoryTimeChangeReceiver. Each focus change posts message 11 to
 * HistoryHandler after 100 ms.
 */
package com.weltetia.common.jdtravel.calendar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.ui.TravelTitle;

import java.util.Calendar;

public class HistoryCalendarActivity extends Activity implements View.OnClickListener {
	private LinearLayout container = null;
	private LinearLayout contentLayout;
	private IntentFilter intentFilter = null;
	private Handler handler = null;
	ScrollView scrollView;
	int scrollTop = 0;
	
	BroadcastReceiver timeChangeReceiver = new HistoryTimeChangeReceiver(this);
	public HistoryCalendarActivity(){
		handler = new HistoryHandler(this);
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Re-created instances close rather than attaching the shared view a second time.
		if(savedInstanceState!=null){
			finish();
		}else{
			scrollView = (ScrollView) CalendarManager.getCalendarView(100);
			CalendarManager.getInstance().historyCalendarActivity = this;
			
			// Detaches the shared view from its previous parent so it can be added below. Any
			// exception during the detach is ignored.
			try{
				ViewGroup parent = (ViewGroup) scrollView.getParent();
				parent.removeView(scrollView);
			}catch(Exception e){}
	    	
	    	setContentView(R.layout.jdtravel_hotel_calendar_main_common);
	    	
	        TravelTitle title = (TravelTitle) findViewById(R.id.jdtravel_calendar_common_title);
	        title.setTitleText(getString(R.string.jdtravel_hotel_order_pick));
	        title.setOnTitleClickListener(new HistoryTitleClickListener(this));
	        
	    	container = (LinearLayout) findViewById(R.id.layout_container);
	    	container.addView(scrollView);
	    	
	        intentFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
	        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
	        registerReceiver(timeChangeReceiver, intentFilter);
		}
	}
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	if(contentLayout!=null){
    		scrollTop = contentLayout.getTop();
    	}
    	// Message 11 reaches HistoryHandler 100 ms after every focus change, gained or lost.
    	handler.sendEmptyMessageDelayed(11, 100);
    }
    
    @Override
	public void onClick(View v) {
    	// Only cells whose tag holds a Long millisecond value produce a result.
    	if(v.getTag()!=null){
    		Calendar pickDate = Calendar.getInstance();
        	pickDate.setTimeInMillis((Long)v.getTag());
            this.setResult(Activity.RESULT_OK, getIntent().putExtra("pickedDate",pickDate));
    		
    		this.finish();
    	}
    	
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver exists only when onCreate took the fresh path, so an unregistered-receiver
		// exception is swallowed.
		try{
			unregisterReceiver(timeChangeReceiver);
		}catch (Exception e) {
		}
		
	}
}
