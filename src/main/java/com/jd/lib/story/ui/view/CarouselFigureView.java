/*
 * Hosts a CarouselPager and advances it one page every 5 seconds, wrapping to the first page after
 * the last. Each page selection or data update posts a delayed message tagged with a fresh
 * timestamp stored in the static token. MyHandler acts only if the tag still equals the token, so
 * older pending messages do nothing. init must run before updateData, which does nothing without a
 * pager. Closing is signalled by an intent broadcast, and listenToCarouselCloseEvent can register
 * one receiver for it.
 */
package com.jd.lib.story.ui.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weltetia.corelib.utils.Log;

import java.lang.ref.WeakReference;

/**
 * 自动轮播的轮播图视图
 * 
 */
public class CarouselFigureView extends RelativeLayout implements
		ViewPager.OnPageChangeListener {
	static final String TAG = CarouselFigureView.class.getSimpleName();
	private CarouselPager pager;// 轮播viewpager
	private final int VIEW_CHANGE_INTERVAL = 5000;
	/**
	 * Shared by all instances: a newer schedule from any carousel makes the earlier pending
	 * messages stale.
	 */
	static long token = -1;
	private MyHandler handler;
	private static final String ACTION_CLOSE_CAROUSEL = "ACTION_CLOSE_CAROUSEL";
	private BroadcastReceiver mReceiver;

	public CarouselFigureView(Context context) {
		super(context);
	}

	public CarouselFigureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 确保轮播图
	 * @param activity 活动
	 * @param height 高度
	 */
	private void ensurePager(Context activity, int height) {
		// The pager is built only once, so later init calls keep the first height.
		if (pager == null) {
			pager = new CarouselPager(activity);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, height);
			layoutParams.setMargins(0, 0, 0, 0);
			pager.setPadding(0, 0, 0, 0);
			pager.setLayoutParams(layoutParams);
			pager.setOnPageChangeListener(this);

			addView(pager);
		}
	}
	
	/**
	 * 初始化
	 * @param activity 活动
	 * @param parent 父组
	 * @param height 高
	 */
	public void init(Activity activity, ViewGroup parent, int height) {
		ensurePager(activity, height);
		pager.init(activity, parent);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		autoChangeViewPagerPosition();
	}

	/**
	 * 自动轮播轮播子项 沿环形轮播
	 */
	private synchronized void autoChangeViewPagerPosition() {
		if (pager != null) {
			if (handler == null) {
				handler = new MyHandler(pager);
			}
			// Example: two quick schedules at 1000 and 1200. The message tagged 1000 fires but no
			// longer matches the token, so only the one tagged 1200 turns the page.
			token = System.currentTimeMillis();

			Message message = Message.obtain();
			// what carries the page index at scheduling time, which removeHandlerMessage uses to
			// find the message again.
			message.what = pager.getCurrentItem();
			message.obj = token;
			handler.sendMessageDelayed(message, VIEW_CHANGE_INTERVAL);
		}
	}

	/**
	 * 移除sendmessage
	 */
	public synchronized void removeHandlerMessage() {

		if (pager != null && handler != null) {
			// Removes only the messages whose what equals the page now showing.
			handler.removeMessages(pager.getCurrentItem());
		}
	}

	/**
	 * 开启sendmessage
	 */
	public synchronized void startHandlerMessage() {
		autoChangeViewPagerPosition();

	}

	/**
	 * 更新数据
	 * @param listener 监听数据的listener
	 * @param size 轮播总数
	 * @param carouselHeight 轮播图高度
	 */
	public void updateData(CarouselPagerAdapter.CarouseItemListener listener, int size, int carouselHeight) {
		if (pager != null) {
			pager.updateData(listener, size, carouselHeight);
			// The indicator refresh and the rescheduling run after the adapter is replaced, so
			// both see the new count.
			onViewFlushed(size, pager.getCurrentItem());
			autoChangeViewPagerPosition();
		}
	}

	public static CarouselFigureView build(Activity activity, ListView parent,
			int horizontalPadding, int height, int bottomPadding,
			int verticalPadding) {
		CarouselControl carouselControl = new CarouselControl(
				activity.getBaseContext());
		carouselControl.init(activity, parent, horizontalPadding, height,
				bottomPadding, verticalPadding);
		return carouselControl;
	}

	protected void onViewFlushed(int size, int currentItem) {
	}

	/**
	 * 发送广播主动关闭轮播view事件
	 */
	protected void onCarouselClose() {
		Intent intent = new Intent(ACTION_CLOSE_CAROUSEL);
		getContext().sendBroadcast(intent);
	}

	/**
	 * 监听轮播关闭事件
	 * @param receiver 监听轮播关闭事件的广播接收者
	 */
	public void listenToCarouselCloseEvent(BroadcastReceiver receiver) {
		// Only the first receiver is registered; later calls are ignored until it is unregistered.
		if (receiver != null && mReceiver == null) {
			mReceiver = receiver;
			getContext().registerReceiver(receiver,
					new IntentFilter(ACTION_CLOSE_CAROUSEL));
		}
	}

	/**
	 * 停止接收轮播关闭事件
	 * @param receiver 接收器
	 */
	public void stopReceiveCarouselCloseEvent(BroadcastReceiver receiver) {
		// Must be the same receiver instance that was registered; any other receiver is ignored.
		if (receiver != null && mReceiver != null && mReceiver == receiver) {
			mReceiver = null;
			getContext().unregisterReceiver(receiver);
		}

	}

	static class MyHandler extends Handler {
		/**
		 * The weak reference lets the pager be collected while delayed messages are still queued.
		 */
		WeakReference<CarouselPager> mPagers;

		public MyHandler(CarouselPager pager) {
			mPagers = new WeakReference<CarouselPager>(pager);
		}

		@Override
		public void handleMessage(Message message) {
			CarouselPager pagers = mPagers.get();
			if (pagers == null) {
				return;
			}

			// With at most one child page there is nothing to rotate.
			if (pagers.getChildCount() <= 1) {
				return;
			} else {
				long lastToken;
				try {
					// A missing or non-Long obj is caught here and the message is skipped.
					lastToken = (Long) message.obj;
				} catch (Exception e) {
					return;
				}
				long curToken = CarouselFigureView.token;
				// 只处理最近一次发出的轮播消息
				if (curToken - lastToken == 0) {
					// Example: count 4 and a message for page 3 go to (3+1)%4 = 0.
					int currentItem = (message.what + 1) % pagers.getCount();
					pagers.setCurrentItem(currentItem);

					Log.i(CarouselFigureView.TAG,
							"MyHandler -> handlerMessage() -> currentItem: "
									+ message.what);

				}
			}
		}
	}
}
