/*
 * Base for Discover screens that ties each screen to a JumpHistoryController. On create and on
 * every new intent it rebuilds RouteParams from its class and extras. It then asks
 * JumpControllerRegistry for a controller, which reuses the one named by the HistoryHashCode extra
 * or creates a new one. A back press then lets that controller decide whether to reopen an earlier
 * screen.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

/**
 * 发现频道的页面都应该继承这个Activity，用来管理页面的返回
 * 非发现的页面不要继承这个Activity
 */
public abstract class BaseJumpManagerActivity<P extends BasePresenter, N extends BaseNavigator> extends MvpBaseActivity {
    protected JumpHistoryController historyController;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // Missing extras become an empty Bundle, so RouteParams and the registry lookup always get
        // a Bundle.
        if (extras == null) {
            extras = new Bundle();
        }

        RouteParams params = new RouteParams(this.getClass(), extras);
        historyController = JumpControllerRegistry.getController(params);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resolving again here matters for an instance brought back with
        // FLAG_ACTIVITY_REORDER_TO_FRONT, because its onCreate does not run a second time.
        extras = intent.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }

        RouteParams params = new RouteParams(this.getClass(), extras);
        historyController = JumpControllerRegistry.getController(params);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The controller's goBack then finishes the activity
        // and may start a recorded one.
        super.onBackPressed();
        if (historyController != null) {
            historyController.goBack(BaseJumpManagerActivity.this);
        }
    }
}
