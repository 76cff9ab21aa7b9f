/*
 * Runnable that opens the browse history screen through DeepLinkBrowserHistoryHelper, passing the
 * switch config in a Bundle under "extra_history_switches".
 */
package com.weltetia.app.mall.personel.home.config;

import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkBrowserHistoryHelper;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;

final class OpenBrowseHistoryTask implements Runnable {

    final BrowseHistorySwitches switches;
    final BaseActivity activity;

    OpenBrowseHistoryTask(BrowseHistorySwitches switches, BaseActivity activity) {
        this.switches = switches;
        this.activity = activity;
    }

    @Override
    public void run() {
        Bundle data = new Bundle();
        // Null switches still open the screen, with an empty Bundle.
        if (switches != null) {
            data.putSerializable("extra_history_switches", switches);
        }
        DeepLinkBrowserHistoryHelper.startBrowserHistoryActivity2(activity, data);
    }
}
