/*
 * Drives the sign circle's press animation from touches. A press plays mode 2001 unless touch is
 * locked, a release plays 2002 and fires the sign click, and a cancel plays 2002 without clicking.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

class SignCircleTouchListener implements View.OnTouchListener {
    final JshopSignCircleProgress progress;
    SignCircleTouchListener(JshopSignCircleProgress progress){this.progress = progress;}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!progress.isTouchLocked()) {
                    progress.progressBar.animMode = 2001;
                    progress.progressBar.playAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
                progress.progressBar.animMode = 2002;
                progress.progressBar.playAnimation();
                // The click fires on every ACTION_UP, even when the press was locked.
                if(progress.signListener!=null) progress.signListener.onSignClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                progress.progressBar.animMode = 2002;
                progress.progressBar.playAnimation();
                break;
        }
        // Returning true consumes the gesture so later move and up events arrive here.
        return true;
    }
}
