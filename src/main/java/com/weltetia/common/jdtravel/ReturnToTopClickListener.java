/*
 * Scrolls the flight list back to its first row, records a click event and hides the return-to-top
 * view.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReturnToTopClickListener implements View.OnClickListener {
    final IntFlightListActivity activity;

    ReturnToTopClickListener(IntFlightListActivity intFlightListActivity) {
        this.activity = intFlightListActivity;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(this.activity, "AirTicket_Query_ReturnToTop", this.activity.getClass().getSimpleName(), "AirTicket_SearchResult");
        int first = this.activity.mList.getFirstVisiblePosition();
        int last = this.activity.mList.getLastVisiblePosition();
        // count is the number of visible rows minus one; for example, rows 40 to 48 visible gives
        // 8.
        int count = last - first;
        // Jump close to the top first so the smooth scroll stays short
        if (first > count) {
            // In that example 40 > 8, so the list first jumps to row 8, leaving the smooth scroll
            // only eight rows to cover.
            this.activity.mList.setSelection(count);
        }
        this.activity.mList.smoothScrollToPosition(0);
        this.activity.snapToTopView.setVisibility(View.GONE);
    }
}
