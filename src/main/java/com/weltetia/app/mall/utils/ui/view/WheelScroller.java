package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Scrolling class
 */
public class WheelScroller {

	/** Scrolling listener interface */
	public interface ScrollListener {
		/** Scrolling callback called when scrolling is performed */
		void onScrollBy(int distance);

		/** Starting callback */
		void onScrollStart();

		/** Ending callback */
		void onScrollEnd();

		/** Finished callback */
		void onFinished();
	}

	/**
	 * Scroller Y runs from 0. scrollOffset keeps the last Y read, so ScrollHandler can emit
	 * deltas.
	 */
	Scroller scroller;

	int scrollOffset;

	private GestureDetector gestureDetector;

	private boolean isScrolling;

	private float lastTouchY;

	/**
	 * Message 0 drives a scroll or fling; message 1 drives the settle scroll started after
	 * finishScroll.
	 */
	Handler handler = new ScrollHandler(this);

	private Context context;

	ScrollListener listener;

	private GestureDetector.SimpleOnGestureListener gestureListener = new FlingGestureListener(this);

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param listener
	 *            the scrolling listener
	 */
	public WheelScroller(Context context, ScrollListener listener) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		this.scroller = new Scroller(context);
		this.listener = listener;
		this.context = context;
	}

	/**
	 * Scroll the wheel
	 * 
	 * @param distance
	 *            the scrolling distance
	 * @param time
	 *            the scrolling duration
	 */
	public void startScroll(int distance, int time) {
		// Stops any running animation and resets scrollOffset. Otherwise the first delta would be
		// taken against the old Y.
		scroller.forceFinished(true);
		scrollOffset = 0;
		// A time of 0 means the 400 ms default.
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
		scheduleMessage(0);
		notifyScrollStart();
	}

	/**
	 * Stops scrolling
	 */
	public void stopScroll() {
		scroller.forceFinished(true);
	}

	/**
	 * Handles touch events
	 * 
	 * @param event
	 * @return always true
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			cancelMessages();
			break;

		case MotionEvent.ACTION_MOVE:
			// perform scrolling
			int distance = (int) (event.getY() - lastTouchY);
			if (distance != 0) {
				notifyScrollStart();
				listener.onScrollBy(distance);
				lastTouchY = event.getY();
			}
			break;
		default:
			break;
		}

		// An ACTION_UP not consumed as a fling ends the scroll here. A fling ends later through
		// message 0.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			finishScroll();
		}
		return true;
	}

	/**
	 * 发送一个滚动消息
	 * 
	 * @param msg
	 */
	final void scheduleMessage(int msg) {
		// Keeps at most one scroll message pending.
		cancelMessages();
		handler.sendEmptyMessage(msg);
	}

	/**
	 * 取消所有的滚动消息
	 */
	private void cancelMessages() {
		handler.removeMessages(0);
		handler.removeMessages(1);
	}

	/**
	 * 结束所有滚动
	 */
	final void finishScroll() {
		listener.onScrollEnd();
		scheduleMessage(1);
	}

	/**
	 * 通知starting事件 只会发送一次
	 */
	private void notifyScrollStart() {
		// Together with notifyScrollFinished, this makes start and finished fire once each per
		// scroll.
		if (!isScrolling) {
			isScrolling = true;
			listener.onScrollStart();
		}
	}

	/**
	 * 通知finished事件 只会发送一次
	 */
	void notifyScrollFinished() {
		if (isScrolling) {
			listener.onFinished();
			isScrolling = false;
		}
	}

}
