/*
 * Forwards a deep link tagged "Photos" by passing its bundle unchanged to startPhotosActivity,
 * then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkGoodStuffHelper;

@Des(des = "Photos")
public class JumpToPhotos extends DeepLinkHandler{
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkGoodStuffHelper.startPhotosActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
