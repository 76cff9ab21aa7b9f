/*
 * Login callback with no behaviour of its own; a successful login opens the flight order list as
 * its parent class does.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

/**
 * 登录后打开机票订单列表（Airinorder）
 */
class AirinorderLoginAction extends AirlineOrderLoginAction {

    AirinorderLoginAction(DeepLinkHandler handler, Context context, Bundle bundle) {
        super(handler, context, bundle);
    }
}
