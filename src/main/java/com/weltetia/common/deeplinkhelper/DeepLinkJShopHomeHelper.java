package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.jdsdk.constant.JshopConst;
import com.weltetia.sdk.deeplink.DeepLinkUri;

/**
 * 店铺页面跳转
 */
public class DeepLinkJShopHomeHelper {

    /** 二级路径 店铺首页 */
    public static final String HOST_JSHOP_MAIN = "mainshop";

    /** 二级路径 店铺商品列表 */
    public static final String HOST_JSHOP_PRODUCT_LIST = "jshopproductlist";

    /** 二级路径 店铺签到 */
    public static final String HOST_JSHOP_SIGN_UP = "jshopsignup";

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

    /**
     * 打开店铺签到（抽奖）页，bundle 中带店铺参数
     */
    public static void gotoJShopSignUp(Context context, Bundle bundle) {
        start(context, HOST_JSHOP_SIGN_UP, bundle);
    }

    /**
     * 打开店铺签到页：signType 为活动规则类型（JSHOP_SIGNTYPE_LUCK / JSHOP_SIGNTYPE_SIGN），signUrl 为签到页地址
     */
    public static void gotoJShopSignUp(Context context, String shopId, String venderId, String shopName, int signType,
                                       String signUrl, boolean isFollowed) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("venderId", venderId);
        bundle.putString("shopName", shopName);
        bundle.putInt(JshopConst.JSKEY_SHOP_SIGNTYPE, signType);
        bundle.putString(JshopConst.JSKEY_SHOP_SIGNURL, signUrl);
        bundle.putBoolean("isFollowed", isFollowed);
        gotoJShopSignUp(context, bundle);
    }

    private static void start(Context context, String host, Bundle bundle) {
        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(host);
        DeepLink.startActivityDirect(context, builder.toString(), bundle);
    }
}
