/*
 * Runnable that opens HistoryListActivity from the given activity. When switches were loaded, it
 * copies the history source and the select-all-button flag from BrowseHistorySwitches into the
 * intent.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.personel.browserhistory.HistoryListActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;

final class BrowseHistoryJump implements Runnable {

    final BaseActivity activity;
    final BrowseHistorySwitches switches;

    BrowseHistoryJump(BaseActivity activity, BrowseHistorySwitches switches) {
        this.activity = activity;
        this.switches = switches;
    }

    @Override
    public final void run() {
        Intent jumpToIntent = new Intent(this.activity, HistoryListActivity.class);
        // With null switches the screen still opens, just without either extra.
        if (this.switches != null) {
            jumpToIntent.putExtra("browseHistorySource", this.switches.browseHistorySource);
            jumpToIntent.putExtra("isShowAllSelectBt", this.switches.showSelectAllButton);
        }
        this.activity.startActivity(jumpToIntent);
    }

}
