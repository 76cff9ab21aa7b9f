/*
 * A bridge module: JS asks with a floor id and gets that floor's rnData back through the callback,
 * looked up in the RNFloorEngin singleton.
 */
package com.weltetia.common.babel.common.jdreact;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.weltetia.common.babelrn.entity.RNFloorInfoEntity;
import com.weltetia.common.babelrn.module.RNFloorEngin;

/**
 * RN楼层取自己的数据：按楼层id从 RNFloorEngin 取渲染信息，没有时回调空串
 */
public class RNFloorModule extends ReactContextBaseJavaModule {

    public RNFloorModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNFloorModule";
    }

    @ReactMethod
    public void getFloorData(String floorId, Callback callback) {
        RNFloorInfoEntity info = RNFloorEngin.getInstance().getFloorInfo(floorId);
        // Invoking with an empty string, and not skipping the callback, means the JS side gets an
        // answer for an unknown floor id too.
        callback.invoke(info == null ? "" : info.rnData);
    }
}
