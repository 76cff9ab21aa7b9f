/*
 * Turns the raw device angle into landscape and portrait events, calling the subclass once per
 * change rather than on every sensor reading. Angles in the gaps between the bands keep the last
 * state.
 */
package com.weltetia.app.mall.faxianV2.common.helper;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 手机方向的监听：转到横屏（朝左或朝右）或竖屏时各告诉一次
 */
public abstract class OrientationListener extends OrientationEventListener {

    /**
     * -1 matches neither state, so the first reading inside a band always reports.
     */
    private int lastOrientation = -1;

    public OrientationListener(Context context) {
        super(context);
    }

    protected abstract void onLandscape();

    protected abstract void onPortrait();

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int now;
        // 60 to 120 and 240 to 300 degrees count as landscape, within 30 of 0 as portrait; e.g. 45
        // or 200 is ignored.
        if (orientation >= 60 && orientation <= 120 || orientation >= 240 && orientation <= 300) {
            now = 1;
        } else if (orientation <= 30 || orientation >= 330) {
            now = 0;
        } else {
            return;
        }
        if (now != lastOrientation) {
            lastOrientation = now;
            if (now == 1) {
                onLandscape();
            } else {
                onPortrait();
            }
        }
    }
}
