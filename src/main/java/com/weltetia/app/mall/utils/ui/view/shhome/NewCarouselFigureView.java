/*
 * Stacks the header banner pager and a bottom row of indicator dots in one frame and keeps the
 * banners rotating. init creates the pager and the dot row once, then passes the floor model to
 * the pager on every call. setDotCount rebuilds the dots and adds their row to the frame. Each
 * page selection moves the dot highlight and queues a message to a CarouselScrollHandler bound to
 * this view, 4000 ms out, carrying the current item and the time it was scheduled. pause and
 * resume update the package-visible paused flag and lastSwitchTime, and resume queues a switch
 * after 1000 ms.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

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
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeSHFragment;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.ViewInflater;

public class NewCarouselFigureView extends FrameLayout implements OnPageChangeListener {

	/**
	 * 头部Viewpager
	 */
	NewCarouselFigureViewPager viewPager;

	/**
	 * 小圆点指示器的容器
	 */
	private LinearLayout indicatorLayout;

	/**
	 * 小圆点默认的margin大小
	 */
	private int defaultDotGap = DPIUtil.dip2px(1);
	/**
	 * 小圆点的间隔大小
	 */
	private int dotGap = defaultDotGap;
	/**
	 * 当前位置
	 */
	private int currentIndex;
	/**
	 * 上一次轮播时间
	 */
	long lastSwitchTime = -1;
	/**
	 * 延时
	 */
	final int switchDelay = 4000;
	/**
	 * 重新轮播的延时
	 */
	private final int restartDelay = 1000;
	/**
	 * 轮播handler
	 */
	private Handler scrollHandler;
	/**
	 * 停止标记
	 */
	boolean paused;

	public NewCarouselFigureView(Context context) {
		super(context);
		// The handler is built in both constructors, so scheduleSwitch has a target even before
		// init runs.
		scrollHandler = new CarouselScrollHandler(this);

	}

	public NewCarouselFigureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollHandler = new CarouselScrollHandler(this);

	}

	public final NewCarouselFigureViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * 初始化头部轮播控制
	 *
	 * @param height
	 * @param parentGroup
	 * @param model
	 */
	public final void init(JDHomeSHFragment fragment, HomeFloorNewModel model, ViewGroup parentGroup, int height) {
		Log.d("homepage", "carouse.init");
		// The pager and dot row are created only on the first call; repeat calls reuse them and
		// only rebind data.
		if (viewPager == null) {
			Log.d("homepage", "new viewpager");
			// The pager is built on the fragment's activity, so fragment.activity must already be
			// set.
			viewPager = new NewCarouselFigureViewPager(fragment.activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					height);
			params.setMargins(0, 0, 0, 0);
			viewPager.setPadding(0, 0, 0, 0);
			viewPager.setLayoutParams(params);
			// This reaches the pager's overridden setOnPageChangeListener, which stores this view
			// as its user listener instead of registering it with the ViewPager.
			viewPager.setOnPageChangeListener(this);
			// The pager posts this task at the end of its own init, after posting the banner list
			// loader.
			viewPager.setInitTask(new CarouselInitTask(this));
			addView(viewPager);
		}
		// The row is configured here but not attached; setDotCount adds it to the frame once it
		// holds at least two dots.
		if (indicatorLayout == null) {
			indicatorLayout = new LinearLayout(getContext());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, DPIUtil.dip2px(6));
			params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			indicatorLayout.setPadding(0, 0, 0, 0);
			indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
			indicatorLayout.setLayoutParams(params);
		}
		// Runs on every call, so new floor data replaces the old banners even when the pager is
		// reused.
		viewPager.init(fragment, model, parentGroup);
	}

	/**
	 * 设置圆点数量
	 *
	 * @param count 圆点数
	 */
	public final void setDotCount(int count) {
		// A zero or negative count hides the whole carousel; a positive count shows it again if it
		// was hidden.
		if (count <= 0) {
			setVisibility(View.GONE);
			return;
		} else if (getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
		}
		// One banner keeps the carousel visible but hides the row, returning before old dots are
		// cleared.
		if (count < 2) {
			indicatorLayout.setVisibility(View.GONE);
			return;
		} else if (indicatorLayout.getVisibility() == View.GONE) {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
		// Old dots are dropped first, so repeated calls never pile them up.
		indicatorLayout.removeAllViews();
		@SuppressWarnings("deprecation")
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DPIUtil.dip2px(13), DPIUtil.dip2px(13));
		params.gravity = Gravity.CENTER;
		// A single LayoutParams instance, 13 dp square with a 7 dp right margin, is shared by
		// every dot.
		params.setMargins(0, 0, DPIUtil.dip2px(7), 0);

		// The count > 1 test always holds here, since smaller counts returned above.
		for (int i = 0; i < count && count > 1; i++) {
			View indicatorItem = ViewInflater.inflate(R.layout.layout_carousel_fiure_item, null);
			ImageView dot = (ImageView) indicatorItem
					.findViewById(R.id.carousel_figure_item_iv);
			dot.setLayoutParams(params);
			dot.setScaleType(ScaleType.CENTER);
			dot.setImageResource(R.drawable.common_indicatordot_nomal);
			indicatorLayout.addView(indicatorItem);
		}
		// The highlight starts at the pager's current item mapped to a 0-based banner index; with
		// 4 banners and item 1, getRealPosition gives (1 - 1) % 4 = 0, so the first dot lights.
		int currentPosition = viewPager.getRealPosition(viewPager.getCurrentItem());
		setSelectedDot(currentPosition);
		// Attached only once; later calls reuse the row already in the frame.
		if (indicatorLayout.getParent() == null) {
			addView(indicatorLayout);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		int prePosition = currentIndex;
		if (indicatorLayout != null) {
			// The previous dot is reset before the new one is lit, so only the new dot keeps the
			// selected image.
			ImageView unselectedDot = (ImageView) indicatorLayout.getChildAt(prePosition);
			// getChildAt returns null for an index outside the row, and the update is then
			// skipped.
			if (unselectedDot != null) {
				unselectedDot.setImageResource(R.drawable.common_indicatordot_nomal);
			}
		}

		setSelectedDot(position);
		// Each page change queues one more switch 4000 ms later.
		scheduleSwitch(switchDelay);

	}

	/**
	 * 再次安排轮播
	 *
	 * @param delay
	 */
	synchronized final void scheduleSwitch(int delay) {
		if (viewPager != null) {
			lastSwitchTime = System.currentTimeMillis();
			Message msg = Message.obtain();
			// The message records which item was showing and, through autoboxing, the scheduling
			// time as a Long.
			msg.what = viewPager.getCurrentItem();
			msg.obj = lastSwitchTime;
			// Earlier messages are not removed, so each call adds one more pending message.
			scrollHandler.sendMessageDelayed(msg, delay);
		}

	}

	/**
	 * 选中小圆点
	 *
	 * @param position 选中位置
	 */
	private void setSelectedDot(int position) {
		if (indicatorLayout != null) {
			ImageView selectedDot = (ImageView) indicatorLayout.getChildAt(position);
			if (selectedDot != null) {
				selectedDot.setImageResource(R.drawable.common_indicatordot_pre);
			}
		}
		// currentIndex is set even when no dot exists, so the next onPageSelected resets whichever
		// index was last requested.
		currentIndex = position;
	}

	/**
	 * 轮播的翻页视图（首页检查楼层可见时由它上报当前图的曝光）
	 */
	public final NewCarouselFigureViewPager getFigureView() {
		// Returns the same pager as getViewPager.
		return viewPager;
	}

	public final void pause() {
		// Pausing only records the time and sets the flag; messages already queued stay in the
		// handler.
		lastSwitchTime = System.currentTimeMillis();
		paused = true;
	}

	public final void resume() {
		paused = false;
		// Resuming queues a switch after 1000 ms, shorter than the regular 4000 ms interval.
		scheduleSwitch(restartDelay);
	}

}
