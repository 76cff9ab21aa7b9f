/*
 * Shows a centered toast with a fixed text after a failed coupon-take request, once the listener
 * has posted it to the activity's handler.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 领取优惠券请求出错时的提示
 */
final class CouponTakeErrorRunnable implements Runnable {

  final CouponTakeHttpListener listener;
  final HttpGroup.HttpError error;
  CouponTakeErrorRunnable(CouponTakeHttpListener httpListener, HttpGroup.HttpError httpError) {
    this.listener = httpListener;
    this.error = httpError;
  }

  @Override
  public final void run() {
    // A null error message means no toast is shown; when there is a message, its text is still
    // never displayed.
    if (error.getMessage() != null)
      ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte) 1, "领光啦", 0);
  }
}
