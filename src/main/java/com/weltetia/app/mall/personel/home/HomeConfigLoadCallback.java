/*
 * Bridges HomeConfigManager results to the fragment: a success posts a HomeConfigApplyTask and an
 * error posts a HomeConfigErrorTask, and each task holds this callback to reach the fragment.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.common.entity.personal.HomeConfigResponse;
import com.weltetia.corelib.utils.Log;

/**
 * 主页配置加载回调
 */
class HomeConfigLoadCallback implements HomeConfigManager.HomeConfigCallback {
    final JDPersonalFragment fragment;

    HomeConfigLoadCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HomeConfigResponse response) {
        // The response is not passed on, because the apply task reads the config back from
        // HomeConfigManager. Exceptions thrown while posting are swallowed and printed only in
        // debug builds.
        try {
            fragment.post(new HomeConfigApplyTask(this));
        } catch (Exception e) {
            if (Log.D) e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        fragment.post(new HomeConfigErrorTask(this));
    }
}
