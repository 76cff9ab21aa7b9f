/*
 * Holds everything needed to open the like list and runs the jump when executed. run passes an
 * empty Bundle to the target activity and keeps the caller's args only in RouteParams, with
 * GoodStuffActivity as the origin.
 */
package com.weltetia.app.mall.goodstuff.presenter.navigator;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffLikeListActivity;

class LikeListLaunchTask implements Runnable {
    final LikeListNavigator outer;
    final JumpHistoryController route;
    final Bundle bundle;
    final Context context;

    LikeListLaunchTask(LikeListNavigator LikeListNavigator, JumpHistoryController route, Bundle bundle, Context context) {
        outer = LikeListNavigator;
        this.route = route;
        this.bundle = bundle;
        this.context = context;
    }

    @Override
    public void run() {
        // The target receives no extras; the caller's bundle is used only as RouteParams state.
        final Bundle data = new Bundle();
        RouteParams params = new RouteParams(GoodStuffActivity.class, bundle);
        JumpControllerRegistry.jump(route, params, context, GoodStuffLikeListActivity.class, data);
    }
}
