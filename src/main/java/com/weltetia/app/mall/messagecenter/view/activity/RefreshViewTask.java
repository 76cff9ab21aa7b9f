/*
 * Switches the settings screen between its category list and the no-network view, depending on
 * whether the owning activity's categories came back non-empty.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class RefreshViewTask implements Runnable {
    final SettingCategoriesCallback parent;

    RefreshViewTask(SettingCategoriesCallback settingCategoriesCallback) {
        this.parent = settingCategoriesCallback;
    }

    @Override
    public void run() {
        // Null and empty categories are handled alike, so an empty result shows the no-network
        // view rather than a blank list.
        if (parent.activity.categories != null && !parent.activity.categories.isEmpty()) {
            parent.activity.showCategories();

            parent.activity.settingScrollView.setVisibility( View.VISIBLE );
            parent.activity.noWifiView.setVisibility( View.GONE );
        } else {
            parent.activity.noWifiView.setVisibility( View.VISIBLE );
            parent.activity.settingScrollView.setVisibility( View.GONE );
        }
    }
}
