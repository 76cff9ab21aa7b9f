/*
 * Receives the result of the clean-all-messages request. An error posts CleanFailureRunnable. A
 * finished response posts CleanResultRunnable, carrying that response, to the activity's handler
 * and then dismisses the activity's cleanDialog.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;

final class CleanMessageListener implements HttpGroup.OnCommonListener {
    final MessageCenterSettingActivity activity;

    CleanMessageListener(MessageCenterSettingActivity msgCenterSettingActivity) {
        this.activity = msgCenterSettingActivity;
    }

    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.handler.post(new CleanFailureRunnable(this));
    }

    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        this.activity.handler.post(new CleanResultRunnable(this, httpResponse));
        this.activity.cleanDialog.dismiss();
    }
}
