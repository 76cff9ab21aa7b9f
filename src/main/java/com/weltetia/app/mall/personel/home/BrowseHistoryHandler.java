/*
 * Receives the browse-history switches from UserInfoManager and passes them straight to the
 * fragment's home adapter, logging only in debug builds.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.config.UserInfoManager;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;
import com.weltetia.corelib.utils.Log;

/**
 * 浏览历史开关回调
 */
class BrowseHistoryHandler implements UserInfoManager.BrowseHistorySwitchesCallback {

    final JDPersonalFragment fragment;

    BrowseHistoryHandler(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BrowseHistorySwitches switches) {
        if (Log.D) {
            Log.d(JDPersonalFragment.TAG, "BrowseHistorySwitches   onSuccess");
        }
        // There is no null check on the adapter here, so it must already exist when this callback
        // fires.
        fragment.personalHomeAdapter.setBrowseHistorySwitches(switches);
    }
}
