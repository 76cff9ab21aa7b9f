/*
 * Forwards a deep link tagged "jShowMainView" by passing its bundle unchanged to
 * startJShowMainViewActivity, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkJShowHelper;

@Des(des = "jShowMainView")
public class JumpToJShowMainView extends DeepLinkHandler {

    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkJShowHelper.startJShowMainViewActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
