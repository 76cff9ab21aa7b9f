/*
 * Text view that shows a countdown as hours, minutes and seconds with the numbers in red. toHMS
 * splits a millisecond count into clamped fields, format pads each one to two digits, and
 * buildText joins them with unit characters and places spans at computed offsets. Attaching to a
 * window creates a handler and runs a tick at once. Detaching marks the view detached and removes
 * the pending tick.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class CustomDigitalClock extends TextView {
	
	private Calendar mCalendar;
	Handler mHandler;
	Runnable ticker;
	TickListener listener;
	
	boolean detached = false;
	boolean paused;
	
	private boolean enlargeFields = false;
	private String timeFormat = "k:mm";
	private final CharacterStyle hourSpan = new ForegroundColorSpan(Color.RED);
	private final CharacterStyle minuteSpan = new ForegroundColorSpan(Color.RED);
	private final CharacterStyle secondSpan = new ForegroundColorSpan(Color.RED);
	private String remainingPrefix;
	private String secondSuffix;
	
	int what;
	long endTime;
	
	/**
	 * Uses integer division; for example, 3,725,000 ms gives hour 1, minute 125,000 / 60,000 = 2
	 * and second 3725 - 3600 - 120 = 5. Negative fields are clamped to 0, so -5,000 ms yields {0,
	 * 0, 0}.
	 */
	public static long[] toHMS(long time){
    	
    	long hour = time / 1000 / 60 / 60;
    	long minute = (time - hour * 60 * 60 * 1000) / 1000 / 60;
    	long second = time / 1000 - hour * 60 * 60 - minute * 60;
    	
    	return new long[]{
    			hour < 0? 0 : hour, 
    			minute < 0? 0 : minute, 
    			second < 0? 0 : second};
    }
	
	public interface TickListener {
		boolean isFinished();
	}
	
	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		remainingPrefix = "还有";
		secondSuffix = "秒";
		
		if (mCalendar == null) {
			mCalendar = Calendar.getInstance();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		detached = false;

		super.onAttachedToWindow();

		// A new handler is made on every attach, bound to the attaching thread's looper, and the
		// tick runs once right away instead of after a delay.
		mHandler = new Handler();

		ticker = new ClockTickRunnable(this);

		ticker.run();
	}
	
    public SpannableStringBuilder buildText(long[] hms) {
    	String hour = format(hms[0]);
    	String minute = format(hms[1]);
    	String second = format(hms[2]);
    	
    	// Each + 1 in the offsets below skips a one-character unit label; with a two-character
    	// prefix and "01", "02", "05", hour spans 2 to 4, minute 5 to 7 and second 8 to 10.
    	String text = remainingPrefix + hour + "时" + minute + "分" + second + secondSuffix;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        if (enlargeFields) {
	        ssb.setSpan(new RelativeSizeSpan((float) 1.2), remainingPrefix.length(), 
	        		remainingPrefix.length() + hour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
	        ssb.setSpan(new RelativeSizeSpan((float) 1.2), remainingPrefix.length() + hour.length() + 1, 
	        		remainingPrefix.length() + hour.length() + 1 + minute.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
	        ssb.setSpan(new RelativeSizeSpan((float) 1.2), remainingPrefix.length() + hour.length() + 1 + minute.length() + 1, 
	        		remainingPrefix.length() + hour.length() + 1 + minute.length() + 1 + second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        // Set span for hour
        ssb.setSpan(hourSpan, remainingPrefix.length(), remainingPrefix.length() + hour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Set span for minute
        ssb.setSpan(minuteSpan, remainingPrefix.length() + hour.length() + 1, 
        		remainingPrefix.length() + hour.length() + 1 + minute.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Set span for second
        ssb.setSpan(secondSpan, remainingPrefix.length() + hour.length() + 1 + minute.length() + 1, 
        		remainingPrefix.length() + hour.length() + 1 + minute.length() + 1 + second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    
        return ssb;
    }
    
    /**
     * Pads only single-digit values, so 5 becomes "05" while 123 stays "123"; buildText uses the
     * real lengths, so a wider hour still lines up.
     */
    private static String format(long time) {
    	String t = time + "";
    	if(t.length() == 1) {
    		t = "0" + t;
    	}
    	return t;
    }

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		// Removing callbacks by the same runnable object drops any scheduled tick, so none runs
		// after the view leaves the window.
		mHandler.removeCallbacks(ticker);
	}
}
