/*
 * Login callback that opens the order list with the stored bundle, only when login reports the
 * logistics-query tag.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.login.ILogin;

final class LogisticsOrderListLoginCallback implements ILogin {
    final Context context;
    final Bundle bundle;

    LogisticsOrderListLoginCallback(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }
    @Override
    public void onSuccess(String tag) {
        // With the literal first, a null tag fails the check instead of throwing, and the callback
        // does nothing.
        if ("forwardWuLiuChaXun".equals(tag)) {
            DeepLinkOrderCenterHelper.startOrderList(context, bundle);
        }
    }
}
