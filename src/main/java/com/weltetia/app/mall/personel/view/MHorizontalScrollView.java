/*
 * HorizontalScrollView that reports each change of scroll position to an optional listener,
 * passing itself along with the new and old offsets.
 */
package com.weltetia.app.mall.personel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MHorizontalScrollView extends HorizontalScrollView{

	public interface OnScrollListener{
		/**
		 * 在位置移动时触发
		 */
		void onScrolled(MHorizontalScrollView scrollView, int l, int t, int oldl, int oldt);
	}
	
	/**
	 * Null means no listener; onScrollChanged checks for null before calling it.
	 */
	private OnScrollListener scrollListener = null;
	public MHorizontalScrollView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	public MHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass handler runs first, and only then does the listener get the new offsets
		// (l, t) and the previous ones (oldl, oldt).
		super.onScrollChanged(l, t, oldl, oldt);
		//若存在监听器，则触发监听函数
		if(scrollListener != null){
			scrollListener.onScrolled(this, l, t, oldl, oldt);
		}
	}

}
