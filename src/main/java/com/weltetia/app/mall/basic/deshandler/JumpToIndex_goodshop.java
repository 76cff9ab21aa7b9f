/*
 * Opens the good-shop page on tab 3 for the "indexGoodShop" link, tags the request with its
 * source, and then calls finishInterfaceActivity.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopCustomHelper;
import com.weltetia.jdsdk.constant.JshopConst;

@Des(des = "indexGoodShop")
public class JumpToIndex_goodshop extends BaseDeepLinkHandler {

    @Override
    public void forward(Context context, Bundle bundle) {
        bundle.putInt("currentTab", 3);
        // jumpFrom 1 maps to JSHOP_FROM_MAIN and 4 maps to JSHOP_FROM_FAXIAN. Any other value
        // keeps JSHOP_FROM_OTHER, including a missing key, because getInt then returns 0.
        int from = bundle.getInt("jumpFrom");
        String jshopFrom = JshopConst.JSHOP_FROM_OTHER;
        if (from == 1) {
            jshopFrom = JshopConst.JSHOP_FROM_MAIN;
        } else if (from == 4) {
            jshopFrom = JshopConst.JSHOP_FROM_FAXIAN;
        }
        bundle.putString("from", jshopFrom);
        DeepLinkJShopCustomHelper.startJShopGoodShopPage(context, bundle);
        finishInterfaceActivity(context);
    }
}
