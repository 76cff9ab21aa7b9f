/*
 * Receives the home-more response and, unless it is null, posts a HomeMoreRunnable through the
 * activity so the config list is rebuilt there; a null response changes nothing.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.personel.home.content.HomeMoreManager;
import com.weltetia.common.entity.personal.HomeMoreResponse;

final class HomeMoreCallback2 implements HomeMoreManager.HomeMoreCallback {
    final MoreSettingActivity activity;

    HomeMoreCallback2(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HomeMoreResponse homeMoreResponse) {
        if (homeMoreResponse != null) {
            activity.post(new HomeMoreRunnable(this, homeMoreResponse));
        }
    }
}
