/*
 * Supplies the React Native native modules for the app's bridge, extending MainReactPackage but
 * replacing its module list with a fixed one. createNativeModules builds 24 modules on each call:
 * 16 standard React Native modules such as app state, async storage, camera roll, dialogs, Fresco,
 * location, net info, status bar and toast, followed by 8 of the app's own modules for message
 * events, jumping between screens, reporting, user login, networking, sharing, exception upload
 * and shared data. Every module gets the same ReactApplicationContext. Everything else, such as
 * view managers and JavaScript modules, comes unchanged from MainReactPackage.
 */
package com.weltetia.common.reactnative;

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
import com.facebook.react.modules.intent.IntentModule;
import com.facebook.react.modules.location.LocationModule;
import com.facebook.react.modules.netinfo.NetInfoModule;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.facebook.react.modules.timepicker.TimePickerDialogModule;
import com.facebook.react.modules.toast.ToastModule;
import com.facebook.react.modules.vibration.VibrationModule;
import com.facebook.react.shell.MainReactPackage;
import com.weltetia.common.reactnative.modules.JDReactNativeCommonShareModule;
import com.weltetia.common.reactnative.modules.JDReactNativeJumpControllerModule;
import com.weltetia.common.reactnative.modules.JDReactNativeMessageEventModule;
import com.weltetia.common.reactnative.modules.JDReactNativeMtaReportModule;
import com.weltetia.common.reactnative.modules.JDReactNativeNetworkModule;
import com.weltetia.common.reactnative.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.reactnative.modules.JDReactNativeUploadExceptionModule;
import com.weltetia.common.reactnative.modules.JDReactNativeUserLoginModule;

import java.util.Arrays;
import java.util.List;

public class JDReactPackage extends MainReactPackage {

	public JDReactPackage() {
		super();
	}

	/**
	 * The parent's createNativeModules is not called, so only the modules listed here are
	 * registered and a standard module left out of this array is unavailable to JavaScript.
	 * Arrays.asList returns a fixed-size list, so adding to or removing from the result throws
	 * UnsupportedOperationException.
	 */
	@Override
	public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
		return Arrays.asList(new NativeModule[]{
				new AppStateModule(reactContext),
				new AsyncStorageModule(reactContext),
				new CameraRollManager(reactContext),
				new ClipboardModule(reactContext),
				new DatePickerDialogModule(reactContext),
				new DialogModule(reactContext),
				new FrescoModule(reactContext),
				new ImageEditingManager(reactContext),
				new ImageStoreManager(reactContext),
				new IntentModule(reactContext),
				new LocationModule(reactContext),
				new NetInfoModule(reactContext),
				new StatusBarModule(reactContext),
				new TimePickerDialogModule(reactContext),
				new ToastModule(reactContext),
				new VibrationModule(reactContext),
				new JDReactNativeMessageEventModule(reactContext),
				new JDReactNativeJumpControllerModule(reactContext),
				new JDReactNativeMtaReportModule(reactContext),
				new JDReactNativeUserLoginModule(reactContext),
				new JDReactNativeNetworkModule(reactContext),
				new JDReactNativeCommonShareModule(reactContext),
				new JDReactNativeUploadExceptionModule(reactContext),
				new JDReactNativeSharedDataModule(reactContext)});
	}

}
