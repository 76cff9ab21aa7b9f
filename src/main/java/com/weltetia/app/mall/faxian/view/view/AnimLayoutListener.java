/*
 * Keeps an AnimRelativeLayout sized to its parent. On each global layout pass it compares the
 * parent's height with the one last applied. When they differ and a slide distance is set, it
 * gives the layout new FrameLayout parameters, either directly on the main thread or through a
 * posted PostLayoutRunnable.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

final class AnimLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AnimRelativeLayout animLayout;

    AnimLayoutListener(AnimRelativeLayout animLayout) {
        this.animLayout = animLayout;
    }

    @Override
    public final void onGlobalLayout() {
        // Stays 0 when there is no parent or it has not been measured yet, which skips the
        // correction below.
        int currParentHeight = 0;
        ViewGroup parent = (ViewGroup) animLayout.getParent();

        if (parent != null && parent.getHeight() > 0) {
            currParentHeight = parent.getHeight();
        }

        /*
         * 校正列表高度
         */
        if  (currParentHeight > 0 && animLayout.parentHeight != currParentHeight && animLayout.slideDistance > 0) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The height is the parent height minus the title offset plus slideDistance, so
                // the layout still reaches the parent's bottom after sliding up by slideDistance.
                // For example, parent 1920, title 147 and slide 150 give 1923 with a 147 top
                // margin. Storing parentHeight makes later passes at the same height do nothing.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currParentHeight - animLayout.titleHeight  + animLayout.slideDistance);
                params.topMargin = animLayout.titleHeight;
                animLayout.setLayoutParams(params);
                animLayout.parentHeight = currParentHeight;
            } else {
                animLayout.post(new PostLayoutRunnable(this, currParentHeight));
            }
        }
    }
}
