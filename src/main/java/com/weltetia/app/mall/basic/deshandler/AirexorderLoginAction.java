/*
 * Login callback that behaves exactly like AirlineOrderLoginAction, opening the flight order list
 * when login succeeds.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

/**
 * 登录后打开机票订单列表（Airexorder）
 */
class AirexorderLoginAction extends AirlineOrderLoginAction {

    AirexorderLoginAction(DeepLinkHandler handler, Context context, Bundle bundle) {
        super(handler, context, bundle);
    }
}
