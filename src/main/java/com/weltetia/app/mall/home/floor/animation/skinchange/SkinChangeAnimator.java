/*
 * Builds and plays the timed motion behind a skin change: a 600 ms accelerating animation that
 * drives the view's "changePoint" property from its start corner down to (0, 0). setupAnimation
 * must run before start, which does nothing until then. A SkinChangeListener raises the view's
 * change flag during the run and forwards start and end to the listener set here.
 */
package com.weltetia.app.mall.home.floor.animation.skinchange;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.weltetia.app.mall.home.floor.animation.FloatArrayEvaluator;

public class SkinChangeAnimator
{

    protected AnimatorSet mAnimatorSet = null;

    protected Animator.AnimatorListener mAnimatorListener = null;
    
    public void setAnimatorListener(Animator.AnimatorListener listener)
    {
        mAnimatorListener = listener;
    }
    
    public void setupAnimation(ISkinChangeView view, View clickView)
    {
        if (null == view){
            return;
        }
            
        view.init();
        int nWidth = view.getWidth();
        int nHeight = view.getHeight();
        
        // With a clicked view, the height becomes the distance from this view's top to the clicked
        // view's bottom edge; for example, a clicked view at screen y 300 with height 100 and this
        // view at y 50 gives 350.
        if(clickView != null)
        {
            int clickLocation[] = new int[2];
            clickView.getLocationOnScreen(clickLocation);
            
            //记录滑动内容相对屏幕的位置
            int layoutContentPoint[] = new int[2];
            view.getScrollContentLocationOnScreen(layoutContentPoint);
            
            //记录控件相对屏幕的位置
            int layoutPoint[] = new int[2];
            view.getLocationOnScreen(layoutPoint);
           
            nHeight = clickLocation[1] + clickView.getHeight() - layoutPoint[1];
        }
        view.setStartPoint(nWidth, nHeight);

        // ObjectAnimator passes each in-between pair, from {width, height} to {0, 0}, to the
        // view's setChangePoint method.
        ObjectAnimator animator = ObjectAnimator.ofObject(view, "changePoint", new FloatArrayEvaluator(), new float[]{nWidth, nHeight}, new float[]{0, 0});
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(animator);
        mAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mAnimatorSet.setDuration(600L);
        
        mAnimatorSet.addListener(new SkinChangeListener(this, view));
    }

    public void start()
    {
        if(mAnimatorSet != null)
            mAnimatorSet.start();
    }
    
}
