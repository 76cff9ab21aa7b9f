/*
 * Stand-in for React Native's vibration module, which the served react-native 0.20.1 does not
 * hold and which JDReactPackage registers. Written from that caller and the 0.20.1 NativeModule
 * contract: JS calls Vibration.vibrate(ms), the device's Vibrator runs for that time.
 */
package com.facebook.react.modules.vibration;

import android.content.Context;
import android.os.Vibrator;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class VibrationModule extends ReactContextBaseJavaModule {

    public VibrationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Vibration";
    }

    @ReactMethod
    public void vibrate(int duration) {
        Vibrator vibrator = (Vibrator) getReactApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(duration);
        }
    }
}
