/*
 * Hosts the "JDReactGamePropBuy" React module with a loading view, passing the intent's extras as
 * launch data. It also keeps the live instance in a static field so other code can reach that
 * page's React instance manager.
 */
package com.weltetia.common.jdreactFramework.activities;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.weltetia.common.jdreactFramework.preload.JDReactModuleEntity;

import android.os.Bundle;

/**
 * 游戏道具购买页面。选券对话框通过 getmReactInstanceManager() 把结果发给当前页面的JS。
 */
public class JDReactNativeGamePropBuyActivity extends JDReactNativeBaseActivity {

    private static JDReactNativeGamePropBuyActivity currentActivity;

    public static ReactInstanceManager getmReactInstanceManager() {
        // The field is read once into a local, so a concurrent onDestroy cannot null it between
        // the check and the use.
        JDReactNativeGamePropBuyActivity activity = currentActivity;
        return activity == null ? null : activity.mReactInstanceManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so lookups made while the base class builds the page already
        // find this instance.
        currentActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cleared only if it still points to this instance, so destroying an older page does not
        // hide a newer one.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView(ReactRootView mFrameLayout) {
        setContentView(mFrameLayout);
    }

    @Override
    protected JDReactModuleEntity getReactEntity() {
        return new JDReactModuleEntity("JDReactGamePropBuy", "JDReactGamePropBuy", getIntent().getExtras());
    }

    @Override
    protected boolean isOpenLoadingView() {
        return true;
    }
}
