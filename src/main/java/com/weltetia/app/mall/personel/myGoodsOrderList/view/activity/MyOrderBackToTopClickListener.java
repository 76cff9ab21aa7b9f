/*
 * Scrolls the order list back to its first row when the back-to-top button is tapped, then hides
 * the button.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.view.View;

final class MyOrderBackToTopClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderBackToTopClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens if the list has no adapter, has no rows, or is moving, since
        // MyOrderScrollListener sets messageEnabled during scrolling.
        if (activity.listView.getAdapter() != null && activity.listView.getAdapter().getCount() > 0 && !activity.messageEnabled) {
            activity.listView.setSelection(0);
            activity.backToTopBtn.setVisibility(View.INVISIBLE);
        }
    }
}
