/*
 * Process-wide controller for the pull-down loading animation in the home header. Views arrive
 * through bindViews, and the loading view and model id through showAnimation. Until the container,
 * title, icon and loading view are all set, showAnimation only records a pending request, and
 * bindViews replays it. Once built, the HeaderScrollAnimator is registered with the optional
 * AnimationBinder, gated by markXViewReady, and removed by dismiss or release; after release it is
 * not re-added.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.weltetia.app.mall.home.MonitorTouchEventRelativeLayout;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.app.mall.home.floor.animation.HeaderScrollAnimator;
import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;

public class XViewLoadingController {
	/**
	 * volatile is what lets the double-checked lock in getInstance publish a fully built instance.
	 */
	private volatile static XViewLoadingController instance = null;
	/**
	 * Bound to the main looper, so the hide work in dismiss runs on the UI thread whichever thread
	 * calls it.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());

	private XViewLoadingController() {
	}

	/**
	 * singleton.
	 * 
	 * @param objs
	 *            optional animation controller to bind.
	 */
	public static XViewLoadingController getInstance(AnimationBinder... objs) {
		if (instance == null) {
			synchronized (XViewLoadingController.class) {
				// The second check inside the lock stops two racing threads from each creating an
				// instance.
				if (instance == null) {
					instance = new XViewLoadingController();
				}
			}
		}
		// Any call that passes a binder replaces the stored one, even on an existing instance;
		// calls without one keep it.
		if (objs != null && objs.length > 0) {
			instance.mMallHomeAnimationCtrl = objs[0];
		}
		return instance;
	}

	protected AnimationBinder mMallHomeAnimationCtrl = null;

	public static boolean isInstanceNull() {
		if (instance == null)
			return true;
		return false;
	}

	protected View containerView;
	protected JDHomeLoadingView loadingView;
	protected TextView titleView;
	protected View iconView;
	protected View effectView;
	protected HeaderScrollAnimator floorAnimation = null;
	/**
	 * Set by showAnimation and cleared by dismiss. While it is set, bindViews replays
	 * showAnimation.
	 */
	private boolean animationPending = false;
	/**
	 * Remembered so that an animator built after markXViewReady still starts ready.
	 */
	private boolean xViewReady = false;

	public void bindViews(View containerView, TextView titleView,
			View iconView, View effectView) {
		this.containerView = containerView;
		this.titleView = titleView;
		this.iconView = iconView;
		this.effectView = effectView;
		if (animationPending) {
			// The null view and empty id keep the values stored by the earlier request.
			showAnimation(null, "");
		}
	}
	private boolean released = false;
	String mModelId = "";
	public synchronized void showAnimation(JDHomeLoadingView loadingView2,
			String mModelId) {
		// A null view or empty id keeps the stored value, which is what lets the bindViews replay
		// reuse them.
		if (loadingView2 != null) {
			this.loadingView = loadingView2;
		}
		if (!mModelId.isEmpty()) {
			this.mModelId = mModelId;
		}
		if (mMallHomeAnimationCtrl != null && !this.mModelId.isEmpty()) {
			mMallHomeAnimationCtrl.prepareModel(this.mModelId);
		}
		// The animator is created once; later calls reuse it.
		if (floorAnimation == null) {
			animationPending = true;
			// effectView is not needed here. Returning early leaves animationPending true for
			// bindViews to replay.
			if (containerView == null || titleView == null || iconView == null
					|| loadingView == null) {
				return;
			}
			floorAnimation = new HeaderScrollAnimator(this.containerView,
					this.loadingView, this.titleView, this.iconView);
			if (!this.mModelId.isEmpty()) {
				floorAnimation.setModelId(this.mModelId);
			}
			Animator.AnimatorListener listener = new ModelAnimatorListener(this);
			floorAnimation.addAnimatorListener(listener);
		}
		
		// Posted on the container's own queue, not on mHandler.
		containerView.post(new ShowViewRunnable(this));
		// After release, the show runnable is still posted, but the animator is neither re-armed
		// nor re-registered.
		if(!released){
		floorAnimation.setReady(xViewReady);
		if (mMallHomeAnimationCtrl != null) mMallHomeAnimationCtrl.addAnimation((FloorAnimation) floorAnimation);
		}
	}

	/**
	 * Only a MonitorTouchEventRelativeLayout parent of the title view is changed: true disables
	 * its touch and turns interception on, and false reverses both.
	 */
	final void setParentTouchIntercept(boolean toIntercept) {
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null
					&& parent instanceof MonitorTouchEventRelativeLayout) {
				((MonitorTouchEventRelativeLayout) parent).setTouchEnabled(!toIntercept);
				((MonitorTouchEventRelativeLayout) parent).setInterceptTouch(toIntercept);
			}
		}
	}

	/**
	 * If an animator exists and release has not run, it is armed and registered now.
	 */
	public void markXViewReady() {
		xViewReady = true;
		if (floorAnimation != null&&!released) {
			floorAnimation.setReady(true);
			if (mMallHomeAnimationCtrl != null) mMallHomeAnimationCtrl.addAnimation(floorAnimation);
		}

	}

	/**
	 * Clears the pending replay, stops playback, posts the hide to the main thread, unregisters
	 * the animator and hands touch back to the parent.
	 */
	public void dismiss() {
		animationPending = false;
		if (floorAnimation != null)
			floorAnimation.stopPlay();

		mHandler.post(new HideViewRunnable(this));
		if(mMallHomeAnimationCtrl!=null){
			mMallHomeAnimationCtrl.removeAnimation(floorAnimation);
		}
		setParentTouchIntercept(false);
	}

	public void reportModelAnimation() {
		if (mMallHomeAnimationCtrl != null && floorAnimation != null) {
			mMallHomeAnimationCtrl.reportModel(floorAnimation.getModelId());
		}
	}
	
	/**
	 * Only sets the flag and unregisters the animator; the views and the animator remain, and
	 * dismiss still works.
	 */
	public void release(){
		released = true;
		if(mMallHomeAnimationCtrl!=null && floorAnimation!=null){
			mMallHomeAnimationCtrl.removeAnimation(floorAnimation);
		}
	}
}
