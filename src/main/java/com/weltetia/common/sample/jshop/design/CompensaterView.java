/*
 * Relays vertical on-screen movement of this frame to registered listeners. Each
 * offsetTopAndBottom call shifts the view, reads its new screen Y and compares it with the Y
 * stored by the previous call. A change goes to every listener as the difference, in registration
 * order. The first call only stores a baseline, so listeners hear nothing until a second call.
 */
package com.weltetia.common.sample.jshop.design;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CompensaterView extends FrameLayout {
    private List<OffsetChangeListener> offsetListeners = new ArrayList<>();
    /**
     * Reused buffer that getLocationOnScreen fills on each offset call; index 1 is the screen Y.
     */
    private int[] locationOnScreen = new int[2];
    /**
     * Integer.MIN_VALUE marks that no baseline Y has been recorded yet.
     */
    private int lastLocationOnScreenY = Integer.MIN_VALUE;

    public CompensaterView(Context context) {
        super(context);
    }

    public CompensaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompensaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOffsetListener(OffsetChangeListener listener) {
        // Null and a listener already present (by equals) are ignored, so each listener is told of
        // a change once.
        if (listener != null && !offsetListeners.contains(listener)) {
            offsetListeners.add(listener);
        }
    }

    public void removeOffsetListener(OffsetChangeListener listener) {
        if (listener != null && offsetListeners.contains(listener)) {
            offsetListeners.remove(listener);
        }
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        super.offsetTopAndBottom(offset);

        getLocationOnScreen(locationOnScreen);
        int locationOnScreenY = locationOnScreen[1];
        Log.d("CompensaterView", String.format("offsetTopAndBottom:%d locationOnScreenY %d -> %d"
            , offset, lastLocationOnScreenY, locationOnScreenY));
        // Example: a stored Y of 200 and a new Y of 180 send -20. An unchanged Y notifies nobody,
        // but the baseline is still updated below.
        if (lastLocationOnScreenY != Integer.MIN_VALUE && lastLocationOnScreenY != locationOnScreenY) {
            int offsetDelta = locationOnScreenY - lastLocationOnScreenY;
            int size = offsetListeners.size();
            for (int i = 0; i < size; i++) {
                OffsetChangeListener listener = offsetListeners.get(i);
                listener.onOffsetChanged(offsetDelta);
            }
        }
        lastLocationOnScreenY = locationOnScreenY;
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        Log.d("CompensaterView", "setTranslationY = " + translationY);
        int size = offsetListeners.size();
        for (int i = 0; i < size; i++) {
            OffsetChangeListener listener = offsetListeners.get(i);
        }
    }

    public interface OffsetChangeListener {
        public void onOffsetChanged(int offsetDelta);
    }
}
