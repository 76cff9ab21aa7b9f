/*
 * Supplies the React Native bridge with its native modules by overriding the stock main package's
 * module factory. Each call builds fresh instances of eight library modules and six app-specific
 * ones, all sharing the given context.
 */
package com.weltetia.common.jdreactFramework;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.clipboard.ClipboardModule;
import com.facebook.react.modules.dialog.DialogModule;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.modules.intent.IntentModule;
import com.facebook.react.modules.location.LocationModule;
import com.facebook.react.modules.netinfo.NetInfoModule;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.facebook.react.modules.toast.ToastModule;
import com.facebook.react.shell.MainReactPackage;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeCommonShareModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeJumpControllerModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMtaReportModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeNetworkModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeUserLoginModule;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps the rest of the stock package's behaviour and changes only the native module list.
 */
public class JDMainReactPackage extends MainReactPackage {

    /**
     * The superclass version is not called, so these fourteen are the only modules returned; a new
     * module must be appended here to be exposed.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The explicit type witness makes this a List of NativeModule rather than one inferred
        // from the mixed subclasses; the list is fixed-size, so callers cannot add or remove
        // entries.
        return Arrays.<NativeModule>asList(
            new AsyncStorageModule(reactContext),
            new ClipboardModule(reactContext),
            new DialogModule(reactContext),
            new FrescoModule(reactContext),
            new IntentModule(reactContext),
            new LocationModule(reactContext),
            new NetInfoModule(reactContext),
            new ToastModule(reactContext),
            new JDReactNativeJumpControllerModule(reactContext),
            new JDReactNativeMtaReportModule(reactContext),
            new JDReactNativeUserLoginModule(reactContext),
            new JDReactNativeNetworkModule(reactContext),
            new JDReactNativeCommonShareModule(reactContext),
            new JDReactNativeSharedDataModule(reactContext));
    }
}
