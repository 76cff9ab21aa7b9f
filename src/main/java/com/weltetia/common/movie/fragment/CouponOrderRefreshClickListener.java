/*
 * Each tap calls fragment.loadData to request the order info again.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class CouponOrderRefreshClickListener implements View.OnClickListener {

    final CouponOrderInfoFragmentMovie fragment;

    CouponOrderRefreshClickListener(final CouponOrderInfoFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadData();
    }
}
