/*
 * Applies, through post, the same height correction that AnimLayoutListener makes directly.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

final class PostLayoutRunnable implements Runnable {

    final AnimLayoutListener owner;
    final int height;

    PostLayoutRunnable(AnimLayoutListener owner, int currParentHeight) {
        this.owner = owner;
        this.height = currParentHeight;
    }

    @Override
    public final void run() {
        AnimRelativeLayout layout = owner.animLayout;
        // The parent height is the one captured when the runnable was posted, while titleHeight
        // and slideDistance are read when it runs.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height  - layout.titleHeight  + layout.slideDistance);
        params.topMargin = layout.titleHeight;
        layout.setLayoutParams(params);
        layout.parentHeight = height;
    }
}
