/*
 * Loads the floating icon's image into the manager's view and then makes that view visible.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.floor.common.FloorImageLoader;

final class FloatIconShowRunnable implements Runnable {
    final FloatIconManager manager;

    FloatIconShowRunnable(FloatIconManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Fields are read when run() executes, so values from any later bind win over those
        // present at posting time.
        FloorImageLoader.displayImageWithOptions(manager.dragView, manager.imageUrl, false, true);
        manager.dragView.setVisibility(View.VISIBLE);
    }
}
