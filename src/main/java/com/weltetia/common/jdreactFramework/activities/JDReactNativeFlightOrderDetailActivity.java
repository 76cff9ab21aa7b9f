/*
 * Loads the FlightOrderDetail React app from the bundle file named by the intent's pluginPath
 * extra. onCreate maps the orderId and type extras to the props orderCode and orderType, builds a
 * ReactInstanceManager with JDReactPackage, and starts the app in reactRootView. With no path, the
 * activity finishes at once. The lifecycle callbacks and the menu key then forward to that manager
 * while it is non-null.
 */
package com.weltetia.common.jdreactFramework.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.corelib.utils.Log;

/**
 * Hosts the React Native flight order detail page.
 *
 */
public class JDReactNativeFlightOrderDetailActivity extends MyActivity implements View.OnClickListener, DefaultHardwareBackBtnHandler {
    private static final String TAG = "JDReactNativeFlightOrderDetailActivity";
    //bundle的本地绝对路径
    private String bundlePath;

    /**
     * Stays null if onCreate finishes without a bundle path, and is cleared in onDestroy; every
     * later use checks it for null first.
     */
    private ReactInstanceManager mReactInstanceManager;


    @Bind(R.id.reactRootView)
    ReactRootView reactRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reactnative_layout_flight_order_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle props = new Bundle();
        if (intent!=null){
            bundlePath = intent.getStringExtra("pluginPath");
            String orderId = intent.getStringExtra("orderId");
            String type = intent.getStringExtra("type");
            // When orderId or type is absent, the props still carry the key, with a null value.
            props.putString("orderCode", orderId);
            props.putString("orderType", type);
        }

        if (!TextUtils.isEmpty(bundlePath)){
            // BEFORE_RESUME holds until onResume calls the manager's onResume. The react_develop_flag
            // preference, default false, controls developer support.
            mReactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(BaseApplication.getInstance())
                    .setJSBundleFile(bundlePath)
                    .setJSMainModuleName("jsbundles/JDReactFlightOrderDetail")
                    .addPackage(new JDReactPackage())
                    .setUseDeveloperSupport(CommonUtil.getJdSharedPreferences().getBoolean("react_develop_flag", false))
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                    .build();
            Log.d(TAG, "mReactInstanceManager build complete");

            reactRootView.setVisibility(View.VISIBLE);
            // The app name is fixed here, while the common activity takes it from the intent's
            // appname.
            reactRootView.startReactApplication(mReactInstanceManager, "FlightOrderDetail", props);

        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The developer options dialog opens on the menu key only once a manager exists.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * React Native calls this when JavaScript leaves a back press unhandled; it falls back to the
     * platform's default back behaviour.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mReactInstanceManager != null){
            // Passing this twice supplies both the current activity and the hardware back-button
            // handler.
            mReactInstanceManager.onResume(this, this);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the manager's onDestroy so later callbacks skip the destroyed manager.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onDestroy();
            mReactInstanceManager = null;
        }
    }


}
