/*
 * Lets a React Native page start the app's LoginUser login runnable. login passes
 * LoginUser.executeLoginRunnable a Runnable together with ActivityTracker's context, and that
 * Runnable invokes successCallback with no arguments. An exception thrown while starting the flow
 * invokes errorCallback instead.
 */
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.corelib.utils.Log;

public class JDReactNativeUserLoginModule extends ReactContextBaseJavaModule {

    static final String TAG = JDReactNativeUserLoginModule.class.getSimpleName();

    public JDReactNativeUserLoginModule(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @Override
    public String getName() {
        return "JDReactNativeUserLoginModule";
    }

    @ReactMethod
    public void login(final Callback successCallback, final Callback errorCallback) {
        try {
            LoginUser loginUser = LoginUser.getInstance();
            // init() runs before getContext(), which supplies the context that the login flow is
            // started with.
            ActivityTracker.init();
            loginUser.executeLoginRunnable(
                    ActivityTracker.getContext(), new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "Login ok callback is invoked!!");
                            successCallback.invoke();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions thrown synchronously here reach errorCallback. If the Runnable never
            // runs, JS gets neither callback.
            errorCallback.invoke();
        }
    }
}
