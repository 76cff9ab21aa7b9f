package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;

import java.util.ArrayList;

/**
 * A row of MultiCouponAdapter: on a usable coupon a tap adds it to the chosen coupons, or takes it
 * out when chosen; the listener is told (it may refuse one too many), then the check marks move.
 */
final class MultiCouponClickListener implements View.OnClickListener {
    final MultiCouponAdapter adapter;
    final boolean isEnable;
    final Coupons coupon;

    MultiCouponClickListener(MultiCouponAdapter adapter, boolean isEnable, Coupons coupon) {
        this.adapter = adapter;
        this.isEnable = isEnable;
        this.coupon = coupon;
    }

    public void onClick(View view) {
        if (!isEnable) {
            return;
        }
        if (adapter.selectedCoupons == null) {
            adapter.selectedCoupons = new ArrayList<Coupons>();
        }
        if (!adapter.selectedCoupons.remove(coupon)) {
            adapter.selectedCoupons.add(coupon);
        }
        if (adapter.listener != null) {
            adapter.listener.onCouponsSelected2(adapter.selectedCoupons);
        }
        adapter.notifyDataSetChanged();
    }
}
