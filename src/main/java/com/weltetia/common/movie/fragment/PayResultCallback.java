/*
 * After a successful payment, marks the order detail fragment for reload, re-enables its pay
 * button and leaves the screen through the activity's back handling.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;

import com.weltetia.common.utils.pay.PaySuccessCallback;

class PayResultCallback implements PaySuccessCallback {
    final OrderInfoFragmentMovie fragment;

    PayResultCallback(OrderInfoFragmentMovie orderinfofragmentmovie) {

        fragment = orderinfofragmentmovie;

    }

    public void succeed() {
        fragment.needsReload = true;
        fragment.payButton.setEnabled(true);
        ((Activity) fragment.mContext).onBackPressed();
    }
}
