/*
 * Hosts one React Native module on the base activity: the root view fills the screen, and the
 * loading view is on.
 */
package com.weltetia.common.jdreactFramework.activities;

import com.facebook.react.ReactRootView;
import com.weltetia.common.jdreactFramework.preload.JDReactModuleEntity;

public class JDReactNativeLivingPayActivity extends JDReactNativeBaseActivity {

    @Override
    protected void initView(ReactRootView mFrameLayout) {
        setContentView(mFrameLayout);
    }

    @Override
    protected JDReactModuleEntity getReactEntity() {
        // A new entity is built on every call, with no third argument given.
        return new JDReactModuleEntity("JDReactLivingPay", "JDReactLivingPay",null);
    }

    @Override
    protected boolean isOpenLoadingView() {
        return true;
    }
}
