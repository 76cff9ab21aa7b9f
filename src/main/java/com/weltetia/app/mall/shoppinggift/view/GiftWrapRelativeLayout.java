/*
 * A RelativeLayout whose optional TouchInterceptor can swallow touch events before they reach the
 * layout or its children.
 */
package com.weltetia.app.mall.shoppinggift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class GiftWrapRelativeLayout extends RelativeLayout{

	public GiftWrapRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GiftWrapRelativeLayout(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With no interceptor set, every event goes through. When it intercepts, onIntercepted
		// runs and false is returned; for a down event this means the rest of that gesture is not
		// delivered here.
		if(touchInterceptor != null && touchInterceptor.shouldIntercept()){
			touchInterceptor.onIntercepted();
			return false;
		}
		return super.dispatchTouchEvent(event);
	}
	
	public interface TouchInterceptor{
		boolean shouldIntercept();
		void onIntercepted();
	}

	TouchInterceptor touchInterceptor;
}
