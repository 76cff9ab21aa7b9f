/*
 * Login callback that holds the context and bundle captured from a deep link; on successful login
 * it passes both to the air-ticket helper, which opens the flight order list.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkAirticketHelper;
import com.weltetia.common.login.ILogin;

/**
 * 登录后打开机票订单列表
 */
class AirlineOrderLoginAction implements ILogin {
    final DeepLinkHandler handler;
    final Context context;
    final Bundle bundle;

    AirlineOrderLoginAction(DeepLinkHandler handler, Context context, Bundle bundle) {
        this.handler = handler;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess(String tag) {
        // The success tag is not consulted, so every successful login leads to the same page.
        DeepLinkAirticketHelper.startFlightOrderListActivity(context, bundle);
    }
}
