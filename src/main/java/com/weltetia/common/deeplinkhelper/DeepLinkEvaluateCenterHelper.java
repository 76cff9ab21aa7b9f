/*
 * Opens the evaluation center and the evaluation editor by explicit class name through
 * DeepLinkCommonHelper.startByName. Both are always fresh launches without SINGLE_TOP, with the
 * caller's bundle passed through as extras.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

/**
 * 评价中心的页面入口
 */
public class DeepLinkEvaluateCenterHelper {

    static final String EVALUATE_CENTER_ACTIVITY = "com.weltetia.app.mall.coo.comment.EvaluateCenterActivity";

    static final String EVALUATE_EDIT_ACTIVITY = "com.weltetia.app.mall.coo.comment.EvaluateEditActivity";

    public static void startEvaluateCenter(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, EVALUATE_CENTER_ACTIVITY, bundle, true);
    }

    public static void startEvaluateEdit(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, EVALUATE_EDIT_ACTIVITY, bundle, true);
    }
}
