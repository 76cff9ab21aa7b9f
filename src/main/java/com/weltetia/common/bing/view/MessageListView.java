/*
 * Extends ListView to keep the most recently constructed instance in a static field. It also lets
 * an external touch listener claim gestures before the list makes its own decision to intercept.
 */
package com.weltetia.common.bing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 消息列表Listview封装
 */
public class MessageListView extends ListView {
	/**
	 * getInstance returns the last constructed list. It returns null before any construction or
	 * after clearInstance.
	 */
	private static MessageListView instance = null;
    private View.OnTouchListener touchListener;
    
	public MessageListView(Context context) {
		super(context);
		instance = this;
	}

	public MessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		instance = this;
	}

	public MessageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		instance = this;
	}

	public static MessageListView getInstance() {
		return instance;
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    
    public final void setTouchListener(View.OnTouchListener l) {
    	touchListener = l;
    	
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// If the listener returns true, the gesture is taken from the rows. If it returns false,
    	// ListView's own interception, such as for scrolling, decides.
    	if(this.touchListener != null && this.touchListener.onTouch(this, ev)) {
    		return true;
    	}
        return super.onInterceptTouchEvent(ev);
    }
    
    public static void clearInstance() {
        instance = null;
    }

}
