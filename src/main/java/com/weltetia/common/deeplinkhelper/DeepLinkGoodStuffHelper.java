/*
 * Opens the good-stuff channel pages. Three of them are started by explicit class name, always
 * fresh without SINGLE_TOP and with the caller's bundle as extras. The photos page is reached
 * instead through the deep-link host via DeepLinkCommonHelper.startActivityDirect.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

/**
 * 发现好货的页面
 */
public class DeepLinkGoodStuffHelper {

    static final String GOOD_STUFF_ACTIVITY = "com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity";
    static final String TOPIC_DETAIL_ACTIVITY = "com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity";
    static final String SINGLE_PRODUCT_ACTIVITY = "com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity";
    /**
     * This is a deep-link host, not a class name, and only startPhotosActivity uses it.
     */
    static final String HOST_PHOTOS = "photos";

    public static void startGoodStuffActivity(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, GOOD_STUFF_ACTIVITY, bundle, true);
    }

    public static void startTopicDetailActivity(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, TOPIC_DETAIL_ACTIVITY, bundle, true);
    }

    public static void startSingleProductActivity(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, SINGLE_PRODUCT_ACTIVITY, bundle, true);
    }

    public static void startPhotosActivity(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startActivityDirect(context, HOST_PHOTOS, bundle);
    }
}
