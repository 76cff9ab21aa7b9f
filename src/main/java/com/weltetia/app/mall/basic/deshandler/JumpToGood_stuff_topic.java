/*
 * Forwards a deep link tagged "goodstuff_ztlist" by passing its bundle unchanged to
 * startTopicDetailActivity, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkGoodStuffHelper;

/**
 * 话题页
 */
@Des(des = "goodstuff_ztlist")
public class JumpToGood_stuff_topic extends DeepLinkHandler{
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkGoodStuffHelper.startTopicDetailActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
