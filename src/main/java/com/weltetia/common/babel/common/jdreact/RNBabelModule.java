/*
 * A React Native bridge module: the JS page calls showMPage, which posts an ExpoEvent on the
 * default EventBus for any subscriber that handles that type.
 */
package com.weltetia.common.babel.common.jdreact;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.weltetia.common.babel.common.helper.ExpoEvent;

import de.greenrobot.event.EventBus;

/**
 * 通天塔RN页面调用的原生方法：RN页面展示失败时，通知该活动第 position 个tab的容器改为展示M页
 */
public class RNBabelModule extends ReactContextBaseJavaModule {

    public RNBabelModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The name the JS side uses to look up this module.
        return "RNBabelModule";
    }

    @ReactMethod
    public void showMPage(String activityId, int position) {
        // The activity id travels as the event message and position as its position, and
        // subscribers match on the type string.
        EventBus.getDefault().post(new ExpoEvent("babel_rn_fail_show_m", activityId, position));
    }
}
