/*
 * Runnable that makes the settings activity, reached through its listener, call loadSettings
 * again.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class ReloadRunnable implements Runnable {
    final SettingClickListener2 parent;

    ReloadRunnable(SettingClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.loadSettings();
    }
}
