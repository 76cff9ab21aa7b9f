/*
 * A ViewPager that keeps its own page count and builds a new adapter on each data update. init
 * stores the host activity and an outer view group, and installs the pager as its own touch
 * listener.
 */
package com.jd.lib.story.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CarouselPager extends ViewPager implements View.OnTouchListener {
	private static final String TAG = "CarouselFigureViewPager";
	private Activity activity;
	private ViewGroup parent;
	private int size;
	private CarouselPagerAdapter adapter;

	public CarouselPager(Context context) {
		super(context);
	}

	public CarouselPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Activity activity, ViewGroup parent) {
		this.parent = parent;
		this.activity = activity;
		this.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// While a finger is down or moving, the outer group is told not to intercept, so a
		// scrolling list does not take horizontal swipes; up or cancel hands interception back.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		this.onTouchEvent(event);
		// Events are passed to onTouchEvent by hand and always reported as consumed.
		return true;
	}

	protected void setCount(int size) {
		this.size = size;
	}

	public int getCount() {
		return size;
	}

	public void updateData(CarouselPagerAdapter.CarouseItemListener carouselItemListener,
			int count, int height) {
		setCount(count);
		// Requires init first, so that the adapter receives the stored activity.
		adapter = new CarouselPagerAdapter(activity, carouselItemListener,
				count, 0);
		setAdapter(adapter);
	}

}
