/*
 * Click handler for a banner's close control: it cancels the shared countdown timer if one exists,
 * asks the owning KeplerDragBanner to remove the drag view from its parent, and then marks the
 * shared jump info as no longer shown.
 */
package com.weltetia.common.kepler;

import android.view.View;
import android.view.ViewGroup;

class CloseClickListener implements View.OnClickListener {
    final DragView dragView;
    final KeplerDragBanner owner;
    final ViewGroup parentView;

    CloseClickListener(KeplerDragBanner owner, ViewGroup parentView, DragView dragView) {
        this.owner = owner;
        this.parentView = parentView;
        this.dragView = dragView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (KeplerDragBanner.countdownTimer != null) {
            KeplerDragBanner.countdownTimer.cancel(4);
        }
        this.owner.removeDragView(this.parentView, this.dragView);
        if (KeplerDragBanner.jumpInfo != null) {
            KeplerDragBanner.jumpInfo.isShow = false;
        }
    }
}
