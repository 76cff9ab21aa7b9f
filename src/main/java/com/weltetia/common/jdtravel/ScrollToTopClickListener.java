/*
 * Reports the click, scrolls the flight list back to row 0 and hides the snap-to-top view.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ScrollToTopClickListener implements View.OnClickListener {
    final FlightListActivity listActivity;

    ScrollToTopClickListener(FlightListActivity activity) {
        listActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.onClickWithPageId(listActivity, "AirTicket_Query_ReturnToTop", listActivity.getClass().getSimpleName(), "AirTicket_SearchResult");
        int firstVisible = listActivity.mList.getFirstVisiblePosition();
        int visibleCount = listActivity.mList.getLastVisiblePosition() - firstVisible;
        // Far down the list, it first jumps to row visibleCount so the smooth scroll covers about
        // one screen: with rows 40 to 48 visible, visibleCount is 8 and the list jumps to row 8.
        if (firstVisible > visibleCount) {
            listActivity.mList.setSelection(visibleCount);
        }
        listActivity.mList.smoothScrollToPosition(0);
        listActivity.snapToTopView.setVisibility(View.GONE);
    }
}
