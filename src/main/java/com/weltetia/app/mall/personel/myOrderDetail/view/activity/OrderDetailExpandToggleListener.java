/*
 * Toggles the order's product list between showing every item and a short view, using the
 * activity's moreItemsExpanded flag, which this listener both reads and flips.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;

final class OrderDetailExpandToggleListener implements View.OnClickListener {
    
    final OrderDetailActivity activity;
    final int itemCount;

    OrderDetailExpandToggleListener(OrderDetailActivity activity, int itemCount) {
        this.activity = activity;
        this.itemCount = itemCount;
    }

    @Override
    public final void onClick(View v) {
        // Expanding hides the "more" text, switches to the up arrow and calls adjustListHeight
        // with the adapter's full item count.
        if (!activity.moreItemsExpanded) {
            activity.moreItemsExpanded = true;
            activity.showMoreText.setVisibility(View.GONE);
            activity.showMoreArrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.order_detail_more_up_icon));
            activity.adjustListHeight(activity.productAdapter.getCount());
            return;
        }
        // Collapsing restores the text using the itemCount given at construction and calls
        // adjustListHeight with 3. For example, itemCount 8 yields a label built from 8 while the
        // height is based on 3 rows.
        activity.moreItemsExpanded = false;
        activity.showMoreText.setVisibility(View.VISIBLE);
        activity.showMoreArrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.order_detail_more_icon));
        activity.showMoreText.setText(activity.getString(R.string.content_order_more_item_info, Integer.valueOf(this.itemCount)));
        activity.adjustListHeight(3);
    }
}
