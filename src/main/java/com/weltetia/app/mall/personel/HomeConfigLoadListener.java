/*
 * Receives the result of the home-config request on the personal info page. On success it posts
 * ConfigApplyRunnable, which fetches the userimage entry from the HomeConfigManager singleton and
 * passes it to applyConfig; on failure it sets needsReload.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.common.entity.personal.HomeConfigResponse;

/**
 * 账户设置页的配置请求结果：成功后在界面线程应用 userimage 配置
 */
final class HomeConfigLoadListener implements HomeConfigManager.HomeConfigCallback {

    final PersonalInfoActivity activity;

    HomeConfigLoadListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HomeConfigResponse response) {
        // The response argument is not read; the config is taken from the manager when the
        // runnable runs.
        activity.post(new ConfigApplyRunnable(activity));
    }

    @Override
    public void onError() {
        activity.needsReload = true;
    }

    static final class ConfigApplyRunnable implements Runnable {

        final PersonalInfoActivity activity;

        ConfigApplyRunnable(PersonalInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.applyConfig(HomeConfigManager.getInstance().findConfigByFunctionId("userimage"));
        }
    }
}
