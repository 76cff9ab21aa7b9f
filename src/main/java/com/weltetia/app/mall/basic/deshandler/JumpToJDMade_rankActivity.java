/*
 * Forwards a deep link tagged "rankAggregate" by passing its bundle unchanged to
 * startJDMadeRankActivity, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkJDMadeHelper;

/**
 * 京造-好物榜单
 */
@Des(des = "rankAggregate")
public class JumpToJDMade_rankActivity extends DeepLinkHandler{
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkJDMadeHelper.startJDMadeRankActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
