/*
 * On each resume, BaseFrameUtil's current activity becomes this page if it is a BaseActivity and
 * null otherwise, so an earlier page never stays current.
 */
package com.weltetia.common.utils;

import android.app.Activity;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseFrameUtil;

/**
 * 页面回到前台时记为当前页面；不是 BaseActivity 的页面（如图片页）让出当前页面的位置
 */
public class ActivityStateUtils {

    public static void onResume(Activity activity) {
        BaseFrameUtil.getInstance().setCurrentMyActivity(activity instanceof BaseActivity ? (BaseActivity) activity : null);
    }
}
