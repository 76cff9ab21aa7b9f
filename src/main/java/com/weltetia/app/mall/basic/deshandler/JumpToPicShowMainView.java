/*
 * Forwards a deep link tagged "jImageShowMainView" by passing its bundle unchanged to
 * startPicShowMainViewActivity, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkPicShowHelper;

@Des(des = "jImageShowMainView")
public class JumpToPicShowMainView extends DeepLinkHandler {

    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkPicShowHelper.startPicShowMainViewActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
