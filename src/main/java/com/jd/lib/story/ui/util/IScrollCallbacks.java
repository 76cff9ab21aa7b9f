/*
 * Declares callbacks for a scroll offset and for down, move and release touch positions.
 */
package com.jd.lib.story.ui.util;

public interface IScrollCallbacks {
    void onScrollChanged(int scrollY);

    void onDownMotionEvent(float y);

    void onMoveMotionEvent(float y);

    void onUpOrCancelMotionEvent(float y);
}
