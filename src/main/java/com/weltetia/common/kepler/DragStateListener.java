/*
 * Callback pair that reports when a draggable view is hidden or shown.
 */
package com.weltetia.common.kepler;

public interface DragStateListener {
    void onHide();

    void onShow();
}
