/*
 * Prepares the carousel's two entry-animation image views, decides whether the entry animation may
 * play, and then starts image loading. Each view is created and added to the carousel only when
 * absent, so running this again reuses them. If animation is allowed, both views are parked just
 * off-screen on opposite sides; otherwise the carousel jumps straight to its end state.
 * loadImageWithUrl runs last on both paths, so loading starts only after the views exist and are
 * positioned.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.animation.AnimationConfig;
import com.weltetia.app.mall.home.floor.presenter.impl.ScaleCarouseFigurePresenter;
import com.weltetia.corelib.utils.Log;

class EntryAnimRunnable extends SafeRunnable {
    /**
     * Starting x for animView2, which puts it just past the right edge.
     */
    final int parentWidth;
    final MallFloor_ScaleCarouseFigureView carousel;
    /**
     * The caller's request only; safeRun also requires the entry checker and the played-once check
     * to agree.
     */
    final boolean needAnim;

    EntryAnimRunnable(MallFloor_ScaleCarouseFigureView mallFloor_ScaleCarouseFigureView, boolean isAnim, int parentWidth) {
        this.carousel = mallFloor_ScaleCarouseFigureView;
        this.needAnim = isAnim;
        this.parentWidth = parentWidth;
    }

    @Override
    public void safeRun() {
        //init imageView
        if (carousel.animView1 == null) {
            if (Log.D) {
                Log.d("MallFloor_ScaleCarouseFigureView", "EntryAnim-before setAnimationToEnd-new animView1:"
                        + ((ScaleCarouseFigurePresenter) carousel.mPresenter).getFloorId());
            }
            carousel.animView1 = new SimpleDraweeView(carousel.getContext());
            // Width comes from the carousel's width_anim_view1. The view fills the height and is
            // centred vertically.
            RelativeLayout.LayoutParams imgView1Parm = new RelativeLayout.LayoutParams(carousel.width_anim_view1, ViewGroup.LayoutParams.MATCH_PARENT);
            imgView1Parm.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            carousel.animView1.setLayoutParams(imgView1Parm);
            carousel.animView1.setScaleType(ImageView.ScaleType.FIT_XY);
            carousel.addView(carousel.animView1);
        }

        if (carousel.animView2 == null) {
            carousel.animView2 = new SimpleDraweeView(carousel.getContext());
            RelativeLayout.LayoutParams imgView2Parm = new RelativeLayout.LayoutParams(carousel.width_anim_view2, ViewGroup.LayoutParams.MATCH_PARENT);
            imgView2Parm.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            carousel.animView2.setLayoutParams(imgView2Parm);
            carousel.animView2.setScaleType(ImageView.ScaleType.FIT_XY);
            carousel.addView(carousel.animView2);
        }

        // All three must hold: the caller asked to animate, the entry checker allows this floor
        // position, and this model id has not played yet. Any false check sends the views to their
        // end state instead.
        if (needAnim
                && FloorViewCounter.ENTRY_CHECKER.canPlayEntry(carousel.getFloorPos())
                && !AnimationConfig.hasPlayed(((ScaleCarouseFigurePresenter) carousel.mPresenter).getModelId())) {

            //reset
            if (Log.D) {
                Log.d("MallFloor_ScaleCarouseFigureView", "EntryAnim-before reset");
            }
            // A negative x equal to its width puts animView1 wholly left of the view: for example,
            // width 300 gives x = -300.
            carousel.animView1.setX(-carousel.width_anim_view1);
            carousel.animView2.setX(parentWidth);

        } else {
            if (Log.D) {
                Log.d("MallFloor_ScaleCarouseFigureView", "EntryAnim-before setAnimationToEnd");
            }
            carousel.setAnimationToEnd();
        }
        // This runs after either branch, once both views exist.
        carousel.loadImageWithUrl();
    }
}
