/*
 * Removes the coupon area when the coupon response has no list. The container is hidden and
 * detached once, its field is cleared so repeat runs skip that step, and the top view height is
 * reset to bannerHeight.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

class CouponEmptyRunnable implements Runnable {
    final CouponRequestListener parent;

    CouponEmptyRunnable(CouponRequestListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if(parent.fragment.couponContainer != null) {
            parent.fragment.couponContainer.setVisibility(View.GONE);
            parent.fragment.dragTopView.removeView(parent.fragment.couponContainer);
            parent.fragment.couponContainer = null;
        }
        parent.fragment.dragTopLayout.setTopViewHeight(MiaoShaNewBrandInnerFragment.bannerHeight);
    }
}
