/*
 * Hosts one React Native screen on the base activity, which calls back for the module entity to
 * load, the layout to use and whether to show the loading view.
 */
package com.weltetia.common.jdreactFramework.activities;

import android.os.Bundle;

import com.facebook.react.ReactRootView;
import com.weltetia.common.jdreactFramework.preload.JDReactModuleEntity;

/**
 * “我的”页面
 */
public class JDReactNativeJShopMineActivity extends JDReactNativeBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the base class's PV flag once the base onCreate has run; the living-pay screen
        // keeps whatever the base sets.
        setUseBasePV(false);
    }

    @Override
    protected void initView(ReactRootView mFrameLayout) {
        setContentView(mFrameLayout);
    }

    @Override
    protected JDReactModuleEntity getReactEntity() {
        return new JDReactModuleEntity("JDReactShopMine", "JShopMine", null);
    }

    @Override
    protected boolean isOpenLoadingView() {
        return true;
    }
}
