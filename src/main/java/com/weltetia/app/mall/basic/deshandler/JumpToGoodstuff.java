/*
 * Forwards a deep link tagged "goodstuff" by passing its bundle unchanged to
 * startGoodStuffActivity, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkGoodStuffHelper;

/**
 * 选物首页
 */
@Des(des = "goodstuff")
public class JumpToGoodstuff extends DeepLinkHandler{
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkGoodStuffHelper.startGoodStuffActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
