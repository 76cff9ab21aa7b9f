package com.weltetia.common.bing.view;

/**
 * Told when a ResizeLayout's height changes (the soft keyboard opening or closing).
 */
public interface ResizeListener {

    void onResize(int oldHeight, int newHeight);
}
