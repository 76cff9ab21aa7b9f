/*
 * Starts the coupon list page by its fully qualified class name through
 * DeepLinkCommonHelper.startByName, passing the caller's bundle through unchanged.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

/**
 * 我的优惠券的页面入口
 */
public class DeepLinkMyCouponHelper {

    static final String MY_COUPON_ACTIVITY = "com.weltetia.app.mall.personel.myCouponMvp.view.activity.MyCouponActivity";

    public static void startMyCouponActivity(Activity activity, Bundle bundle) {
        DeepLinkCommonHelper.startByName(activity, MY_COUPON_ACTIVITY, bundle, true);
    }
}
