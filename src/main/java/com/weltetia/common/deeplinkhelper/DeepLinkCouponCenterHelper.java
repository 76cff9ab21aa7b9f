/*
 * Opens the coupon center by deep-link host for a result. No extras are sent, and the result
 * returns to the activity's onActivityResult under requestCode.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;

/**
 * 领券中心的页面入口
 */
public class DeepLinkCouponCenterHelper {

    /** 二级路径 领券中心 */
    public static final String HOST_COUPON_CENTER = "couponCenter";

    /**
     * 打开领券中心，返回时回调 requestCode
     */
    public static void startCouponCenter(Activity activity, int requestCode) {
        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(HOST_COUPON_CENTER);
        DeepLink.startActivityForResult(activity, builder.toString(), null, requestCode);
    }
}
