/*
 * Forwards a deep link tagged "jdmade" by passing its bundle unchanged to startJDMADEACTIVITY,
 * then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkJDMadeHelper;

@Des(des = "jdmade")
public class JumpToJDMade_mainActivity extends DeepLinkHandler{
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkJDMadeHelper.startJDMADEACTIVITY(context,bundle);
        finishInterfaceActivity(context);
    }
}
