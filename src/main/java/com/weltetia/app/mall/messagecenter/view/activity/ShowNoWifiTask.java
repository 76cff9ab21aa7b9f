/*
 * Runnable that shows the settings activity's no-network view and hides its settings scroll view,
 * without checking the loaded categories.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class ShowNoWifiTask implements Runnable {
    final SettingCategoriesCallback parent;

    ShowNoWifiTask(SettingCategoriesCallback settingCategoriesCallback) {
        this.parent = settingCategoriesCallback;
    }

    @Override
    public void run() {
        parent.activity.noWifiView.setVisibility( View.VISIBLE );
        parent.activity.settingScrollView.setVisibility( View.GONE );

    }
}
