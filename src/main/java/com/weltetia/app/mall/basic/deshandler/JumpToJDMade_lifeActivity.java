/*
 * Forwards a deep link tagged "themeAggregate" by passing its bundle unchanged to
 * startJDMadeLifeActivity, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkJDMadeHelper;

/**
 * 生活合集
 */
@Des(des = "themeAggregate")
public class JumpToJDMade_lifeActivity extends DeepLinkHandler{
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkJDMadeHelper.startJDMadeLifeActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
