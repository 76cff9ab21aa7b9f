/*
 * Completion callback handed to the map's animateTo. Finish and cancel are both no-ops, so the end
 * of the animation triggers nothing further.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

class AnimateCallback implements CancelableCallback {

    final AnimateToRunnable parentRunnable;

    AnimateCallback(AnimateToRunnable runnable) {
        parentRunnable = runnable;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
