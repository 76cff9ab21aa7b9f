package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.devsupport.RedBoxHandler;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIImplementationProvider;

import java.util.List;

/**
 * Builder() returns a Builder whose build() creates XReactInstanceManagerImpl but is typed as
 * ReactInstanceManager.
 */
public abstract class XReactInstanceManager {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder that creates an {@link XReactInstanceManagerImpl}.
   */
  public static class Builder extends ReactInstanceManager.Builder {

    /**
     * Instantiates a new {@link ReactInstanceManager}.
     *
     * @return The instantiated {@link ReactInstanceManager}.
     */
    @Override
    public ReactInstanceManager build() {
      // Check the state of JS Bundle File
      boolean isJsBundleConfigured = mUseDeveloperSupport ||
              mJSBundleFile != null;

      // Check the state of JS Main Module Name
      boolean isJsModuleMameConfigured = mJSMainModuleName != null ||
              mJSBundleFile != null;

      // Check that js bundle is configured if dev support is disabled
      if (!isJsBundleConfigured) {
        // Dev support on passes this check without a file; with dev support off, mJSBundleFile is
        // required.
        throw new AssertionError("JS Bundle File has to be provided when dev support is disabled");
      }
      // Check the state of JS Main Module Name
      if (!isJsModuleMameConfigured) {
        // A bundle file alone also passes, so a main module name is needed only when no file is
        // given.
        throw new AssertionError("Either MainModuleName or JS Bundle File needs to be provided");
      }
      if (mUIImplementationProvider == null) {
        // create default UIImplementationProvider if the provided one is null.
        mUIImplementationProvider = new UIImplementationProvider();
      }

      // Validate required parameters.
      if (mApplication == null) {
        throw new AssertionError(
          "Application property has not been set with this builder");
      }

      // Both required fields are checked after the bundle checks, so a builder missing everything
      // reports the bundle error first.
      if (mInitialLifecycleState == null) {
        throw new AssertionError("Initial lifecycle state was not set");
      }

      // The remaining fields are passed exactly as set on the builder, with no checks, so they may
      // be null.
      return new XReactInstanceManagerImpl(
        mApplication,
        mCurrentActivity,
        mDefaultHardwareBackBtnHandler,
        mJSBundleFile,
        mJSMainModuleName,
        mPackages,
        mUseDeveloperSupport,
        mBridgeIdleDebugListener,
        mInitialLifecycleState,
        mUIImplementationProvider,
        mNativeModuleCallExceptionHandler,
        mJSCConfig,
        mRedBoxHandler);
    }
  }
}
