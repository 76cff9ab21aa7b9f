/*
 * Forwards a deep link tagged "goodstuff_spdetail" by passing its bundle unchanged to
 * startSingleProductActivity, then calls finishInterfaceActivity on the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkGoodStuffHelper;

/**
 * 测品页
 */
@Des(des = "goodstuff_spdetail")
public class JumpToGood_stuff_product extends DeepLinkHandler{

    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkGoodStuffHelper.startSingleProductActivity(context,bundle);
        finishInterfaceActivity(context);
    }
}
