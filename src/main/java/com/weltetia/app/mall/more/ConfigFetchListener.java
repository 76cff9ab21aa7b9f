/*
 * On success the response object is not read; the screen's reloadConfigList(true) runs through the
 * screen's post.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.personel.home.content.HomeMoreManager;
import com.weltetia.common.entity.personal.HomeMoreResponse;

/**
 * Shows the fetched rows in place of the built-in list.
 */
final class ConfigFetchListener implements HomeMoreManager.HomeMoreCallback {
    final MoreActivity activity;

    ConfigFetchListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HomeMoreResponse response) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.reloadConfigList(true);
            }
        });
    }
}
