/*
 * Opens the like list behind a login step. The jump is wrapped in a LikeListOpenTask and handed,
 * together with the context, to LoginUser's executeLoginRunnable; that context must be a
 * BaseActivity.
 */
package com.weltetia.app.mall.goodstuff.presenter.navigation;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;

/**
 * 登录导航器
 */
public final class LikeListLoginNavigator extends BaseNavigator {

    public final void executeLikeListLogin(Context context, JumpHistoryStack jumpHistoryStack, Bundle params){
        LikeListOpenTask likeListOpenTask = new LikeListOpenTask(this, jumpHistoryStack, params, context);
        LoginUser.getInstance().executeLoginRunnable((BaseActivity) context, likeListOpenTask, 5);
    }
}
