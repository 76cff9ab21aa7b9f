/*
 * Watches the recommendation list. Each scroll-state change sets the activity's recommendLoaded
 * flag: true while touch-scrolling or flinging, and false when idle. The first change also sends
 * an OrderDetail_RecommendExpo event with the product's order status id. Scroll position controls
 * whether the back-to-top button is shown.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;
import android.widget.AbsListView;

import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RecommendScrollListener implements AbsListView.OnScrollListener {
    final OrderDetailActivity activity;

    RecommendScrollListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                activity.recommendLoaded = true;
                break;
            case SCROLL_STATE_IDLE:
                activity.recommendLoaded = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                activity.recommendLoaded = true;
                break;
            default:
                break;
        }
        // The recommend exposure is sent on the first scroll-state change only: the flag is then set.
        if (!activity.cancelSuccessFlag) {
            // Prefixing "" turns the order status id into a string, and getProduct() must return a
            // product by the time the list first scrolls.
            JDMtaUtils.sendCommonData(activity.getThisActivity(), "OrderDetail_RecommendExpo", "" + ((OrderDetailPresenter) activity.getPresenter()).getProduct().orderStatusId, "", activity.getClass().getName(), "", "", "", "orderCenter_Detail", "");
            activity.cancelSuccessFlag = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem is zero-based, so the button appears once the third item reaches the
        // top: a value of 2 shows it and 1 hides it. INVISIBLE keeps the button's layout space.
        if (firstVisibleItem > 1) {
            activity.backToTopView.setVisibility(View.VISIBLE);
        } else {
            activity.backToTopView.setVisibility(View.INVISIBLE);
        }
    }

}
