/*
 * A FrameLayout that hosts a CarouselFigureViewPager, overlays a row of dot indicators at bottom
 * center, and drives automatic page turns. bindData builds the pager and indicator once and hands
 * the data to the pager, whose pending task calls startAutoPlay. setPageCount rebuilds the dots,
 * and onPageSelected moves the highlight and queues the next turn. Every turn is queued through
 * scheduleNext, which sends AutoPlayHandler a delayed message carrying lastTouchTime and the
 * current pager item. pause and resume set or clear paused and refresh that stamp.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ViewInflater;

/**
 * 轮播图控件
 *
 */
public class CarouselFigureView extends FrameLayout implements ViewPager.OnPageChangeListener {
	/**
	 * Created on the first bindData; setPageCount and startAutoPlay use it without a null check,
	 * so bindData must run first.
	 */
	CarouselFigureViewPager pager;
	boolean paused;

	private LinearLayout indicatorLayout;

	/**
	 * Index of the highlighted dot, kept so onPageSelected can switch it off before lighting the
	 * next one.
	 */
	private int currentIndex;
	
	private int dotSize = DPIUtil.dip2px(1);

	private int dotMargin = dotSize;

	public CarouselFigureView(Context context) {
		super(context);
	}

	public CarouselFigureView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/**
	 * The pager and indicator are created only once, and later calls just rebind data. The
	 * indicator is not attached here; setPageCount attaches it once there are two or more pages.
	 */
	public final void bindData(JDHomeFragment fragment, HttpGroup httpGroup, HomeFloorModel floorModel, ViewGroup scrollView, int viewHeight, boolean isAutoPlay) {

		// 首次初始化
		if (pager == null) {
			pager = new CarouselFigureViewPager(fragment.thisActivity);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, viewHeight);
			lp.setMargins(0, 0, 0, 0);
			pager.setPadding(0, 0, 0, 0);

			pager.setLayoutParams(lp);
			pager.setOnPageChangeListener(this);
			pager.setPendingTask(new Runnable() {
				@Override
				public void run() {
					startAutoPlay();
				}
			});
			addView(pager);
		}

		// 指示点组件，轮播图片下面的小圈点
		// 定位FrameLayout中居中偏下
		if (indicatorLayout == null) {
			indicatorLayout = new LinearLayout(getContext());
			LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			frameLayoutParams.setMargins(0, 0, 0, DPIUtil.dip2px(6));
			frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
					| Gravity.BOTTOM;
			indicatorLayout.setPadding(0, 0, 0, 0);
			indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
			indicatorLayout.setLayoutParams(frameLayoutParams);
		}

		pager.bindData(fragment, httpGroup, floorModel, scrollView, isAutoPlay);

	}

	/**
	 * 设置轮播图片的数量
	 * 
	 * @param count
	 */
	public final void setPageCount(int count) {
		// Zero or less hides the whole view, one page hides the dots, and two or more rebuild one
		// dot per page. Requires bindData to have created indicatorLayout.
		if (count <= 0) {
			setVisibility(GONE);
		} else {
			if (this.getVisibility() == View.GONE) {
				setVisibility(View.VISIBLE);
			}

			if (count < 2) {
				indicatorLayout.setVisibility(GONE);
			} else {
				if (indicatorLayout.getVisibility() == GONE)
					indicatorLayout.setVisibility(VISIBLE);
				indicatorLayout.removeAllViews();
				LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(
						DPIUtil.dip2px(13),DPIUtil.dip2px(13));
				ivLayoutParams.gravity = Gravity.CENTER;
				ivLayoutParams.setMargins(0, 0, DPIUtil.dip2px(7), 0);
				for (int i = 0; i < count && count > 1; i++) {
					View itemView = ViewInflater.inflate(R.layout.indicator_ivnew, null);
					ImageView iv = (ImageView)itemView.findViewById(R.id.iv);
					iv.setLayoutParams(ivLayoutParams);
					iv.setScaleType(ImageView.ScaleType.CENTER);
					iv.setImageResource(R.drawable.blue_tips_off);
					indicatorLayout.addView(itemView);

				}

				// Example: with 3 pages and pager item 1, toRealPosition gives 0, so the first dot
				// is lit.
				setSelectedDot(pager.toRealPosition(pager.getCurrentItem()));

				// Attached only once, after the pager, so it draws on top of it.
				if (indicatorLayout.getParent() == null) {
					addView(indicatorLayout);
				}				
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Switches off the dot at currentIndex and lights the one at position. It then queues
		// another turn 4000 ms later with a fresh lastTouchTime, so manual swipes also push back
		// the next automatic turn.
		int newPostion = position;
		int oldPostion = currentIndex;
		// change dot
		if (indicatorLayout != null) {
			View oldView = indicatorLayout.getChildAt(oldPostion);
			if (oldView != null) {
				((ImageView) oldView).setImageResource(R.drawable.blue_tips_off);
			}
		}
		// set selected dot
		setSelectedDot(newPostion);

		scheduleNext(4000);
	}
	
	private final int autoScrollDelay = 4000;
	private final int resumeDelay = 1000;
	
	/**
	 * Updated by scheduleNext and pause; each queued message carries, in obj, the stamp that was
	 * current when it was sent.
	 */
	long lastTouchTime = -1;
	
	private Handler handler = new AutoPlayHandler(this);

	/**
	 * 自动切换后安排下一次切换
	 * 
	 * @param position
	 */
	void scheduleAfterAutoPlay(int position) {
		// Queues the next turn at the standard 4000 ms interval; position is not used.
		scheduleNext(4000);
	}

	/**
	 * 延迟发送切换到下一页的消息
	 * 
	 * @param autoScrollDelay
	 *            延迟的毫秒数
	 */
	final synchronized void scheduleNext(int autoScrollDelay) {
		// The parameter shadows the autoScrollDelay field. Messages already queued are not
		// removed, and what holds the pager item at scheduling time.
		if (pager != null) {
			lastTouchTime = System.currentTimeMillis();
			Message nextMsg = Message.obtain();
			nextMsg.obj = lastTouchTime;
			nextMsg.what = pager.getCurrentItem();
			handler.sendMessageDelayed(nextMsg, autoScrollDelay);
		}
	}


	/**
	 * 圆点指示器,高亮显示当前位置的圆点
	 * @param index
	 */
	private void setSelectedDot(int index) {
		// change dot
		if (indicatorLayout != null) {
			// An index with no dot leaves the dots unchanged but still becomes currentIndex.
			View newView = indicatorLayout.getChildAt(index);
			if (newView != null) {
				((ImageView) newView).setImageResource(R.drawable.blue_tips_on);
			}
		}
		currentIndex = index;
	}

	/**
	 * 恢复自动切换
	 * 
	 */
	public final void resume() {
		paused = false;
		// The first turn after resuming comes after 1000 ms instead of the full 4000.
		scheduleNext(resumeDelay);
	}

	/**
	 * 停止自动切换
	 * 
	 */
	public final void pause() {
		// Queued messages are not removed here; only the flag and the stamp change.
		lastTouchTime = System.currentTimeMillis();
		paused = true;
	}

	/**
	 * 开始自动切换
	 */
	public final void startAutoPlay() {
		// Needs two or more parsed commercials; the schedule is posted so it runs after the
		// current work on the view's queue.
		if (pager.getCount() > 1) {
			this.post(new Runnable() {
				@Override
				public void run() {
					scheduleNext(autoScrollDelay);
				}
			});
		}
	}

}
