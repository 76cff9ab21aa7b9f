/*
 * Feeds the fragment's winnerList into winnerMessageLayout, or hides that layout when there is
 * nothing to show.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 轮播
 */
final class UpdateWinnerListRunnable implements Runnable {
    final JShopSignFragment signFragment;

    UpdateWinnerListRunnable(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void run() {
        try {
            // A null or empty list hides the layout; a list with one or more entries is passed to
            // setWinnerList as it is.
            if (signFragment.winnerList != null && signFragment.winnerList.size() > 0) {
                signFragment.winnerMessageLayout.setWinnerList(signFragment.winnerList);
            } else {
                Log.d("JShopSignFragment", "winner info is null");
                signFragment.winnerMessageLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while setting the list is printed and shown as a short toast on the
            // application context, and the layout's visibility is left unchanged.
            e.printStackTrace();
            ToastUtils.shortToast(signFragment.mActivity.getApplicationContext(), "轮播奖品数据有错");
        }
    }
}
