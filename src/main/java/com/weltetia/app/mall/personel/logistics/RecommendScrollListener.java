/*
 * Scroll listener for the recommendation list. It sets orderDetail.refreshPending while the list
 * is touched or flinging and clears it when the list is idle. It sends a one-time recommendation
 * exposure event on the first scroll-state change, and it shows the go-to-top button once the
 * first visible item index reaches 3.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;
import android.widget.AbsListView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RecommendScrollListener implements AbsListView.OnScrollListener
{
    final LogisticsOrderDetail orderDetail;

    RecommendScrollListener(LogisticsOrderDetail orderDetail)
    {
        this.orderDetail = orderDetail;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                orderDetail.refreshPending = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                orderDetail.refreshPending = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                orderDetail.refreshPending = true;
                break;
        }

        // packetLoaded is set right after sending, so the exposure event goes out only once unless
        // something resets the flag.
        if (!orderDetail.packetLoaded) {
            JDMtaUtils.sendCommonData(orderDetail.getThisActivity().getBaseContext(), "OrderFollow_RecommendExpo", "", "", orderDetail.getClass().getName(), "", "", "", "OrderCenter_Follow", "");
            orderDetail.packetLoaded = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Example: a firstVisibleItem of 2 hides the button with INVISIBLE, which keeps its layout
        // space; a value of 3 or more shows it.
        if (firstVisibleItem >= 3) {
            orderDetail.goToTopButton.setVisibility(View.VISIBLE);
        } else {
            orderDetail.goToTopButton.setVisibility(View.INVISIBLE);
        }
    }
}
