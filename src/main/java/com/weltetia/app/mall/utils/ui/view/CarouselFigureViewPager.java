/*
 * A ViewPager subclass that supports carousel mode, where the adapter holds one placeholder page
 * at each end around the real pages. getRealCount, getRealPosition and normalizeCarouselPosition
 * translate between adapter positions and real pages. It overrides the public listener setters to
 * store the listeners in fields, and setupCarousel registers its own touch handler and internal
 * page listener through super. While a finger is down it keeps the given parent ViewGroup from
 * intercepting touches, and it forwards the events to the stored touch listener.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

public class CarouselFigureViewPager extends ViewPager implements View.OnTouchListener {
	/**
	 * 是否是第一次attach到窗口
	 */
	private boolean mFirstLayout = true;
	/**
	 * When true, adapter position 0 and position count-1 are placeholders, and the real pages
	 * occupy positions 1 through count-2.
	 */
	protected boolean isCarousel = false;

	private OnPageChangeListener internalPageListener = new CarouselPageChangeListener(this);
	OnPageChangeListener pageChangeListener;

	private OnTouchListener userTouchListener;// 保存外部的OnTouchListener
	private ViewGroup parent;// 在setupCarousel时设置
	private boolean passThroughTouch = false;

	public void setPassThroughTouch(boolean passThroughTouch) {
		this.passThroughTouch = passThroughTouch;
	}

	public CarouselFigureViewPager(Context context) {
		super(context);

	}

	public CarouselFigureViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setupCarousel(ViewGroup parent, boolean carousel) {
		this.parent = parent;
		this.isCarousel = carousel;
		super.setOnTouchListener(this);
		super.setOnPageChangeListener(internalPageListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;
		// In pass-through mode only the pager's own touch handling runs, and the stored listener
		// is skipped.
		if (passThroughTouch) {// 外部的Touch
			result = onTouchEvent(event);// 监听自己内部的
			return result;
		} else {
			if (userTouchListener != null && event.getAction() != MotionEvent.ACTION_UP
					&& event.getAction() != MotionEvent.ACTION_CANCEL) {
				// UP and CANCEL are left out here because the switch below forwards them, so each
				// event reaches the listener once.
				userTouchListener.onTouch(v, event);// 此方法只用来截取外部的Touch操作
			}
			switch (event.getAction()) {
				case MotionEvent.ACTION_CANCEL:
					/**
					 * 恢复父级的ViewGroup触屏事件拦截
					 */
				case MotionEvent.ACTION_UP:
					if (parent != null) {
						//父级可以重新拦截事件
						parent.requestDisallowInterceptTouchEvent(false);
					}

					if(userTouchListener != null){
						// 此方法只用来截取外部的Touch操作
						userTouchListener.onTouch(v, event);
					}

					break;
				// 黑科技，父容器不准拦截
				default:
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
					break;
			}
			/**
			 * 捕获 onTouchEvent 抛出的异常，不予处理
			 */
			try {
					// This is called directly because a listener that returns true stops View from
					// calling onTouchEvent itself; any exception it throws is swallowed.
					onTouchEvent(event);
			} catch (Throwable t) {
				if (Log.E) {
					t.printStackTrace();
				}
			}
		}
		return result;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		if (isCarousel && adapter.getCount() > 1) {
			// Item 0 is the leading placeholder, so the pager starts on item 1, the first real
			// page.
			setCurrentItem(1, false);// 将位置定位到1上
		}
	}

	@Override
	protected void onAttachedToWindow() {
		if (mFirstLayout) {
			// Only the first attach runs ViewPager's own attach handling; later re-attaches skip
			// it.
			super.onAttachedToWindow();
		}
		mFirstLayout = false;
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		this.userTouchListener = l;

	}

	public int getRealPosition(int position) {
		if (getAdapter() == null) {
			return 0;
		} else {
			if(isCarousel){
				final int count = getRealCount();
				if(count == 0) return 0;
				// With 3 real pages: position 0 gives -1, which becomes 2 (the last real page);
				// position 4 gives 3 % 3 = 0.
				int realPosition = (position - 1) % count;
				if (realPosition < 0)
					realPosition += count;
				return realPosition;
			}
			return position;
		}
	}

	public int getRealCount() {
		if(getAdapter() == null){
			return 0;
		}
		if(isCarousel){
			// Two placeholders are subtracted only when the adapter holds more than 3 items;
			// smaller counts are returned unchanged.
			if(getAdapter().getCount() > 3){
				return getAdapter().getCount() - 2;
			}
		}

		return getAdapter().getCount();
	}

	final int normalizeCarouselPosition(int positionFromAdapter) {
		if (!isCarousel || getRealCount() <= 1) {
			return positionFromAdapter;
		} else {
			/**
			 * 首尾的占位页映射到对应的真实页
			 */
			if (positionFromAdapter == 0) {
				// With 3 real pages: placeholder 0 maps to adapter position 3 (the last real
				// page), and placeholder 4 maps to 1.
				return getRealCount();
			} else if (positionFromAdapter == getRealCount() + 1) {
				return 1;
			}
			return positionFromAdapter;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 按下时通知外部的OnTouchListener
				if(userTouchListener != null){
					// 此方法只用来截取外部的Touch操作
					userTouchListener.onTouch(null, ev);
				}

				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
