/*
 * Shows a swipeable carousel with a row of dot indicators over its bottom centre, and times the
 * automatic page switches. initPager must run first: it builds the SelectCarouselFigureViewPager
 * child and the indicator row, and registers this view as the pager's page listener. setItems
 * hands data to the pager, and updateIndicators rebuilds one dot per item. Each page selection
 * moves the highlight to a new dot and queues a delayed message to the handler. pause and resume
 * change the paused flag and the timing fields; both the handler and the pager's update task are
 * given this view.
 */
package com.weltetia.app.mall.select;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ViewInflater;

import java.util.ArrayList;

public class SelectCarouselFigureView extends FrameLayout implements OnPageChangeListener {
	SelectCarouselFigureViewPager pager;
	private LinearLayout indicatorLayout;
	/**
	 * Index of the dot currently highlighted; onPageSelected reads it to set that dot back to the
	 * normal image.
	 */
	private int currentIndex;
	 private int spacing = DPIUtil.dip2px(1);
	 private int margin = spacing;

	 /**
	  * Time in milliseconds of the last scheduling or pause, and -1 until either happens.
	  */
	 long lastSwitchTime = -1;

	 /**
	  * Delay in milliseconds before the next switch after a page is selected; resume uses the
	  * shorter resumeDelay instead.
	  */
	 private final int autoScrollDelay = 4000;

	 private final int resumeDelay = 1000;
	 
	 /**
	  * Built with a reference to this view; scheduleNext is the only code here that sends to it.
	  */
	 private Handler handler = new CarouselHandler(this);

	 boolean paused;
	 
	public SelectCarouselFigureView(Context context) {
		super(context);
	}

	public SelectCarouselFigureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void initPager(MyActivity activity, ViewGroup parentGroup, int height) {
		// Repeated calls reuse the existing pager, but pager.init below still runs on every call.
		if (pager == null) {
			pager = new SelectCarouselFigureViewPager(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					height);
			params.setMargins(0, 0, 0, 0);
			pager.setPadding(0, 0, 0, 0);
			pager.setLayoutParams(params);
			pager.setOnPageChangeListener(this);
			pager.setUpdateTask(new CarouselRunnable(this));
			addView(pager);
		}

		// The row is only configured here; updateIndicators attaches it to this view once there
		// are at least two items.
		if (indicatorLayout == null) {
			indicatorLayout = new LinearLayout(getContext());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, DPIUtil.dip2px(6));
			params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			indicatorLayout.setPadding(0, 0, 0, 0);
			indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
			indicatorLayout.setLayoutParams(params);
		}
		pager.init(activity, parentGroup);
	}

	public final void setCarouselListener(CarouselListener listener) {
		if (pager != null) {
			pager.setListener(listener);
		}
	}

	public final void setItems(ArrayList items) {
		if (pager != null) {
			pager.setItems(items);
		}
	}

	public final void updateIndicators(int size) {
		// No items hides the whole carousel, and any positive size makes it visible again.
		if (size <= 0) {
			this.setVisibility(View.GONE);
			return;
		}

		if (getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
		}

		// page 只有一个的时候，不显示
		if (size < 2) {
			indicatorLayout.setVisibility(View.GONE);
			return;
		} else if (indicatorLayout.getVisibility() == View.GONE) {
			indicatorLayout.setVisibility(View.VISIBLE);
		}

		// The dots are rebuilt from scratch, so a call with a new size leaves no stale dots.
		indicatorLayout.removeAllViews();
		for (int i = 0; i < size && size > 1; i++) {
			View root = ViewInflater.inflate(R.layout.main_jd_page_sign, null);
			final ImageView imageView = (ImageView) root
					.findViewById(R.id.iv_page);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DPIUtil.dip2px(13), DPIUtil.dip2px(13));
			params.gravity = Gravity.CENTER;
			params.setMargins(0, 0, DPIUtil.dip2px(7), 0);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			imageView.setImageResource(R.drawable.main_jd_page_switch_bg);
			indicatorLayout.addView(root);
		}
		// Lights the dot for the pager's current page, mapped through getRealPosition; with 3
		// items and current item 0 the third dot is lit.
		int currentPagerIndex = pager.getRealPosition(pager.getCurrentItem());
		highlightIndicator(currentPagerIndex);
		// The row is attached only on the first call, because adding a view that already has a
		// parent throws.
		if (indicatorLayout.getParent() == null) {
			addView(indicatorLayout);
		}
	}

	public void onPageScrollStateChanged(int arg0) {

	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	public void onPageSelected(int arg0) {
		// Resets the previously highlighted dot first, so only the newly selected dot stays
		// highlighted.
		int currentPagerIndex = currentIndex;
		if (indicatorLayout != null) {
			ImageView currentIndicator = (ImageView) indicatorLayout.getChildAt(currentPagerIndex);
			if (currentIndicator != null) {
				currentIndicator.setImageResource(R.drawable.main_jd_page_switch_bg);
			}
		}

		currentPagerIndex = pager.getRealPosition(arg0);
		highlightIndicator(currentPagerIndex);
		// Every page change restarts the countdown to the next automatic switch.
		scheduleNext(autoScrollDelay);
	}

	final synchronized void scheduleNext(int delay) {
		if (pager != null) {
			// The message carries the current item in what and this timestamp in obj.
			lastSwitchTime = System.currentTimeMillis();
			Message msg = Message.obtain();
			msg.what = pager.getCurrentItem();
			msg.obj = lastSwitchTime;
			handler.sendMessageDelayed(msg, delay);
		}
	}

	private void highlightIndicator(int i) {
		if (indicatorLayout != null) {
			ImageView currentIndicator = (ImageView) indicatorLayout
					.getChildAt(i);
			// getChildAt returns null for an index outside the row, for example when no dots have
			// been added yet.
			if (currentIndicator != null) {
				currentIndicator
						.setImageResource(R.drawable.main_jd_page_subtab_select_bg);
			}
		}
		currentIndex = i;
	}

	/**
	 * Only records the time and sets the flag; messages already queued to the handler are not
	 * removed here.
	 */
	public final void pause() {
		// 暂停自动轮播
		lastSwitchTime = System.currentTimeMillis();
		paused = true;
	}

	public final void resume() {
		paused = false;
		// Restarts the cycle after the one-second resume delay.
		scheduleNext(resumeDelay);
	}
	


}
