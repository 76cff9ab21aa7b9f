package com.weltetia.app.mall.home.callback;

import android.view.View;

/**
 * Told by a floor whose height changed, so the floors around it can follow.
 */
public interface HomeFloorCallback {

    void onFloorHeightChange(int height, View floor);
}
