/*
 * Gesture listener for the location picker that acts only on scrolls. It records in mapDragged
 * whether the latest scroll step had a negative vertical distance, which for GestureDetector means
 * the finger moved down. Every callback returns false, so no event is consumed.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.weltetia.corelib.utils.Log;

final class LocationGestureListener implements GestureDetector.OnGestureListener {
    final LocationPickerActivity activity;

    LocationGestureListener(LocationPickerActivity locationPickerActivity) {
        this.activity = locationPickerActivity;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f2, float f3) {
        if (Log.D) {
            Log.d(LocationPickerActivity.TAG, "distanceY==" + f3);
        }
        // A distanceY of -12 sets mapDragged to true, and 5 or 0 sets it to false, so each scroll
        // step overwrites the flag.
        this.activity.mapDragged = f3 < 0.0f;
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f2, float f3) {
        return false;
    }
}
