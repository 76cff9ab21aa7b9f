/*
 * Shows the "PaySuccess" component of the "JDReactBundleAndroid" bundle full-screen with a loading
 * view, passing the intent's extras as launch data.
 */
package com.weltetia.common.jdreactFramework.activities;

import com.facebook.react.ReactRootView;
import com.weltetia.common.jdreactFramework.preload.JDReactModuleEntity;

/**
 * 支付成功页面（订单信息由 JDReactNativeSharedDataModule 的共享数据交给JS）
 */
public class JDReactNativePaySucessActivity extends JDReactNativeBaseActivity {

    @Override
    protected void initView(ReactRootView mFrameLayout) {
        setContentView(mFrameLayout);
    }

    @Override
    protected JDReactModuleEntity getReactEntity() {
        // When the intent has no extras, null is passed on as the launch data.
        return new JDReactModuleEntity("JDReactBundleAndroid", "PaySuccess", getIntent().getExtras());
    }

    @Override
    protected boolean isOpenLoadingView() {
        return true;
    }
}
