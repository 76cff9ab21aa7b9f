/*
 * Applies a HomeMoreResponse to the activity: homeConfigManager extracts its child items,
 * loadConfigs takes them, and setupList runs afterwards so the list is built from the newly loaded
 * configs.
 */
package com.weltetia.app.mall.more;

import com.weltetia.common.entity.personal.HomeMoreResponse;

final class HomeMoreRunnable implements Runnable {
    final HomeMoreCallback2 callback;
    final HomeMoreResponse response;

    HomeMoreRunnable(HomeMoreCallback2 callback, HomeMoreResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        callback.activity.loadConfigs(callback.activity.homeConfigManager.extractChildItems(response));
        callback.activity.setupList();
    }
}
