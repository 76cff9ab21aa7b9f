/*
 * Forwards a deep link tagged "jzAllGoods" by passing its bundle unchanged to
 * startJDMadeAllGoodsActivity, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkJDMadeHelper;

/**
 * 京造-全部好物
 */
@Des(des = "jzAllGoods")
public class JumpToJDMade_allGoddsActivity extends DeepLinkHandler{
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkJDMadeHelper.startJDMadeAllGoodsActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
