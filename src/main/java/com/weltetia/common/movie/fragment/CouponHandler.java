/*
 * Applies coupon request outcomes to the fragment's views on the handler's thread. Message 0
 * forwards its payload to onRequestFailed. Message 3 ends the refresh, sets the tab counts, and
 * then either binds a fresh adapter or shows an empty view. Any other message code is ignored.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetia.common.movie.adapter.CouponListAdapter;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.List;

final class CouponHandler extends Handler {
    final CouponListFragmentMovie couponFragment;

    CouponHandler(CouponListFragmentMovie couponFragment) {
        this.couponFragment = couponFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                couponFragment.onRequestFailed(msg.obj, couponFragment.refreshListView, null);
                break;

            case 3:
                // Refresh and loading state is ended first, so it stops whichever branch follows.
                couponFragment.onRefreshDone(couponFragment.refreshListView, couponFragment.loadingView);
                if (msg.obj != null) {
                    final SerResult res = (SerResult) msg.obj;
                    if (res.success) {
                        // extra is read as an int array: index 0 is the unusable count and index
                        // 1 the usable count. For example, {2, 5} shows 可用优惠券(5) and 不可用优惠券(2).
                        int[] count = (int[]) res.extra;
                        // With a null extra the tab titles keep their previous text.
                        if (count != null) {
                            couponFragment.monthTab.setText("可用优惠券(" + count[1] + ")");
                            couponFragment.beforeMonthTab.setText("不可用优惠券(" + count[0] + ")");
                        }

                        // A successful result with no items gets a message without retry (false)
                        // instead of an empty list.
                        if (StringDateUtils.isListEmpty((List) res.data)) {
                            couponFragment.showEmptyView("本单没有可用的优惠券", false);
                        } else {
                            couponFragment.loadingView.setVisibility(View.GONE);
                            couponFragment.refreshListView.setVisibility(View.VISIBLE);
                            couponFragment.list = (List) res.data;
                            // A new adapter is built for each response, and it replaces the
                            // fragment's previous list and adapter.
                            couponFragment.couponAdapter = new CouponListAdapter(couponFragment.mContext, couponFragment.list, couponFragment, true);
                            couponFragment.mListView.setAdapter(couponFragment.couponAdapter);
                        }
                    } else {
                        // A failed result and a null payload both show the same retryable message.
                        couponFragment.showEmptyView("没有找到您的优惠券，请点击重试", true);
                    }
                } else {
                    couponFragment.showEmptyView("没有找到您的优惠券，请点击重试", true);
                }
                break;

        }
    }
}
