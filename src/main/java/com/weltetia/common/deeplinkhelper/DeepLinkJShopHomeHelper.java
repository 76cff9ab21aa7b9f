package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;

/**
 * 店铺页面跳转
 */
public class DeepLinkJShopHomeHelper {

    /** 二级路径 店铺首页 */
    public static final String HOST_JSHOP_MAIN = "mainshop";

    /** 二级路径 店铺商品列表 */
    public static final String HOST_JSHOP_PRODUCT_LIST = "jshopproductlist";

    /** 店铺首页的类名（埋点页面名） */
    private static final String JSHOP_MAIN_NAME = "com.weltetia.common.sample.jshop.JshopMainShopActivity";

    public static String getJshopMainName() {
        return JSHOP_MAIN_NAME;
    }

    /**
     * 打开店铺首页，bundle 中带店铺参数
     */
    public static void gotoJShopHome(Context context, Bundle bundle) {
        start(context, HOST_JSHOP_MAIN, bundle);
    }

    /**
     * 打开店铺商品列表
     */
    public static void gotoJShopProductList(Context context, Bundle bundle) {
        start(context, HOST_JSHOP_PRODUCT_LIST, bundle);
    }

    private static void start(Context context, String host, Bundle bundle) {
        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(host);
        DeepLink.startActivityDirect(context, builder.toString(), bundle);
    }
}
