package com.weltetia.common.jdreactFramework;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * JDReactPackage whose module list a business package may extend: subclasses add their own
 * modules to the list that this returns.
 */
public class JDReactExtendPackage extends JDReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>(super.createNativeModules(reactContext));
    }
}
