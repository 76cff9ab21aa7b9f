/*
 * Single-method hook that receives a MotionEvent and returns a boolean result.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean interceptTouch(MotionEvent motionEvent);
}
