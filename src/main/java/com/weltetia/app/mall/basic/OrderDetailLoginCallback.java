/*
 * Login callback that opens order detail with the stored bundle, only when login reports the
 * matching tag.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.login.ILogin;

final class OrderDetailLoginCallback implements ILogin{
    final Context context;
    final Bundle bundle;
    OrderDetailLoginCallback(Context context,Bundle bundle){
        this.context=context;
        this.bundle=bundle;
    }
    @Override
    public void onSuccess(String tag) {
        // Other tags, and null, leave the callback doing nothing; the bundle is passed on
        // unchanged.
        if ("forwardOrderDetailActivyFromWear".equals(tag)) {
            DeepLinkOrderCenterHelper.startOrderDetail(context, bundle);
        }
    }
}
