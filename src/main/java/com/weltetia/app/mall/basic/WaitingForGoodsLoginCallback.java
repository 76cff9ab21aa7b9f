/*
 * Login callback that opens the order list with the stored bundle, only when login reports the
 * waiting-for-goods tag.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.login.ILogin;

final class WaitingForGoodsLoginCallback implements ILogin{
    final Context context;
    final Bundle bundle;
    WaitingForGoodsLoginCallback(Context context ,Bundle bundle){
        this.context=context;
        this.bundle=bundle;
    }

    @Override
    public void onSuccess(String tag) {
        // Other tags, and null, do nothing; the same order list opens as for the order-list
        // callback.
        if("forwardWaitingForGoods".equals(tag)){
            DeepLinkOrderCenterHelper.startOrderList(context,bundle);
        }
    }
}
