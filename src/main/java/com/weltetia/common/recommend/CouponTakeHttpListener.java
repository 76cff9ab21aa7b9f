/*
 * Receives the coupon-take HTTP callbacks and moves each outcome onto the activity's handler.
 * Failures go to CouponTakeErrorRunnable, and completed responses have their JSON taken out here
 * and go to CouponTakeResponseRunnable. Start and progress events are ignored.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 领取优惠券请求的回调，结果交给activity的handler处理
 */
final class CouponTakeHttpListener implements HttpGroup.OnAllListener {

  final RecommendTakeCouponActivity activity;
  CouponTakeHttpListener(RecommendTakeCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgress(int progress, int total) {
    return;
  }

  @Override
  public final void onError(HttpGroup.HttpError error) {
    activity.handler.post(new CouponTakeErrorRunnable(this, error));
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse response) {
    // The JSON is pulled from the response before posting, so the posted runnable holds only that
    // object.
    JSONObjectProxy jsonObject = response.getJSONObject();
    activity.handler.post(new CouponTakeResponseRunnable(this, jsonObject));
  }

  @Override
  public final void onStart() {
    return;
  }

}
