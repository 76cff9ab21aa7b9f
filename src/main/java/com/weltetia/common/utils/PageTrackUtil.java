package com.weltetia.common.utils;

import android.app.Activity;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 页面浏览统计
 */
public class PageTrackUtil {

    /**
     * Reports that the page is shown again, named by its class.
     */
    public static void onPageResume(Activity activity) {
        JDMtaUtils.sendCommonData(activity, "PageResume", activity.getClass().getName());
    }
}
