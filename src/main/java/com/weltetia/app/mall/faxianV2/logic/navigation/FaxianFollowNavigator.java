/*
 * Opens the follow-management page (FaxianFollowActivity) through JumpControllerRegistry, and
 * passes the calling activity's class and its intent extras as the route it came from.
 */
package com.weltetia.app.mall.faxianV2.logic.navigation;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianFollowActivity;

/**
 * 发现页左上角：打开关注管理（关注列表）页，并在发现频道的跳转历史中记下当前页面
 */
public class FaxianFollowNavigator {

    public static void openFollowManagement(Activity activity) {
        // Extras are null when the activity has no intent or the intent has no extras, and the
        // jump then gets an empty Bundle instead.
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        JumpControllerRegistry.jump(null, new RouteParams(activity.getClass(), extras == null ? new Bundle() : extras), activity, FaxianFollowActivity.class, new Bundle());
    }
}
