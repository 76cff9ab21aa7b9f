/*
 * Opens the good-shop channel page by explicit class name, always as a fresh launch, with the
 * caller's bundle as extras.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

/**
 * 店铺频道（好店）页
 */
public class DeepLinkJShopCustomHelper {

    static final String JSHOP_GOOD_SHOP_ACTIVITY = "com.weltetia.common.sample.jshop.JShopGoodShopActivity";

    public static void startJShopGoodShopPage(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, JSHOP_GOOD_SHOP_ACTIVITY, bundle, true);
    }
}
