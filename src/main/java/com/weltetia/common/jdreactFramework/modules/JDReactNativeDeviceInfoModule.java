/*
 * Publishes the device UUID to React Native JavaScript as a constant of this module under the key
 * DEVUUID.
 */
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.weltetia.common.utils.StatisticsReportUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class JDReactNativeDeviceInfoModule extends ReactContextBaseJavaModule {
    private static final String DEVICEUUID_KEY = "DEVUUID";

    public JDReactNativeDeviceInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "JDReactNativeDeviceInfoModule";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // The returned map becomes the module's constants on the JS side, and the UUID value is
        // whatever StatisticsReportUtil returns when getConstants runs.
        constants.put(DEVICEUUID_KEY, StatisticsReportUtil.readDeviceUUID());
        return constants;
    }
}
