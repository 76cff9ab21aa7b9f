/*
 * Runnable that hands a fetched coupon list to the activity's adapter, redraws the list, and moves
 * to the activity's stored index when hasIndex is set.
 */
package com.weltetia.common.sample;

import java.util.ArrayList;

final class ItemsUpdateRunnable implements Runnable {
        final ArrayList items;
        final CouponListHttpListener owner;

        ItemsUpdateRunnable(CouponListHttpListener owner2, ArrayList arrayList) {
            owner = owner2;
            items = arrayList;
        }

        @Override
        public final void run() {
            // setItems only copies the list; notifyDataSetChanged is what makes the rows redraw.
            owner.activity.couponAdapter.setItems(items);
            owner.activity.couponAdapter.notifyDataSetChanged();
            // The selection is applied after the data change, so mIndex refers to a position in
            // the new items.
            if (owner.activity.hasIndex) {
                owner.activity.couponListView.setSelection(owner.activity.mIndex);
                JshopCouponsListActivity.access$6400(owner.activity, false);
            }
        }
    }
