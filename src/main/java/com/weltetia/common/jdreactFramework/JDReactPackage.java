/*
 * Supplies the native module list for a React instance by overriding MainReactPackage's module
 * creation. The list holds the stock React Native modules followed by the JDReactNative modules,
 * each built new against the given application context. Both activities below add this package to
 * their ReactInstanceManager, so this list sets which native modules the JavaScript bundles they
 * load can call.
 */
package com.weltetia.common.jdreactFramework;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.appstate.AppStateModule;
import com.facebook.react.modules.camera.CameraRollManager;
import com.facebook.react.modules.camera.ImageEditingManager;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.facebook.react.modules.clipboard.ClipboardModule;
import com.facebook.react.modules.datepicker.DatePickerDialogModule;
import com.facebook.react.modules.dialog.DialogModule;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.modules.image.ImageLoaderModule;
import com.facebook.react.modules.intent.IntentModule;
import com.facebook.react.modules.location.LocationModule;
import com.facebook.react.modules.netinfo.NetInfoModule;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.facebook.react.modules.timepicker.TimePickerDialogModule;
import com.facebook.react.modules.toast.ToastModule;
import com.facebook.react.modules.vibration.VibrationModule;
import com.facebook.react.modules.websocket.WebSocketModule;
import com.facebook.react.shell.MainReactPackage;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeCommonShareModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeJumpControllerModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMessageEventModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMtaReportModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeNetworkModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSystemModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeUploadExceptionModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeUserLoginModule;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the default React Native modules together with the JD native modules.
 * */
public class JDReactPackage extends MainReactPackage {

    /**
     * Only the native-module list is overridden, so view managers and JavaScript modules still
     * come from MainReactPackage unchanged. The returned list replaces the stock one entirely. A
     * stock module left out of it is not registered, and a new module must be added here before
     * JavaScript can reach it.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list backed by the argument array, so entries cannot
        // be added to it or removed from it afterward. Each call constructs a fresh instance of
        // every module bound to reactContext. Nothing is shared between two calls or between two
        // React instances that use this package. Keep the stock group first and the custom group
        // after the marker comment, so that each group stays easy to check against the imports
        // above.
        return Arrays.<NativeModule>asList(
                new AppStateModule(reactContext),
                new AsyncStorageModule(reactContext),
                new CameraRollManager(reactContext),
                new ClipboardModule(reactContext),
                new DatePickerDialogModule(reactContext),
                new DialogModule(reactContext),
                new FrescoModule(reactContext),
                new ImageEditingManager(reactContext),
                new ImageLoaderModule(reactContext),
                new ImageStoreManager(reactContext),
                new IntentModule(reactContext),
                new LocationModule(reactContext),
                new NetworkingModule(reactContext),
                new NetInfoModule(reactContext),
                new StatusBarModule(reactContext),
                new TimePickerDialogModule(reactContext),
                new ToastModule(reactContext),
                new VibrationModule(reactContext),
                new WebSocketModule(reactContext),
//======= 下面列出来的都是default之外的ReactNative native callback module
                new JDReactNativeMessageEventModule(reactContext),
                new JDReactNativeJumpControllerModule(reactContext),
                new JDReactNativeMtaReportModule(reactContext),
                new JDReactNativeUserLoginModule(reactContext),
                new JDReactNativeNetworkModule(reactContext),
                new JDReactNativeCommonShareModule(reactContext),
                new JDReactNativeUploadExceptionModule(reactContext),
                new JDReactNativeSystemModule(reactContext),
                new JDReactNativeSharedDataModule(reactContext)
        );

    }
}
