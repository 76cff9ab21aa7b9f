/*
 * Runs a one-shot fold animation on a FoldImageView. createAnimators builds one 1500 ms
 * AnimatorSet of four property animators, and startPlay and stopPlay do their work on the main
 * thread, either inline or by posting a runnable. Registered listeners sit in a shared list that
 * both AnimatorListenerForwarder and stopOnMainThread drain, so whichever end comes first, each
 * listener hears it once.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;

import com.weltetia.corelib.utils.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 折叠动画实现类
 */
public class FoldSplashAnimation implements SplashAnimation {

	private String mModelId = "";

	// 总体的动画播放器
	private AnimatorSet animatorSet = null;

	protected Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 注册过的动画监听器
	 */
	CopyOnWriteArrayList<AnimatorListener> listeners = new CopyOnWriteArrayList<AnimatorListener>();

	private boolean needWait =true;

	public FoldSplashAnimation(){
	}


	public void createAnimators(FoldImageView view) {
		// Builds at most once; a second call or a null view changes nothing.
		if ( animatorSet != null || view == null ) {
			return;
		}

		final int mainFoldHeight = view.getFoldSegmentHeight();
		final int topFoldHeight = view.getScaledFirstFoldHeight();

		// Each animator drives the view property of that name from 0; e.g. remaining height 600
		// and top fold 200 give firstTrans 0 to 400, and a main fold of 300 gives thirdTransDy 0
		// to -100.
		final ObjectAnimator firstTrans = ObjectAnimator.ofInt( view, "firstTrans", new int[]{ 0, view.getRemainingHeight() - topFoldHeight } );
		final ObjectAnimator secondFoldDx = ObjectAnimator.ofInt( view, "secondFoldDx", new int[]{ 0, 100 } );
		final ObjectAnimator thirdFoldDy = ObjectAnimator.ofInt( view, "thirdFoldDy", new int[]{ 0, mainFoldHeight } );
		final ObjectAnimator thirdTransDy = ObjectAnimator.ofInt( view, "thirdTransDy", new int[]{ 0, topFoldHeight - mainFoldHeight } );

		animatorSet = new AnimatorSet();
		// All four run together for 1500 ms, and the forwarder passes the set's events on to the
		// listener list.
		animatorSet.play( firstTrans ).with( secondFoldDx ).with( thirdFoldDy ).with( thirdTransDy );
		animatorSet.setDuration( 1500 );
		animatorSet.addListener( new AnimatorListenerForwarder( this ) );
	}

	@Override
	public int getSubPriority() {
		return 1;
	}

	@Override
	public boolean isNeedWait() {
		return needWait;
	}

	@Override
	public boolean isSplashAnimation() {
		return true;
	}

	@Override
	public int getPriority() {
		return 1;
	}

	@Override
	public void addAnimatorListener(AnimatorListener listener) {
		if ( listener != null ) {
			listeners.add( listener );
		}
	}

	@Override
	public void startPlay() {
		// Inline on the main thread; from any other thread the start is posted and happens later.
		if ( Looper.myLooper() == Looper.getMainLooper() ) {
			startOnMainThread();
		} else {
			handler.post( new StartOnMainThreadRunnable( this ) );
		}
	}

	protected void startOnMainThread() {
		if ( Log.D ) {
			Log.i( "FoldSplashAnimation", "startPlayOnMainThread" );
		}
		// If createAnimators has not run there is no set, so starting does nothing.
		if ( animatorSet != null ) {
			animatorSet.start();
		}
	}

	@Override
	public void pause() {
	}


	@Override
	public void stopPlay() {
		if ( Looper.myLooper() == Looper.getMainLooper() ) {
			stopOnMainThread();
		} else {
			handler.post( new StopOnMainThreadRunnable( this ) );
		}
	}

	protected void stopOnMainThread() {
		if ( Log.D ) {
			Log.i( "FoldSplashAnimation", "stopPlayOnMainThread" );
		}

		// Each listener is removed before it is notified, so none is told twice, and listeners
		// added during a callback are drained as well; the set passed is null if createAnimators
		// never ran.
		while ( listeners.size() > 0 ) {
			AnimatorListener listener = listeners.get( 0 );
			listeners.remove( listener );
			listener.onAnimationEnd( animatorSet );
		}
	}


	@Override
	public boolean isDictator() {
		return true;
	}

	@Override
	public boolean isInDisplayArea( int screenHeight, int screenWidth ) {
		return true;
	}

	@Override
	public boolean isMatchOtherStartCondition() {
		return !AnimationBinder.isModelAnimationBlocked(mModelId);
	}

	@Override
	public int getFloorPos() {
		return 0;
	}

	@Override
	public String getModelId() {
		return mModelId;
	}

	@Override
	public AnimationBinder.AnimationType getType() {
		return AnimationBinder.AnimationType.Bereplaced;
	}

	public void setModelId(String mModelId) {
		this.mModelId = mModelId;
	}

	public void setNeedWait(boolean needWait) {
		this.needWait = needWait;
	}
}
