/*
 * Guide animation for the XView expand button: the host's autoExpandY property runs from 0 up to a
 * screen-scaled range and then back down to 0. The SplashAnimation answers give AnimationBinder
 * its scheduling data: dictator, priority 1, sub priority 2, and a wait while the button is not
 * attached in the banner. startPlay and stopPlay run directly on the main thread and otherwise
 * post StartPlayTask or StopPlayTask to the shared main-looper handler. The setters feed state
 * that is read at start time, so they should be called before startPlay. When the closing step
 * ends, ExpandAnimatorListener passes the end to the registered listeners.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.XView.ExpandXViewController;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.concurrent.CopyOnWriteArrayList;

/** XView 展开按钮引导动画
 *
 */
public class ExpandSecondFloorXViewGuidAnimator implements SplashAnimation {

	private long expandDuration = 1000;
	private long collapseDuration = 1000;
	private long holdDuration = 1200;
	/**
	 * Static, so every instance posts to the same main-looper handler.
	 */
	static Handler mHandler = new Handler(Looper.getMainLooper());
	final ExpandXViewController xViewHost;
	private AnimatorSet animatorSet = null;
	private String mModelId = "";
	private String mFloorId = "";
	private String sourceValue = "";
	/**
	 * Copy-on-write, so adding a listener cannot disturb an end notification that is already in
	 * progress.
	 */
	CopyOnWriteArrayList<Animator.AnimatorListener> animatorListeners = new CopyOnWriteArrayList<>();
	/**
	 * Once false, isMatchOtherStartCondition refuses to start, whatever AnimationBinder has
	 * recorded.
	 */
	private boolean isFirstStart = true;
	private boolean shouldStopOnStart = false;

	public ExpandSecondFloorXViewGuidAnimator(ExpandXViewController expandXViewHost) {

		// The long /= float assignment truncates back to long, so with a ratio of 1.5 each 1000 ms
		// duration becomes 666 ms.
		if(AnimationBinder.speedRatio != 1.0f) {
			expandDuration /= AnimationBinder.speedRatio;
			collapseDuration /= AnimationBinder.speedRatio;
			holdDuration /= AnimationBinder.speedRatio;
		}
		xViewHost = expandXViewHost;
		int x = 307;
		// Design value 307 on a 750-wide design, scaled by DPIUtil to the device width.
		int range = DPIUtil.getWidthByDesignValue(x, 750);
		// ObjectAnimator drives the property by calling setAutoExpandY on the host for each frame.
		ObjectAnimator openAnimator = ObjectAnimator.ofInt(xViewHost, "autoExpandY", 0, range);
		ObjectAnimator closeAnimator = ObjectAnimator.ofInt(xViewHost, "autoExpandY", range, 0);
		openAnimator.setDuration(expandDuration);
		closeAnimator.setDuration(collapseDuration);

		animatorSet = new AnimatorSet();
		// The closing step starts only after the opening step finishes, so the total run is
		// expandDuration plus collapseDuration.
		animatorSet.play(closeAnimator).after(openAnimator);
		openAnimator.addListener(new RvcRequestCallback(this));
		closeAnimator.addListener(new ExpandAnimatorListener (this));
	}

	@Override
	public boolean isSplashAnimation() {
		return false;
	}

	@Override
	public boolean isDictator() {
		return true;
	}

	@Override
	public boolean isNeedWait() {
		return !((xViewHost != null) && xViewHost.isButtonAttached() && xViewHost.isButtonInBanner());
	}

	@Override
	public int getPriority() {
		return 1;
	}

	@Override
	public int getFloorPos() {
		return 0;
	}

	@Override
	public int getSubPriority() {
		return 2;
	}

	@Override
	public String getModelId() {
		// Returns sourceValue, the same key that hasPlayed checks; mModelId is used only in the
		// analytics event.
		return sourceValue;
	}

	@Override
	public AnimationBinder.AnimationType getType() {
		return AnimationBinder.AnimationType.Bereplaced;
	}

	@Override
	public void addAnimatorListener(Animator.AnimatorListener listener) {
		if(listener != null) {
			animatorListeners.add(listener);
		}
	}

	@Override
	public boolean isInDisplayArea(final int iTopMargin, final int iBottomMargin) {
		if(xViewHost == null) {
			return false;
		}
		View view = xViewHost.getExpandButton();
		if(Log.D) {
			Log.i("ExpandSecondFloorXViewGuidAnimator", "secondFloorGuid-isInDisplayArea1:" + view);
		}
		// The button counts as shown only if it exists and has a parent; the visibility check then
		// uses 0 as the top margin.
		boolean isShown = view != null && view.getParent() != null;
		if(isShown) {
			isShown = FloorHelper.isViewVisible(view, 0, iBottomMargin, true);
			if(Log.D) {
				Log.i("ExpandSecondFloorXViewGuidAnimator", "secondFloorGuid-isInDisplayArea2:" + isShown);
			}
		}
		return isShown;
	}

	@Override
	public boolean isMatchOtherStartCondition() {
		// The animation counts as played if the binder has recorded sourceValue or if this is not
		// the first start; it may start only when neither holds.
		boolean hasPlayed = AnimationBinder.hasPlayed(sourceValue) || !isFirstStart;
		if(Log.D) {
			Log.i("ExpandSecondFloorXViewGuidAnimator", "secondFloorGuid-hasPlayed:" + (hasPlayed) +
			"-modelId:" + sourceValue + "-mIsFirstStartFlag:" + isFirstStart);
		}
		return !hasPlayed;
	}

	@Override
	public void startPlay() {
		if(Log.D) {
			Log.i("ExpandSecondFloorXViewGuidAnimator", "secondFloorGuid-start play");
		}
		if(Looper.myLooper() == Looper.getMainLooper()) {
			startPlayOnMainThread();
		}else {
			mHandler.post(new StartPlayTask(this));
		}
	}

	public void startPlayOnMainThread() {
		if(Log.D) {
			Log.i("ExpandSecondFloorXViewGuidAnimator", "startPlayOnMainThread:" + shouldStopOnStart);
		}
		// With shouldStopOnStart set, the start becomes a stop, so the animation never runs but
		// the host is still marked auto push pending.
		if(shouldStopOnStart) {
			stopPlay();
		}else {
			animatorSet.start();
			// With floor "12" and model "7" the event is "12_7"; the empty defaults give "_".
			String event = mFloorId + "_" + mModelId;
			JDMtaUtils.onClickWithPageId(xViewHost.getTouchLayout().getContext(), "Home_ScrollDynaEffect", JDHomeFragment.class.getSimpleName(), event, "Home_Main");
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void stopPlay() {
		if(Log.D) {
			Log.i("ExpandSecondFloorXViewGuidAnimator", "secondFloorGuid-stopPlay");
		}
		if(Looper.myLooper() == Looper.getMainLooper()) {
			stopPlayOnMainThread();
		}else {
			mHandler.post(new StopPlayTask(this));
		}
	}

	final void stopPlayOnMainThread() {
		if(xViewHost != null) xViewHost.setAutoPushPending();
		// end() is called only on a set that has started, so stopping before start only marks the
		// host pending; ending jumps to the final values and fires the end listeners.
		if(animatorSet.isStarted()) {
			animatorSet.end();
		}
	}

	public void setModelId(final String modelId) {
		mModelId = modelId;
	}

	public void setFirstStart(final boolean isStart){
		isFirstStart = isStart;
	}

	public void setShouldStopOnStart(final boolean shouldStop){
		shouldStopOnStart = shouldStop;
	}

	public void setFloorId(final String floorId) {
		mFloorId = floorId;
	}

	public void setSourceValue(String sourceValue) {
		this.sourceValue = sourceValue;
	}
}
