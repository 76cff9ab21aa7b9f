/*
 * Bundles a controller, container and drag view under the DragStateMarker type; it only stores
 * these three references.
 */
package com.weltetia.common.kepler;

import android.view.ViewGroup;

final class DragStateHolder implements DragStateMarker {

    final KeplerDragController parent;
    final ViewGroup container;
    final DragView dragView;

    DragStateHolder(KeplerDragController parent, ViewGroup container, DragView dragView) {
        this.parent = parent;
        this.container = container;
        this.dragView = dragView;
    }

}
