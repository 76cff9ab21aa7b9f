/*
 * Forwards named events from React Native JavaScript to native subscribers. sendEventToNative
 * checks the name, posts a JDReactMessageEvent carrying the name and the raw params map on the
 * default EventBus, and reports the outcome through one of the two callbacks.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.common.jdreactFramework.JDReactMessageEvent;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

/**
 * RN页面消息通知事件module
 */
public class JDReactNativeMessageEventModule extends ReactContextBaseJavaModule {

    private final static String TAG = JDReactNativeMessageEventModule.class.getSimpleName();

    public JDReactNativeMessageEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks up this module by the string returned here, so changing it breaks every
        // script that calls the module.
        return "JDReactNativeMessageEventModule";
    }

    /**
     * @param eventName  eventName
     * @param params     参数
     * @param okCb       成功回调
     * @param errorCb    错误回调
     */
    @ReactMethod
    public void sendEventToNative(String eventName, ReadableMap params, Callback okCb, Callback errorCb) {
        // TextUtils.isEmpty is true for both null and "", so neither posts an event and the error
        // callback gets the message string.
        if (TextUtils.isEmpty(eventName)) {
            Log.e(TAG, "eventName is invalid!!");
            if (errorCb != null) {
                errorCb.invoke("eventName is invalid!!");
            }
        } else {
            Log.e(TAG, "eventName is " + eventName);

            EventBus.getDefault().post(new JDReactMessageEvent(eventName, params));
            // okCb only confirms that post() returned, not that any subscriber handled the event.
            if (okCb != null) {
                okCb.invoke();
            }
        }
    }
}
