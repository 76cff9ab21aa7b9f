/*
 * A Runnable that performs the jump to the like list page; it is built by LikeListLoginNavigator
 * and run through the login helper. In the given jump history stack it records GoodStuffActivity
 * with the stored params as the page to return to.
 */
package com.weltetia.app.mall.goodstuff.presenter.navigation;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryManager;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.faxianV2.common.utils.JumpParams;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffLikeListActivity;

/**
 * 登录成功后打开喜欢列表页
 */
final class LikeListOpenTask implements Runnable {

    final LikeListLoginNavigator likeListLoginNavigator;
    final Context context;
    final Bundle params;
    final JumpHistoryStack jumpContext;

    LikeListOpenTask(LikeListLoginNavigator likeListLoginNavigator, JumpHistoryStack jumpContext, Bundle params, Context context) {
        this.likeListLoginNavigator = likeListLoginNavigator;
        this.jumpContext = jumpContext;
        this.params = params;
        this.context = context;
    }

    @Override
    public final void run() {
        // The target page is sent an empty Bundle, so it gets no extras of its own; the stored
        // params are used only for the return point.
        Bundle bundle = new Bundle();
        JumpHistoryManager.jump(jumpContext, new JumpParams(GoodStuffActivity.class, params), context, GoodStuffLikeListActivity.class, bundle);
    }
}
