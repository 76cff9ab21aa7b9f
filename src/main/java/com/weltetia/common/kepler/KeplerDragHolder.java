/*
 * Groups an owning banner, a parent view and its drag view under the empty KeplerMarker type. It
 * adds no behaviour of its own.
 */
package com.weltetia.common.kepler;

import android.view.ViewGroup;

class KeplerDragHolder implements KeplerMarker {
    final DragView dragView;
    final KeplerDragBanner owner;
    final ViewGroup parentView;

    KeplerDragHolder(KeplerDragBanner owner, ViewGroup parentView, DragView dragView) {
        this.owner = owner;
        this.parentView = parentView;
        this.dragView = dragView;
    }
}
