package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;

/**
 * A row of CouponsAdapter: on a usable coupon a tap chooses it, or drops the choice when it is the
 * chosen one; the check marks move and the listener is told. An unusable coupon takes no tap.
 */
final class CouponItemClickListener implements View.OnClickListener {
    final CouponsAdapter adapter;
    final boolean isEnable;
    final Coupons coupon;
    final int position;

    CouponItemClickListener(CouponsAdapter adapter, boolean isEnable, Coupons coupon, int position) {
        this.adapter = adapter;
        this.isEnable = isEnable;
        this.coupon = coupon;
        this.position = position;
    }

    public void onClick(View view) {
        if (!isEnable) {
            return;
        }
        adapter.checkedCoupon = coupon.equals(adapter.checkedCoupon) ? null : coupon;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onCouponClick2(adapter.checkedCoupon, position);
        }
    }
}
