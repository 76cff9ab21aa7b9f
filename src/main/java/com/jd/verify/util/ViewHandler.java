/*
 * A Handler that holds a View. Each getHandler call builds a new instance and replaces the static
 * handler field with it, and messages get only the base Handler's handling.
 */
package com.jd.verify.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ViewHandler extends Handler {
	
	static ViewHandler handler;
	
	View mView;
	
	public static ViewHandler getHandler(View view){
		
		handler = new ViewHandler(view);
		
		return handler;
	}

	ViewHandler(View view) {
		mView = view;
	}
	
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
