/*
 * Fills the winner carousel from the fragment's winnerList, or hides the winner view when the list
 * is null or empty. Any exception is logged and reported with a short toast about wrong prize
 * data, and the view's visibility is left unchanged then.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

class WinnerListUpdater implements Runnable {
    final JShopSignFragment signFragment;

    WinnerListUpdater(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (signFragment.winnerList != null && signFragment.winnerList.size() > 0) {
                signFragment.winnerView.setWinnerList(signFragment.winnerList);
            } else {
                Log.d("JShopSignFragment", "winner info is null");
                signFragment.winnerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.shortToast(signFragment.thisActivity.getApplicationContext(), "轮播奖品数据有错");
        }
    }
}
