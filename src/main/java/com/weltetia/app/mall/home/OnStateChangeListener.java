/*
 * Callback that reports one boolean state each time that state changes.
 */
package com.weltetia.app.mall.home;

public interface OnStateChangeListener {
    void onStateChanged(boolean state);
}
