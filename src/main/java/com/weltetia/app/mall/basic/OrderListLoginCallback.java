/*
 * Login callback that opens the order list with the stored bundle, only when login reports the
 * order-list tag.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.login.ILogin;

final class OrderListLoginCallback implements ILogin{
    final Context context;
    final Bundle bundle;
    OrderListLoginCallback(Context context,Bundle bundle){
        this.context=context;
        this.bundle=bundle;
    }
    @Override
    public void onSuccess(String tag) {
        // The target is the same order list that other callbacks here open; only the expected tag
        // differs.
        if ("forwardOrderList".equals(tag)) {
            DeepLinkOrderCenterHelper.startOrderList(context, bundle);
        }
    }
}
