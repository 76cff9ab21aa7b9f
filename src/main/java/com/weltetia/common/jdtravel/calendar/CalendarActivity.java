/*
 * Hosts a shared calendar scroll view, fetched from CalendarManager under key 101, inside its own
 * layout and returns the tapped day as an activity result. An instance restored from saved state
 * finishes at once instead of rebuilding. Fresh creation registers the activity with the manager
 * and registers TimeChangeReceiver for time and date change broadcasts. Each focus change records
 * the anchor view's top and posts message 11 to CalendarHandler after 100 ms.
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
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.ui.TravelTitle;

import java.util.Calendar;

public class CalendarActivity extends MyActivity implements View.OnClickListener {
    private IntentFilter intentFilter = null;
	private LinearLayout container = null;
    private Handler handler = null;
    ScrollView scrollView;
    int scrollTop = 0;

	BroadcastReceiver timeChangeReceiver = new TimeChangeReceiver(this);

    public CalendarActivity() {
    	handler = new CalendarHandler(this);
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance closes instead of reattaching the shared calendar view.
		if(savedInstanceState!=null){
			finish();
		}else{
		    scrollView = (ScrollView) CalendarManager.getCalendarView(101);
	    	CalendarManager.getInstance().calendarActivity = this;
	    	
	    	// A View can have only one parent, so addView would throw if the shared scroll view
	    	// were still attached to a previous screen.
	    	if(scrollView!=null){
	    		ViewGroup parent = (ViewGroup) scrollView.getParent();
	    		if(parent!=null){
	    			parent.removeView(scrollView);
	    		}
	    	}
	    	
	    	setContentView(R.layout.jdtravel_hotel_calendar_main_common);
	        
	    	container = (LinearLayout) findViewById(R.id.layout_container);
	    	if(scrollView!=null)container.addView(scrollView);
	    	
	        ((TravelTitle) findViewById(R.id.jdtravel_calendar_common_title)).setTitleClickListener(new TitleClickListener(this));
	        intentFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
	        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
	        registerReceiver(timeChangeReceiver, intentFilter);
		}
	}
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	// The anchor's top is stored in scrollTop before message 11 is posted.
    	if(CalendarManager.getInstance().getAnchorView()!=null){
    		scrollTop = CalendarManager.getInstance().getAnchorView().getTop();
    	}
    	handler.sendEmptyMessageDelayed(11, 100);
    }
    
    @Override
	public void onClick(View v) {
    	// Only views tagged with a Long millisecond value count as days. Untagged views are
    	// ignored.
    	if(v.getTag()!=null){
    		Calendar pickDate = Calendar.getInstance();
        	pickDate.setTimeInMillis((Long)v.getTag());
            this.setResult(Activity.RESULT_OK, getIntent().putExtra("pickedDate",pickDate));
    		
    		// The date is also written to the manager's holder, if there is one, besides the
    		// result intent.
    		PickedDateHolder holder = CalendarManager.getInstance().getPickedDateHolder();
    		if(holder!=null)holder.pickedDate = pickDate;
    		
    		this.finish();
    	}
    	
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered only on the fresh-create path, and unregisterReceiver throws
		// for an unregistered receiver. The catch covers instances that finished from saved state.
		try{
			unregisterReceiver(timeChangeReceiver);
		}catch (Exception e) {
		}
	}
}
