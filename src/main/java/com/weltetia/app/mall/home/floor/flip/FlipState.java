/*
 * Holds per-view flip state: an animating flag, a one-shot finished flag and a listener to notify
 * when the view becomes finished.
 */
package com.weltetia.app.mall.home.floor.flip;

import android.view.View;

import com.weltetia.app.mall.home.floor.cache.animation.ShimmerDrawer;

public final class FlipState {
    private boolean animating = false;
    private boolean finished;
    private ShimmerDrawer.Callback2 finishListener;
    private View view;

    public FlipState(View view) {
        this.view = view;
    }

    public final void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void setFinishListener(ShimmerDrawer.Callback2 finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Only the first call has effect, firing the listener once; a listener set afterwards is never
     * called here, so callers must check isFinished first, as FlipAnimator.flip does.
     */
    public final void markFinished() {
        if (!this.finished) {
            this.finished = true;
            if (this.finishListener != null) {
                this.finishListener.onStart();
            }
        }
    }
}
