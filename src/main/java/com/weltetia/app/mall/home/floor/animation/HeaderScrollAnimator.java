/*
 * Animates the home header as a guide. The target view's headerScroll slides up by a width-scaled
 * distance, the tips text blinks, and the header slides back. Playback goes through one
 * AnimatorSet on the main thread, and calls from other threads are posted to a shared main-looper
 * Handler. The scheduler sees fixed priority values and holds this animation while setReady has
 * not been called with true. It may start only when the model id is not in use and the header is
 * visible with its top at zero.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class HeaderScrollAnimator implements SplashAnimation {
    /**
     * Static and bound to the main looper, so every instance posts its start and stop work to the
     * UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private long slideDuration = 500;
    private long slideBackDuration = 500;
    private long fadeDuration = 1200;

    AnimatorSet animatorSet = null;
    CopyOnWriteArrayList<Animator.AnimatorListener> animatorListeners = new CopyOnWriteArrayList<Animator.AnimatorListener>();

    private View headerView = null;
    private String mModelId = "";
    private boolean ready = false;

    public HeaderScrollAnimator(View targetView, final JDHomeLoadingView loadingView, final TextView animTips, final View headerView) {
        // Durations shrink as the scale grows: at scale 2.0 the slides take 250 ms and the fade
        // takes 600 ms.
        if (AnimationBinder.scale != 1.0f) {
            slideDuration = (long) (slideDuration / AnimationBinder.scale);
            slideBackDuration = (long) (slideBackDuration / AnimationBinder.scale);
            fadeDuration = (long) (fadeDuration / AnimationBinder.scale);
        }
        this.headerView = headerView;
        // Converts a 307 design value from a 750-wide design to the current screen width, giving
        // one distance for both slides and the tips offset.
        int scrollY = DPIUtil.getWidthByDesignValue(307, 750);
        ObjectAnimator slideHide = ObjectAnimator.ofInt(targetView, "headerScroll", new int[]{0, -scrollY});
        ObjectAnimator slideShow = ObjectAnimator.ofInt(targetView, "headerScroll", new int[]{-scrollY, 0});
        // The alpha keyframes go 0, 1, 0, 1, so the tips blink and end fully visible.
        ObjectAnimator fadeInOut = ObjectAnimator.ofFloat(animTips, "alpha", new float[]{0.0F, 1.0F, 0.0F, 1.0F});
        animTips.setY(scrollY);
        slideHide.setDuration(slideDuration);
        slideShow.setDuration(slideBackDuration);
        fadeInOut.setDuration(fadeDuration);


        // The steps run in sequence: slide up, then blink, then slide back. At scale 1 the whole
        // set takes 500 + 1200 + 500 = 2200 ms.
        animatorSet = new AnimatorSet();
        animatorSet.play(slideHide);
        animatorSet.play(fadeInOut).after(slideHide);
        animatorSet.play(slideShow).after(fadeInOut);

        // The start listener sits on the first step and the end listener on the last, so together
        // they bracket the whole sequence.
        slideHide.addListener(new LoadingStartListener(this, loadingView, animTips));
        slideShow.addListener(new LoadingEndListener(this, animTips, loadingView));
    }

    @Override
    public int getSubPriority() {
        return 3;
    }

    @Override
    public int getFloorPos() {
        return 0;
    }

    @Override
    public boolean isNeedWait() {
        // Stays waiting until setReady(true) is called.
        return !ready;
    }

    @Override
    public boolean isSplashAnimation() {
        return false;
    }


    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void addAnimatorListener(Animator.AnimatorListener listener) {
        // Null listeners are dropped, and the copy-on-write list allows adding while the list is
        // being iterated.
        if (listener != null) {
            animatorListeners.add(listener);
        }

    }

    @Override
    public void startPlay() {
        // Animators must start on the main thread, so a call from any other thread is posted
        // instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            animatorSet.start();
        } else {
            mHandler.post(new LoadingStartRunnable(this));
        }
        if (Log.D) {
            Log.i("PullXViewGuidAnimator", "start play");
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stopPlay() {
        // Ending follows the same thread rule as starting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            animatorSet.end();
        } else {
            mHandler.post(new EndAnimationTask(this));
        }
    }


    @Override
    public boolean isDictator() {
        return true;
    }

    @Override
    public boolean isInDisplayArea(int x, int y) {
        // Only the y coordinate and the header's own top matter here; x is ignored.
        if (FloorHelper.isViewVisible(headerView, 0, y, true) && headerView.getTop() == 0) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isMatchOtherStartCondition() {
        // Blocks the start while the binder reports this model id as in use.
        return !AnimationBinder.isModelIdInUse(mModelId);
    }

    @Override
    public String getModelId() {
        return mModelId;
    }

    @Override
    public AnimationBinder.AnimationType getType() {
        return AnimationBinder.AnimationType.Bereplaced;
    }


    public void setModelId(String modelId) {
        this.mModelId = modelId;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
