package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

/**
 * 评价中心的页面入口
 */
public class DeepLinkEvaluateCenterHelper {

    static final String EVALUATE_CENTER_ACTIVITY = "com.weltetia.app.mall.coo.comment.EvaluateCenterActivity";

    public static void startEvaluateCenter(Activity activity, Bundle bundle) {
        DeepLinkCommonHelper.startByName(activity, EVALUATE_CENTER_ACTIVITY, bundle, true);
    }
}
