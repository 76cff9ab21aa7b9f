/*
 * Posted to the main looper by preloadWebView. It finds the first child of the activity's content
 * view and attaches the XView there. It creates the XView on first use, with a listener that
 * carries this task's values, and otherwise gives the existing XView the new entity. It then
 * starts the preload.
 */
package com.weltetia.app.mall.home.floor.common;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.XView.XViewEntity;
import com.weltetia.app.mall.home.XView.XViewManager;

final class PreloadRunnable implements Runnable {
    final WebViewFloorCtrl ctrl;
    final XViewEntity xViewEntity;
    final int showIndex;
    final String sourceValue;
    final boolean fromAutoDisplay;

    PreloadRunnable(WebViewFloorCtrl ctrl, XViewEntity xViewEntity, int showIndex, String sourceValue, boolean fromAutoDisplay) {
        this.ctrl = ctrl;
        this.xViewEntity = xViewEntity;
        this.showIndex = showIndex;
        this.sourceValue = sourceValue;
        this.fromAutoDisplay = fromAutoDisplay;
    }

    public final void run() {
        // Assumes the content view is a ViewGroup; if its first child is not a ViewGroup, or there
        // is no child, nothing is preloaded.
        View content = this.ctrl.mBaseActivity.findViewById(android.R.id.content);
        View child = ((ViewGroup)content).getChildAt(0);
        if (child instanceof ViewGroup) {
            // Later preloads reuse the existing XView and only swap its entity instead of creating
            // another.
            if (this.ctrl.xView == null) {
                this.ctrl.xView = XViewManager.createXView(this.ctrl.mBaseActivity, (ViewGroup)child, JDHomeFragment.class.getSimpleName(), this.xViewEntity, new WebViewXViewListener(this));
            } else {
                this.ctrl.xView.resetXViewEntity(this.xViewEntity);
            }

            this.ctrl.xView.preloadXView();
        }

    }
}
