/*
 * Hides and reveals this layout by animating translationY between 0 and -headHeight. The direction
 * comes from vertical drags seen in dispatchTouchEvent, which runs before any child gets the event
 * and never consumes it. A drag must travel more than the touch slop from mLastChangeY, the Y
 * where the finger last reversed, before a hide or show starts. isShow and isAnimStart gate the
 * two start methods, so neither starts while isAnimStart is set or when the layout is already in
 * the target state. showHead forces a reveal from code and clears the lock.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

/**
 * Slides itself up by headHeight when the finger moves up past the touch slop and back down when
 * it moves down, posting ArticleIndexEvent "faxian_head_hide" or "faxian_head_show" only when an
 * animation actually starts.
 */
public class AnimLinearLayout extends LinearLayout {

	int layoutHeight;
	int headHeight;// head view 隐藏时移动的高度
	private ObjectAnimator anim;// head 平移动画
	private int touchSlop;// 最小滑动距离
	private boolean isLock;// 是否锁住head view 不需要显示或者不需要变化
	private boolean mIsScrollToUp;// 是否是手指上移
	boolean isAnimStart;// 动画是否开始
	private boolean isShow;// 是否显示

	private int mLastChangeY;// 上次方向改变时的Y
	private int mDiff;// 垂直移动距离（向量）
	private int mLastY;// 上次移动Y
	private int mLastX;// 上次移动X

	public AnimLinearLayout(Context context) {
		super(context);
		init();
	}

	public AnimLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Default distance is 100dp converted to pixels; setHeadHeight replaces it.
		headHeight = DPIUtil.dip2px(100.0F);
		isLock = false;
		mIsScrollToUp = false;
		isAnimStart = false;
		isShow = true;
		mDiff = 1;
		mLastChangeY = 0;
		mLastY = 0;
		mLastX = 0;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	private void initHeight() {
		post(new HeadHeightRunnable(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// On touch down, re-sync the direction flag with the last animation: a negative
			// animated value means the head was moving out, so the next gesture that can act is a
			// downward one.
			if (anim != null && anim.getAnimatedValue() != null) {
				if (anim.getAnimatedValue() instanceof Float) {
					if ((Float) (anim.getAnimatedValue()) < 0 && !mIsScrollToUp) {
						mIsScrollToUp = true;
					} else if ((Float) (anim.getAnimatedValue()) >= 0 && mIsScrollToUp) {
						mIsScrollToUp = false;
					}
				}
			}
			mLastChangeY = (int)ev.getRawY();
			mLastY = (int)ev.getRawY();
			mLastX = (int)ev.getRawX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Reset the tracking points once the gesture ends.
			mLastChangeY = -1;
			mLastY = -1;
			mLastX = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// changeY is measured from the last reversal point, not the previous event, so slow
			// movement in one direction adds up. For example, with touchSlop 16 and mLastChangeY
			// 500, moving to 480 gives changeY -20, which is below -16, so a hide starts.
			int changeY = (int) ev.getRawY() - mLastChangeY;
			int changeYDelta = (int) ev.getRawY() - mLastY;
			int changeXDelta = (int) ev.getRawX() - mLastX;
			// Only mostly vertical steps can trigger, judged on this event's own deltas.
			if (Math.abs(changeYDelta) > Math.abs(changeXDelta)) {
				if (changeY > touchSlop && mIsScrollToUp && !isLock) {
					
					mIsScrollToUp = false;
					if (startInAnimation()) {
						EventBus.getDefault().post(new ArticleIndexEvent("faxian_head_show"));
						// The reversal point moves only when an animation really started, so a
						// refused start keeps adding distance.
						mLastChangeY = (int)ev.getRawY();
					}

				} else if (changeY < -touchSlop && !mIsScrollToUp && !isLock) {
					
					mIsScrollToUp = true;
					if (startOutAnimation()) {
						EventBus.getDefault().post(new ArticleIndexEvent("faxian_head_hide"));
						mLastChangeY = (int)ev.getRawY();
					}

				}

			}
			// mDiff keeps the sign of the last step; a sign flip moves mLastChangeY here. mDiff
			// starts at 1 (downward), so the first upward step counts as a reversal.
			changeYDelta = (int) ev.getRawY() - mLastY;
			if(changeYDelta != 0){
				if(changeYDelta > 0 && mDiff < 0 || changeYDelta < 0 && mDiff > 0){
					// 方向改变
					mLastChangeY = (int)ev.getRawY();
					mDiff = changeYDelta;
				}
			}
			
			mLastY = (int)ev.getRawY();
			mLastX = (int)ev.getRawX();
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setLayoutHeight(int height) {
		layoutHeight = height;
	}

	public void setHeadHeight(int height) {
		headHeight = height;
		initHeight();
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	public void showHead() {
		// Resets the tracking to the start of a downward gesture. The show event is posted even if
		// startInAnimation refuses, unlike the touch path.
		mLastChangeY = -1;
		mLastY = -1;
		mDiff = 1;
		isLock = false;
		mIsScrollToUp = false;
		startInAnimation();
		EventBus.getDefault().post(new ArticleIndexEvent("faxian_head_show"));
	}

	/**
	 * 动画：顶部head隐藏（上移出去）
	 * @return 是否启动了动画
	 */
	private boolean startOutAnimation() {
		if (isAnimStart || !isShow) {
			return false;
		}
		isShow = false;
		// Always animates from 0 over 300 ms, whatever the current translation is.
		anim = ObjectAnimator.ofFloat(this, "translationY", 0, -headHeight).setDuration(300);
		anim.removeAllListeners();
		anim.addListener(new HideAnimListener(this));
		anim.start();
		return true;
	}

	/**
	 * 动画：顶部head显示（从上方移入）
	 * @return 是否启动了动画
	 */
	private boolean startInAnimation() {
		if (isAnimStart || isShow) {
			return false;
		}
		isShow = true;
		anim = ObjectAnimator.ofFloat(this, "translationY", -headHeight, 0).setDuration(300);
		anim.removeAllListeners();
		anim.addListener(new ShowAnimListener(this));
		anim.start();
		return true;
	}
}
