/*
 * Opens the system developer-options screen from MainFrameActivity when clicked.
 */
package com.weltetia.app.mall;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 开发设置监听器
 */
final class MainFrameDevSettingsListener implements View.OnClickListener {
    final MainFrameActivity activity;

    MainFrameDevSettingsListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // If no activity handles this settings action, startActivity throws
        // ActivityNotFoundException; the catch swallows it and the click does nothing.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            // 忽略
        }
    }
}
