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
        IntFlightListActivity.resetPagination(this.activity);
        this.activity.addProgressFooter();
        this.activity.searchParams.firstQuery = false;
        IntFlightListActivity.sendFlightRequest(this.activity, "getIntFlightList", this.activity.searchParams.toRequestParams());
        IntFlightListActivity.showProgress(this.activity);
    }
}
