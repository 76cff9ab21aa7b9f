/*
 * Switches to the category tab when its plugin bundle class is available, and otherwise opens the
 * category listing as a web page. The tab index comes from the caller instead of being fixed.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Bundle;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.category.JDNewCategoryFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.auraSetting.BundleManager;

class CategoryTabRunnable implements Runnable {
    final NavigationBarHelper manager;
    final int index;

    CategoryTabRunnable(NavigationBarHelper manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void run() {
        //分类页未下载安装
        if (!BundleManager.getInstance().isBundleClassAvailable("com.jd.lib.category", "com.jd.lib.category.JDCategoryFragment")) {
            // The web fallback returns before mCurrentIndex is set, so the helper keeps pointing
            // at the previously selected tab.
            DeepLinkMHelper.startWebActivity(JdSdk.getInstance().getApplicationContext(),
                    "https://so.m.shop.example/category/all.html");
            return;
        }
        // The index is recorded only after the bundle check passes, just before the category task
        // module is dispatched.
        manager.mCurrentIndex = index;
        Bundle bundle = new Bundle();
        final JDNewCategoryFragment.JDNewCategoryTM categoryFragmentTM = new JDNewCategoryFragment.JDNewCategoryTM();
        categoryFragmentTM.setBundle(bundle);
        TaskDispatcher.dispatch(categoryFragmentTM);
    }
}
