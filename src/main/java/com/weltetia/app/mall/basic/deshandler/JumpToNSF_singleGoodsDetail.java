/*
 * Forwards a deep link tagged "XFANSingleGoodsDetailPage" by passing its bundle unchanged to
 * startGoddessSingleGoodDetail, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkGoddessStyleHelper;

@Des(des = "XFANSingleGoodsDetailPage")
public class JumpToNSF_singleGoodsDetail extends DeepLinkHandler {
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkGoddessStyleHelper.startGoddessSingleGoodDetail(context,bundle);
        finishInterfaceActivity(context);
    }
}
