/*
 * Runs once after the express news page is first laid out. It unregisters itself from the pager
 * container, then shows the custom tab guide if the preference flag is unset.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.ViewTreeObserver;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

/**
 * 页面第一次排好版时，若还没看过自定义页签的引导，弹出引导（每台设备一次）
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ExpressNewsFragment fragment;

    GlobalLayoutListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.getView() == null) {
            return;
        }
        fragment.getView().findViewById(com.weltetia.app.mall.R.id.ll_viewpager).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (!SharedPreferencesUtil.getBoolean("express_news_custom_tab_guide", false)) {
            // The flag is stored before the guide is shown, so the guide counts as seen even if
            // showing it throws.
            SharedPreferencesUtil.putBoolean("express_news_custom_tab_guide", true);
            fragment.showGuide();
        }
    }
}
