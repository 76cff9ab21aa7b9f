/*
 * Listener for the splash effect animator. When the animation starts, it removes the touch and
 * click listeners from the effect layout and its direct children, so taps can't act during the
 * animation. It also hides the floating view and logs an analytics event. When the animation ends
 * it calls finishSplash; cancel and repeat are ignored.
 */
package com.weltetia.app.mall;

import android.animation.Animator;
import android.view.View;

import com.weltetia.app.mall.ad.AdInfo;
import com.weltetia.app.mall.ad.AdObserver;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 动效的AnimatorListener
 */
class SplashAnimatorListener implements Animator.AnimatorListener {
    final SplashFragment splashFragment;

    SplashAnimatorListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        splashFragment.effectLayout.setOnTouchListener(null);
        int childCount = splashFragment.effectLayout.getChildCount();
        for(int index = 0; index < childCount; index ++){
            View view = splashFragment.effectLayout.getChildAt(index);
            if(view != null){
                view.setOnClickListener(null);
                view.setOnTouchListener(null);
            }
        }
        // floatingView may be null, so it is only hidden when present.
        if (splashFragment.floatingView != null)
            splashFragment.floatingView.setVisibility(View.GONE);

        // The ad duration is sent as the event parameter; with no ad info the parameter stays
        // null.
        AdInfo adInfo = AdObserver.getInstance().getAdInfo();
        String time = null;
        if (adInfo != null)
            time = String.valueOf(adInfo.duration);
        JDMtaUtils.onClickWithPageId(splashFragment.thisActivity, "Home_StartPhotoDynaEffect", SplashFragment.class.getSimpleName(), time, "Home_Main");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        splashFragment.finishSplash();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
