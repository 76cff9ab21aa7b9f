/*
 * Callback for the shield request. It shows a "shield failed, try later" toast on a transport
 * error and a "shield succeeded" toast on any response, without reading the response body.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ShieldResultListener implements HttpGroup.OnCommonListener {

    final MessageCenterShowSubActivity activity;

    ShieldResultListener(MessageCenterShowSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        ToastUtils.showToastInCenter(this.activity, (byte) 1, "屏蔽失败，请稍候再试", 0);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        ToastUtils.showToastInCenter(this.activity, (byte) 2, "屏蔽成功", 0);
    }
}
