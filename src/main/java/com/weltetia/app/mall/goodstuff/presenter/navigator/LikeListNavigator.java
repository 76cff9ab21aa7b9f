/*
 * Opens the like list by wrapping the jump in a LikeListLaunchTask and passing it to LoginUser's
 * executeLoginRunnable. The context must be a BaseActivity.
 */
package com.weltetia.app.mall.goodstuff.presenter.navigator;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;

public class LikeListNavigator extends BaseNavigator {

    public void openLikeList(Context context, JumpHistoryController route, Bundle args) {
        Runnable task = new LikeListLaunchTask(this, route, args, context);
        // Passes the activity, the task and the value 5 to LoginUser.
        LoginUser.getInstance().executeLoginRunnable((BaseActivity) context, task, 5);
    }
}
