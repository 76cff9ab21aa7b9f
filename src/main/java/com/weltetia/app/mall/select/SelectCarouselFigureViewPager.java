/*
 * A ViewPager that keeps its own page-change listener installed and forwards each event to
 * whichever listener a caller registers. It applies carousel data through tasks posted on the
 * activity, and maps adapter positions to item indices. init must be called before setItems,
 * because setItems posts through the stored activity. While the pager is being touched, it stops
 * the parent from intercepting the gesture.
 */
package com.weltetia.app.mall.select;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class SelectCarouselFigureViewPager extends ViewPager implements View.OnTouchListener {
	private boolean firstAttach = true;
	private ViewGroup parentGroup;
	private MyActivity activity;
	private Runnable pendingUpdate;
	CarouselListener listener;
	CarouselAdapter adapter;
	/**
	 * Receives the forwarded events; it is set through the overridden setOnPageChangeListener and
	 * is null until then.
	 */
	OnPageChangeListener userPageListener;
	int itemCount;
	// 页面偏移量: -2dp
	int offset =  -DPIUtil.dip2px(2);
	public SelectCarouselFigureViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SelectCarouselFigureViewPager(Context context) {
		super(context);
	}

	public final void init(MyActivity activity, ViewGroup parent) {
		this.parentGroup = parent;
		this.activity = activity;
		setOnTouchListener(this);
		// Calls super because the override only stores the caller's listener; this call installs
		// the forwarder as the real listener.
		super.setOnPageChangeListener(internalPageListener);
	}

	public final void setItems(ArrayList items) {
		if (items != null && items.size() > 0) {
			itemCount = items.size();
			// A null or empty list leaves itemCount unchanged and posts nothing, but the pending
			// update task is still posted.
			activity.post(new DataSetUpdater(this, items));
		}
		if (pendingUpdate != null) {
			activity.post(pendingUpdate);
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Parent interception is blocked while a gesture is in progress and released on up or
		// cancel, so the parent does not take over the swipe.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (parentGroup != null) {
				parentGroup.requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			if (parentGroup != null) {
				parentGroup.requestDisallowInterceptTouchEvent(true);
			}
		}
		try {
			onTouchEvent(event);
		} catch (Throwable error) {
		}
		// Always consumes the event; any error thrown by onTouchEvent is swallowed.
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		// Only the first attach reaches ViewPager's own handling; later attaches skip it.
		if (firstAttach) {
			super.onAttachedToWindow();
		}
		firstAttach = false;
	}

	private OnPageChangeListener internalPageListener = new OnPageChangeListener() {
		public void onPageScrollStateChanged(int arg0) {
			if(userPageListener != null){
				userPageListener.onPageScrollStateChanged(arg0);
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
			if(userPageListener != null){
				userPageListener.onPageScrolled(arg0, arg1, arg2);
			}
		}

		public void onPageSelected(int arg0) {
			if(userPageListener != null){
				userPageListener.onPageSelected(arg0);
			}
		}
	};

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.userPageListener = listener;
	}

	public final int getItemCount() {
		return itemCount;
	}

	public final int getRealPosition(int position) {
		int count = 0;
		if (adapter != null) {
			count = adapter.getRealCount();
			if (count == 0) {
			} else {
				// Shifts by one before wrapping: with 3 real items, position 0 gives 2, position 1
				// gives 0 and position 4 gives 0. The method returns 0 when there is no adapter or
				// the adapter is empty.
				position = (position - 1) % count;
				if (position < 0) {
					position += count;
				}
				count = position;
			}
		}
		return count;
	}

	public final CarouselAdapter createAdapter(ArrayList items) {
		// Keeps the adapter so that getRealPosition can read its real count.
		return (adapter = new CarouselAdapter(this, items));
	}

	public final void setUpdateTask(Runnable runnable) {
		pendingUpdate = runnable;
	}

	public final void setListener(CarouselListener listener2) {
		this.listener = listener2;
	}
}
