/*
 * Shows a fixed-ratio banner pager for element-based floors with a bottom row of indicator dots
 * and keeps it rotating. init creates the pager and dot row once, attaches two
 * Carousel3AutoScroller instances, and binds the element model to the pager. setDotCount builds
 * the dots with resource ids given as numbers and attaches their row. Each page selection moves
 * the highlight and queues a message to a Carousel3ScrollHandler bound to this view, 4000 ms out,
 * carrying the current item and the scheduling time. pause and resume update the package-visible
 * paused flag and lastSwitchTime.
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
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ViewInflater;

public class NewCarouselFigureView3 extends FrameLayout implements OnPageChangeListener {

	/**
	 * 头部Viewpager
	 */
	NewCarouselFigureViewPager3 viewPager;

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

	public NewCarouselFigureView3(Context context) {
		super(context);
		// Both constructors create the handler, so scheduling works before init.
		scrollHandler = new Carousel3ScrollHandler(this);

	}

	public NewCarouselFigureView3(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollHandler = new Carousel3ScrollHandler(this);

	}

	public final NewCarouselFigureViewPager3 getViewPager() {
		return viewPager;
	}

	/**
	 * 初始化头部轮播控制
	 *
	 * @param parentGroup
	 * @param model
	 */
	public final void init(JDHomeSHFragment fragment, HomeFloorNewElements model, ViewGroup parentGroup) {
		// Created once; repeat calls keep the pager and only rebind data at the end.
		if (viewPager == null) {
			viewPager = new NewCarouselFigureViewPager3(fragment.activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DPIUtil.getWidth()* 312/720);
			viewPager.setLayoutParams(params);
			viewPager.setOnPageChangeListener(this);
			// The post task receives this frame, so the pager can call back into it.
			viewPager.setPostTask(new Carousel3InitTask(this));
			addView(viewPager);
		}
		// Configured here, attached by setDotCount only when two or more dots exist.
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
		// Two scrollers, with durations 0 and 1000, are attached to the same pager, and a new pair
		// is made on each init call.
		Carousel3AutoScroller mScroller = new Carousel3AutoScroller(this, fragment.activity);
		mScroller.setDuration(0);
		mScroller.attach(viewPager);
		Carousel3AutoScroller mScroller2 = new Carousel3AutoScroller(this, fragment.activity);
		mScroller2.setDuration(1000);
		mScroller2.attach(viewPager);
		// Binding comes last, after the listener, post task and scrollers are set.
		viewPager.bind(fragment, model, parentGroup);
	}

	/**
	 * 设置圆点数量
	 *
	 * @param count 圆点数
	 */
	public final void setDotCount(int count) {
		// Zero or negative hides the whole frame; a positive count shows it again if hidden.
		if (count <= 0) {
			setVisibility(View.GONE);
			return;
		} else if (getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
		}
		// One banner hides the dot row and returns before old dots are cleared.
		if (count < 2) {
			indicatorLayout.setVisibility(View.GONE);
			return;
		} else if (indicatorLayout.getVisibility() == View.GONE) {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
		// Old dots are removed so repeated calls do not stack them.
		indicatorLayout.removeAllViews();
		@SuppressWarnings("deprecation")
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DPIUtil.dip2px(13), DPIUtil.dip2px(13));
		params.gravity = Gravity.CENTER;
		params.setMargins(0, 0, DPIUtil.dip2px(7), 0);

		// Always runs count times here, since counts below 2 returned above.
		for (int i = 0; i < count && count > 1; i++) {
			View indicatorItem = ViewInflater.inflate(R.layout.layout_carousel_fiure_item, null);
			ImageView dot = (ImageView) indicatorItem
					.findViewById(R.id.carousel_figure_item_iv);
			dot.setLayoutParams(params);
			dot.setScaleType(ScaleType.CENTER);
			// Every dot starts with this unselected id; setSelectedDot swaps one dot to a
			// different id.
			dot.setImageResource(2130839444);
			indicatorLayout.addView(indicatorItem);
		}
		// With 2 banners and pager item 0, getRealPosition gives (0 - 1) % 2 = -1, corrected to 1,
		// so the second dot starts selected.
		int currentPosition = viewPager.getRealPosition(viewPager.getCurrentItem());
		setSelectedDot(currentPosition);
		// Added to the frame only on the first call that reaches here.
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
			// The dot lit last is reset to the same unselected id that setDotCount uses.
			ImageView unselectedDot = (ImageView) indicatorLayout.getChildAt(prePosition);
			if (unselectedDot != null) {
				unselectedDot.setImageResource(2130839444);
			}
		}

		setSelectedDot(position);
		// Each selection queues another switch 4000 ms out.
		scheduleSwitch(switchDelay);

	}

	/**
	 * 再次安排轮播
	 *
	 * @param delay
	 */
	synchronized final void scheduleSwitch(int delay) {
		// Without a pager there is no item to record, so nothing is queued.
		if (viewPager != null) {
			lastSwitchTime = System.currentTimeMillis();
			Message msg = Message.obtain();
			msg.what = viewPager.getCurrentItem();
			msg.obj = lastSwitchTime;
			// Nothing is cancelled first, so every call adds one more pending message.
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
				selectedDot.setImageResource(2130839445);
			}
		}
		// Stored even when the index has no dot.
		currentIndex = position;
	}

	public final void pause() {
		// Only the time and the flag change; queued messages remain.
		lastSwitchTime = System.currentTimeMillis();
		paused = true;
	}

	public final void resume() {
		paused = false;
		// Queues a switch after 1000 ms.
		scheduleSwitch(restartDelay);
	}

}
