/*
 * Click handler that asks the owning KeplerDragController to close the given drag view in its
 * container, then marks the shared jump info hidden.
 */
package com.weltetia.common.kepler;

import android.view.View;
import android.view.ViewGroup;

final class CloseOnClickListener implements View.OnClickListener {

    final KeplerDragController parent;
    final ViewGroup container;
    final DragView dragView;

    CloseOnClickListener(KeplerDragController parent, ViewGroup container, DragView dragView) {
        this.parent = parent;
        this.container = container;
        this.dragView = dragView;
    }

    @Override
    public final void onClick(final View v) {
        parent.closeDragView(container, dragView);
        // jumpInfo is static and may be null, so the flag is cleared only when it exists.
        if (KeplerDragController.jumpInfo != null) {
            KeplerDragController.jumpInfo.isShow = false;
        }
    }
}
