/*
 * Forwards a deep link tagged "XFANCardCollectionPage" by passing its bundle unchanged to
 * startGoddessCardCollection, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkGoddessStyleHelper;

@Des(des = "XFANCardCollectionPage")
public class JumpToNSF_cardsGroup extends DeepLinkHandler {
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkGoddessStyleHelper.startGoddessCardCollection(context,bundle);
        finishInterfaceActivity(context);
    }
}
