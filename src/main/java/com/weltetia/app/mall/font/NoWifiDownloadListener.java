/*
 * Right button of the mobile-data warning: starts the download on the service with the position,
 * url and font id captured when the dialog was set up, then dismisses switchDialog and records the
 * confirm event.
 */
package com.weltetia.app.mall.font;

import android.view.View;

class NoWifiDownloadListener implements View.OnClickListener {
    final FontSettingHandler fontHandler;
    final int position;
    final FontInfo fontInfo;

    NoWifiDownloadListener(FontSettingHandler fontHandler, int position, FontInfo fontInfo) {
        this.fontHandler = fontHandler;
        this.position = position;
        this.fontInfo = fontInfo;
    }

    @Override
    public void onClick(View v) {
        fontHandler.activity.downloadService.startDownload(position, fontInfo.fontUrl, fontInfo.fontId + "");
        fontHandler.activity.switchDialog.dismiss();
        fontHandler.activity.onClickEvent("MoreOptionFont_NoWifi_Yes");
    }
}
