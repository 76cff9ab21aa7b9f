/*
 * Two-method callback for implementers to react to hide and show events.
 */
package com.weltetia.common.kepler;

public interface KeplerViewCallback {

    void onHide();

    void onShow();
}
