/*
 * Runnable that LoginRunnable gives to CouponManager.takeCoupon. It redraws the coupon list and
 * sets result code 9111 on the activity, with an intent carrying the coupon id, the shop name and
 * the shop entity.
 */
package com.weltetia.common.sample;

import android.content.Intent;

final class TakeCouponResultRunnable2 implements Runnable {
        final LoginRunnable loginTask;

        TakeCouponResultRunnable2(LoginRunnable loginRunnable) {
            loginTask = loginRunnable;
        }

        @Override
        public final void run() {
            // The redraw rebinds the rows from the adapter's current items.
            loginTask.clickListener.adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("couponId", loginTask.clickListener.coupon.couponId);
            intent.putExtra("shopName", loginTask.clickListener.coupon.getShopName());
            // Requires the adapter's context to be a JshopCouponsListActivity, because the shop
            // entity is read from it.
            intent.putExtra("", ((JshopCouponsListActivity) loginTask.clickListener.adapter.mContext).mShopEntity);
            loginTask.clickListener.adapter.mContext.setResult(9111, intent);
        }
    }
