/*
 * Shows the "RankList" component of the "JDReactBundleAndroid" bundle with a loading view. Its
 * launch data is the "openAppParam" bundle extra.
 */
package com.weltetia.common.jdreactFramework.activities;

import com.facebook.react.ReactRootView;
import com.weltetia.common.jdreactFramework.preload.JDReactModuleEntity;

/**
 * 签到排行榜页面，启动参数为 Intent 中的 "openAppParam"
 */
public class JDReactNativeSignRankingListActivity extends JDReactNativeBaseActivity {

    @Override
    protected void initView(ReactRootView mFrameLayout) {
        setContentView(mFrameLayout);
    }

    @Override
    protected JDReactModuleEntity getReactEntity() {
        // Only that nested bundle is passed, not the other extras, and it is null when absent.
        return new JDReactModuleEntity("JDReactBundleAndroid", "RankList", getIntent().getBundleExtra("openAppParam"));
    }

    @Override
    protected boolean isOpenLoadingView() {
        return true;
    }
}
