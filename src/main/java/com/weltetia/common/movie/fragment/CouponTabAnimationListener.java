/*
 * Finishes a tab switch in the coupon list once its animation ends. viewId picks which tab becomes
 * active, the lines and backgrounds are swapped, and available records the choice. The fragment's
 * type then decides whether loadCoupons runs with that flag or the held lists are updated.
 */
package com.weltetia.common.movie.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.weltetia.app.mall.R;

final class CouponTabAnimationListener implements Animation.AnimationListener {

    final CouponListFragmentMovie fragment;
    final int viewId;

    CouponTabAnimationListener(final CouponListFragmentMovie fragment, final int viewId) {

        this.fragment = fragment;
        this.viewId = viewId;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // R.id.tv_month selects the month tab and sets available to true. Any other viewId selects
        // the before-month tab and sets available to false.
        if (viewId == R.id.tv_month) {
            fragment.beforeMonthLine.clearAnimation();
            fragment.beforeMonthLine.setVisibility(View.INVISIBLE);
            fragment.monthLine.setVisibility(View.VISIBLE);
            fragment.monthTab.setBackgroundColor(Color.WHITE);
            // This is a fully transparent colour, so the inactive tab has no background of its
            // own.
            fragment.beforeMonthTab.setBackgroundColor(Color.parseColor("#00000000"));
            fragment.available = true;
        } else {
            fragment.monthLine.clearAnimation();
            fragment.monthLine.setVisibility(View.INVISIBLE);
            fragment.beforeMonthLine.setVisibility(View.VISIBLE);
            fragment.beforeMonthTab.setBackgroundColor(Color.WHITE);
            fragment.monthTab.setBackgroundColor(Color.parseColor("#00000000"));
            fragment.available = false;
        }

        // Types other than movie and ticket get only the visual change.
        if ("movie".equals(fragment.type)) {
            fragment.loadCoupons(fragment.available);
        } else if ("ticket".equals(fragment.type)) {
            fragment.updateCouponLists();
        }
    }
}
