package com.weltetia.jdsdk.utils;

/**
 * Shop state shared between the shop screens: the shop and vendor that the shop detail page left
 * when it closed (JshopDetailActivity.onPause), null when there is none.
 */
public class JShopUtils {

    private static JShopUtils instance;

    public String mUnFollowShopId;
    public String mUnFollowVenderId;

    public static synchronized JShopUtils getJShopUtilsInstance() {
        if (instance == null) {
            instance = new JShopUtils();
        }
        return instance;
    }
}
