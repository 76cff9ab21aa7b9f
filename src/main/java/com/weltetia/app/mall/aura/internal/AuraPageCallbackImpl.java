/*
 * Supplies the routing fallbacks: it never redirects to a loading page, and it sends routes whose
 * locator is not found to the UfoPageNotFound screen.
 */
package com.weltetia.app.mall.aura.internal;

import android.content.Intent;

import com.weltetia.common.BaseApplication;
import com.weltetia.aura.wrapper.listener.AuraPageCallback;

/**
 * AURA视图加载策略配置
 */
public final class AuraPageCallbackImpl implements AuraPageCallback {

    /**
     * 判断是否需要跳转到动态加载新页面
     *
     * @param resultIntent 原页面的intent
     * @return 始终为null，不跳转
     */
    @Override
    public final Intent isRedirectToLoadingDexPage(Intent resultIntent) {
        // The incoming intent is ignored, and null means no redirect.
        return null;
    }

    /**
     * 未找到要执行路由的locator时
     *
     * @param resultIntent 原页面的intent
     * @return 跳转到UfoPageNotFound的intent
     */
    @Override
    public final Intent getClassNotFoundPage(Intent resultIntent) {
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getInstance().getApplicationContext(), UfoPageNotFound.class);
        // NO_HISTORY keeps the not-found screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }
}
