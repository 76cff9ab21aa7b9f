/*
 * Handles the load-more click on the flight list. It records a click event, swaps the default
 * footer for the int footer, requests more getIntFlightList results and calls showProgressBar.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LoadMoreClickListener implements View.OnClickListener {
    final IntFlightListActivity activity;

    LoadMoreClickListener(IntFlightListActivity intFlightListActivity) {
        this.activity = intFlightListActivity;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(this.activity, "AirTicket_Query_LoadMore", this.activity.getClass().getSimpleName(), "AirTicket_SearchResult");
        this.activity.removeDefaultFooter();
        this.activity.addIntFooter();
        // refresh is cleared before toJson so the serialized parameters carry false.
        this.activity.searchParams.refresh = false;
        this.activity.requestFlightListSilent("getIntFlightList", this.activity.searchParams.toJson());
        this.activity.showProgressBar();
    }
}
