/*
 * Visibility listener that, when the XView becomes hidden, reconfigures the controller's XView
 * inside the given group and reloads the entity's URL. Becoming visible does nothing.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.view.ViewGroup;

class ReloadXViewListener implements PopupXViewControllerBase.XViewVisibleListener {
    final PopupXViewControllerBase controller;
    final ViewGroup group;

    ReloadXViewListener(PopupXViewControllerBase controller, ViewGroup group) {
        this.controller = controller;
        this.group = group;
    }

    @Override
    public void onXViewVisibleChanged(boolean isXViewVisibility) {
        if (isXViewVisibility == false) {
            // The shared static read lock covers the mXViewEntity null check and both calls that
            // use it.
            PopupXViewControllerBase.readWriteLock.readLock().lock();
            try {
                if (controller.mXViewEntity != null) {
                    controller.xView.configXView(group, controller.mXViewEntity, controller.xViewCallback);
                    controller.xView.gentokenAndLoadUrl(controller.mXViewEntity.url);
                }
            } finally {
                PopupXViewControllerBase.readWriteLock.readLock().unlock();
            }
        }
    }
}
