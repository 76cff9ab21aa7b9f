/*
 * Opens MessageCenterSettingActivity from the message box on click. Before starting it, the
 * listener sets Constants.mustFreshMessage and reports the click with the page id
 * "MessageCenter_Home".
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.utils.PushMessageUtils;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 *         点击打开消息的MessageCenterSettingActivity
 */
final class OpenSettingsClickListener implements View.OnClickListener {
    final MessageCenterFirstBox firstBox;

    OpenSettingsClickListener(MessageCenterFirstBox firstBox) {
        this.firstBox = firstBox;
    }

    @Override
    public final void onClick(View view) {
        // isFastClick filters out rapid repeated taps, so a double tap does not start the settings
        // screen twice.
        if (!PushMessageUtils.isFastClick()) {
            Constants.mustFreshMessage = true;
            JDMtaUtils.onClickWithPageId(firstBox.getBaseContext(), "MyMessage_MSGOption",
                    firstBox.getClass().getName(), "new", "MessageCenter_Home");
            Intent intent = new Intent(firstBox, MessageCenterSettingActivity.class);
            // Started for a result with request code 0.
            firstBox.startActivityForResult(intent, 0);
        }
    }
}
