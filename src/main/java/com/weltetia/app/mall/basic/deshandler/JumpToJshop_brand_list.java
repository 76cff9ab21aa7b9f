/*
 * Handles the "jshopBrand" link by opening the good-shop page on tab 3 with the link's cid,
 * categories and source, and then calls finishInterfaceActivity.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopCustomHelper;
import com.weltetia.jdsdk.constant.JshopConst;

/**
 * 品牌列表 链接 处理
 */
@Des(des = "jshopBrand")
public class JumpToJshop_brand_list extends BaseDeepLinkHandler {
    @Override
    public void forward(Context context, Bundle bundle) {
        // With a null bundle no page is opened and only finishInterfaceActivity runs.
        if (bundle != null) {

            String Cid;
            Cid = bundle.getString("cid");

            bundle.putString("from", JshopConst.JSHOP_FROM_OTHER);
            bundle.putString("cid", Cid);
            bundle.putInt("currentTab", 3);
            // The link's "source" is copied under "shareSource" for the good-shop page.
            bundle.putString("shareSource", bundle.getString("source"));
            bundle.putString("categories", bundle.getString("categories"));

            DeepLinkJShopCustomHelper.startJShopGoodShopPage(context, bundle);
        }
        finishInterfaceActivity(context);
    }
}
