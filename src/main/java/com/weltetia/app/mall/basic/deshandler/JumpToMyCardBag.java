/*
 * Forwards a deep link tagged "myCardBag" by passing its bundle unchanged to
 * startMyCardBagActivity, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkMyWalletHelper;

/***
 * 京东卡包
 * */
@Des(des = "myCardBag")
public class JumpToMyCardBag extends DeepLinkHandler {

    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkMyWalletHelper.startMyCardBagActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
