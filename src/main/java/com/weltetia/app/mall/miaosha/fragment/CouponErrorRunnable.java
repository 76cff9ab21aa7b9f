/*
 * Performs the same teardown as the empty case after a coupon request error. The container, if
 * present, is hidden, detached and cleared, and the top view shrinks to bannerHeight.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

class CouponErrorRunnable implements Runnable {
    final CouponRequestListener parent;

    CouponErrorRunnable(CouponRequestListener parent) {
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
