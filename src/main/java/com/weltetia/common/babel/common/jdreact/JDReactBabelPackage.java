/*
 * Adds RNFloorModule and RNBabelModule to the base package's native module list, both bound to the
 * same React application context.
 */
package com.weltetia.common.babel.common.jdreact;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.weltetia.common.jdreactFramework.JDReactExtendPackage;

import java.util.List;

public class JDReactBabelPackage extends JDReactExtendPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        List<NativeModule> modules = super.createNativeModules(reactApplicationContext);
        // Adds to the list returned by the superclass, so that list must be mutable.
        modules.add(new RNFloorModule(reactApplicationContext));
        modules.add(new RNBabelModule(reactApplicationContext));
        return modules;
    }
}
