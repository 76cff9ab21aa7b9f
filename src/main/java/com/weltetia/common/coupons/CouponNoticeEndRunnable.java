/*
 * Ends a coupon's notice phase: it hides the countdown label and layout, clears the entity's
 * isNotice flag and, when an adapter was given, asks it to rebind the list.
 */
package com.weltetia.common.coupons;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class CouponNoticeEndRunnable implements Runnable {
    final CouponItem couponItem;
    final TextView cdLimitTv;
    final ViewGroup cdLayout;
    final CouponEntity item;
    final BaseAdapter adapter;

    CouponNoticeEndRunnable(CouponItem couponItem, TextView cdLimitTv, ViewGroup cdLayout, CouponEntity item, BaseAdapter adapter) {
        this.couponItem = couponItem;
        this.cdLimitTv = cdLimitTv;
        this.cdLayout = cdLayout;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        cdLimitTv.setVisibility(View.GONE);
        cdLayout.setVisibility(View.GONE);

        // The take click listener reads isNotice to decide whether a tap jumps away instead of
        // receiving.
        item.isNotice = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
