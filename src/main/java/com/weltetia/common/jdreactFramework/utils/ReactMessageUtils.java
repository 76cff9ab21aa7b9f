/*
 * Forwards a named event with an optional map payload from native code to JavaScript listeners
 * through React Native's device event emitter; send only delegates to the private helper.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactMessageUtils {
    public static void send(ReactContext mContext, String event, WritableMap map) {
        sendEvent(mContext, event, map);
    }

    private static void sendEvent(ReactContext mReactContext,
                          String eventName,
                          @Nullable WritableMap params) {
        // A null context drops the event silently, with no error to the caller.
        if (mReactContext != null) {
            // The payload is passed to emit unchanged, including when it is null.
            mReactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }
}
