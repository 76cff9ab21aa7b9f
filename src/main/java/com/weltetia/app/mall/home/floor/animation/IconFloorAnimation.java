/*
 * Plays a flip between two icon views once both are ready. The constructor hooks a setup callback
 * into each non-null view. When both report set up, notifyIfReady hands this animation and its
 * floor index to the ReadyCallback, and isNeedWait stays true until then. startPlay lazily creates
 * one FlipAnimator and flips on the main thread, posting StartPlayRunnable from other threads;
 * stopPlay cancels the same way, but only while the flip is animating.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;

import com.weltetia.app.mall.home.floor.animation.flip2.FlipAnimator;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.skin.SkinChangeController;
import com.weltetia.app.mall.home.floor.view.view.IconFloorAnimatorIconView;

/**
 * 图标包动画
 *
 */
public class IconFloorAnimation<V extends IconFloorAnimatorIconView> implements SplashAnimation {

	public interface ReadyCallback {
		void onReady( SplashAnimation animation, int mIndex );
	}


	protected FlipAnimator animator = null;
	V					   firstView;
	 V					   secondView;


	/**
	 * Private and never reassigned in this class, so getFloorPos always reports -1.
	 */
	private int						mFloorPos = -1;
	private ReadyCallback			readyCallback = null;
	private String mModelId;
	/**
	 * Floor index handed to the ReadyCallback; set through setIndex, default 0.
	 */
	private int                     mIndex        = 0;

	protected Handler handler = new Handler(Looper.getMainLooper());

	public IconFloorAnimation( V first, V second ) {
		firstView = first;
		secondView = second;

		if ( firstView != null ) {
			firstView.setAnimationSetupCallback( new FirstViewSetupCallback(this) );
		}

		if ( secondView != null ) {
			secondView.setAnimationSetupCallback( new SecondViewSetupCallback(this) );
		}
	}

	public void setReadyCallback( ReadyCallback callback ) {
		readyCallback = callback;
	}

	@Override
	public int getPriority() {
		return 2;
	}

	@Override
	public void addAnimatorListener(Animator.AnimatorListener listener) {
		if ( firstView != null ) {
			// Only the first view receives the listener; the second view gets none.
			firstView.setAnimatorListener( listener );
		}
	}

	@Override
	public void startPlay() {
		// Created before anything is posted, so the posted StartPlayRunnable finds the field
		// already set.
		if ( animator == null ) {
			animator = new FlipAnimator();
		}
		if ( Looper.myLooper() == Looper.getMainLooper() ) {
			animator.startFlip( firstView, secondView );
		} else {
			handler.post( new StartPlayRunnable(this) );
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void stopPlay() {
		// The animating check runs on the calling thread before any post; if it fails, nothing is
		// cancelled.
		if ( animator == null || !animator.isAnimating() ) {
			// 没有动画在执行
			return;
		}
		if ( Looper.myLooper() == Looper.getMainLooper() ) {
			animator.cancel();
		} else {
			handler.post( new StopPlayRunnable(this) );
		}
	}

	@Override
	public boolean isDictator() {
		return true;
	}

	@Override
	public boolean isInDisplayArea( int left, int top ) {
		return FloorHelper.isViewVisible( firstView, left, top, true ) || FloorHelper.isViewVisible( secondView, left, top, true );
	}

	@Override
	public boolean isMatchOtherStartCondition() {
		return !AnimationBinder.isModelAnimationBlocked(mModelId) && !SkinChangeController.isInvolveSkin();
	}

	@Override
	public int getFloorPos() {
		return mFloorPos;
	}


	public void setModelId(String mModelId) {
		this.mModelId = mModelId;
	}

	@Override
	public String getModelId() {
		return mModelId;
	}

	@Override
	public AnimationBinder.AnimationType getType() {
		return AnimationBinder.AnimationType.IsDictator;
	}

	@Override
	public int getSubPriority() {
		return 0;
	}

	@Override
	public boolean isNeedWait() {
		return !firstView.isSetUp() || !secondView.isSetUp();
	}

	@Override
	public boolean isSplashAnimation() {
		return false;
	}


    /**
     * 当前动画所在的楼层下标
     */
    public void setIndex(int index) {
        this.mIndex = index;
    }

    /**
	 * 当所有的图片都准备好的时候，通知开启动画
	 */
	public void notifyIfReady() {
		// Fires on every setup callback once both views are ready, so onReady can run more than
		// once; without a ReadyCallback nothing happens.
		if ( firstView.isSetUp() && secondView.isSetUp() && readyCallback != null ) {
			readyCallback.onReady( this, mIndex );
		}
	}
}
