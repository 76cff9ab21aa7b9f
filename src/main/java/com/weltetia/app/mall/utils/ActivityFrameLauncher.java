/*
 * Starts a page inside the main frame through the BaseActivity frame methods, with or without
 * bottom navigation. Product detail starts are delegated to ActivityJumper.
 */
package com.weltetia.app.mall.utils;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;

/**
 * 旧版首页楼层打开二级页面：在主框架内打开，noNavigation 为 true 时不显示底部导航
 */
public class ActivityFrameLauncher {

    public static void launch(BaseActivity activity, Intent intent, boolean noNavigation) {
        if (noNavigation) {
            activity.startActivityInFrameWithNoNavigation(intent);
        } else {
            activity.startActivityInFrame(intent);
        }
    }

    public static void startActivity(BaseActivity activity, Intent intent, boolean noNavigation) {
        // Same behavior as launch.
        launch(activity, intent, noNavigation);
    }

    /** 商品详情，带上来源 */
    public static void toProductDetail(MyActivity activity, Bundle bundle, SourceEntity source) {
        // ActivityJumper adds the source to the bundle before starting.
        ActivityJumper.startProductDetail(activity, bundle, source);
    }
}
