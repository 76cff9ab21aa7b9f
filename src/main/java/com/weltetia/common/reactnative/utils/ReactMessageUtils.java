/*
 * Forwards a named event and its parameter map from native code to JavaScript listeners through
 * the device event emitter; send simply delegates to sendEvent.
 */
package com.weltetia.common.reactnative.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactMessageUtils {

    public static void send(ReactContext mContext, String eventName, WritableMap eventParams) {
        sendEvent(mContext, eventName, eventParams);
    }

    private static void sendEvent(ReactContext mContext, String eventName, WritableMap eventParams) {
        // A null context makes the send a silent no-op.
        if (mContext == null) {
            return;
        }
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, eventParams);
    }
}
