/*
 * Toggles one coupon's selection when its row is tapped, writing the choice into the fragment's
 * selectedCoupon and swapping the open and close backgrounds. The adapter's selectedButton
 * remembers the button last painted open, so choosing a different coupon can repaint the earlier
 * button as closed.
 */
package com.weltetia.common.movie.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.Coupon;

final class CouponClickListener implements View.OnClickListener {
    private final CouponListAdapter adapter;
    private final Coupon coupon;
    private final CouponListAdapter.CouponViewHolder holder;

    CouponClickListener(CouponListAdapter adapter,
                        Coupon coupon,
                        CouponListAdapter.CouponViewHolder holder) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.holder = holder;
    }


    @Override
    public final void onClick(View v) {

        // Coupons are matched by couponId using equals, so the selected coupon's couponId must not
        // be null. Tapping the already selected coupon clears the selection.
        if (adapter.fragment.selectedCoupon != null && adapter.fragment.selectedCoupon.couponId.equals(coupon.couponId)) {
            //如果已经选中的优惠券，则取消
            adapter.fragment.selectedCoupon = null;
            holder.openButton.setBackgroundDrawable(adapter.mContext.getResources().getDrawable(R.drawable.btn_c_close));
            adapter.selectedButton = null;
        } else {
            //选择某一个优惠券
            adapter.fragment.selectedCoupon = coupon;
            holder.openButton.setBackgroundDrawable(adapter.mContext.getResources().getDrawable(R.drawable.btn_c_open));
            if (adapter.selectedButton != null) {
                adapter.selectedButton.setBackgroundDrawable(adapter.mContext.getResources().getDrawable(R.drawable.btn_c_close));
            }
            adapter.selectedButton = holder.openButton;
        }

    }
}
