/*
 * Forwards a deep link tagged "XFANHomePage" by passing its bundle unchanged to startGoddessStyle,
 * then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkGoddessStyleHelper;

@Des(des = "XFANHomePage")
public class JumpToNSF_goddessFashion extends DeepLinkHandler {

    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkGoddessStyleHelper.startGoddessStyle(context,bundle);
        finishInterfaceActivity(context);
    }
}
