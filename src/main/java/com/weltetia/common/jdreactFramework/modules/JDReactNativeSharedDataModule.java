/*
 * Keeps one process-wide string map shared between native code and React Native pages. Native code
 * writes it through putData, removeData and cleanAll. getData first merges the server-configured
 * sharedData from ReactModuleAvailabilityUtils into the map and then looks up the key. JS reads a
 * single value through querySharedDataByName, which goes through getData, or the whole map through
 * queryAllSharedData, which reads the map as it stands without merging.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.corelib.utils.Log;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class JDReactNativeSharedDataModule extends ReactContextBaseJavaModule {

    private static final String TAG = JDReactNativeSharedDataModule.class.getSimpleName();

    /**
     * The map is static, so every module instance and the static helpers share it.
     * ConcurrentHashMap rejects null keys and values, so putting or looking up a null throws
     * NullPointerException.
     */
    private static Map<String, String> sharedDataMap = new ConcurrentHashMap<>();

    public JDReactNativeSharedDataModule(ReactApplicationContext reactContext){
        super(reactContext);
    }

    public static void putData(String key, String value) {

        if (sharedDataMap != null) {
            sharedDataMap.put(key, value);
        } else {
            System.out.println(TAG + " putData sharedDataMap == null");
        }

    }

    public static void removeData(String key) {
        if (sharedDataMap != null) {
            if (sharedDataMap.containsKey(key)) {
                sharedDataMap.remove(key);
            }
        }
    }

    public static void cleanAll() {
        if (sharedDataMap != null) {
            sharedDataMap.clear();
        }
    }

    public static String getData (String key) {

        // The "" start value is replaced by get, which returns null for an absent key, so callers
        // can receive null.
        String ret = "";

        //先合并 ReactModuleAvailabilityUtils 中的共享数据
        Map<String, String> tempSharedDataMap = ReactModuleAvailabilityUtils.getSharedData();
        if (sharedDataMap != null && tempSharedDataMap != null) {
            // The merge runs on every lookup, so configured values overwrite local ones with the
            // same key. Example: putData("a", "1") followed by config sharedData {"a":"2"} makes
            // getData("a") return "2".
            sharedDataMap.putAll(tempSharedDataMap);
        }

        if (sharedDataMap != null) {
            ret = sharedDataMap.get(key);
        } else {
            System.out.println(TAG + " getData sharedDataMap == null");
        }

        return ret;
    }
    @Override
    public String getName() {
        return "JDReactNativeSharedDataModule";
    }

    @ReactMethod
    public void querySharedDataByName(String name, Callback okCallback, Callback errorCallback) {

        Log.d(TAG, "invoke querySharedDataByName method. name = " + name + "， okCB = " + okCallback + ", errorCB = " + errorCallback);
        // An empty name also ends the call without any callback.
        if (TextUtils.isEmpty(name) || okCallback == null || errorCallback == null) {
            Log.e(TAG, "parameters are invalid!!");
            return;
        }

        String data = getData(name);

        // For a key that is not in the map, JS receives null.
        okCallback.invoke(data);
    }

    @ReactMethod
    public void queryAllSharedData(Callback okCallback, Callback errorCallback) {
        Log.d(TAG, "invoke querySharedDataByName method. okCB = " + okCallback + ", errorCB = " + errorCallback);
        if (okCallback == null || errorCallback == null) {
            Log.e(TAG, "parameters are invalid!!");
            return;
        }

        WritableNativeMap result = new WritableNativeMap();

        // Only entries already in the map are returned. Config sharedData shows up here only after
        // some getData call has merged it.
        if (sharedDataMap != null) {
            Set<String> keys = sharedDataMap.keySet();
            for (String key : keys) {
                result.putString(key, sharedDataMap.get(key));
            }
        }


        okCallback.invoke(result);
    }

}
