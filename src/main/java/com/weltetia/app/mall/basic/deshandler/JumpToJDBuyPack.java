/*
 * Forwards a deep link tagged "packDetail" by passing its bundle unchanged to
 * startJDBuyPackActivity, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkJDCustomChannelHelper;

@Des(des = "packDetail")
public class JumpToJDBuyPack extends DeepLinkHandler{
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkJDCustomChannelHelper.startJDBuyPackActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
