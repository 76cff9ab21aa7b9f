/*
 * Turns the server's coupon-take JSON into feedback for the user: a toast, a web page, or coupon
 * follow-up actions. It branches first on processStatus and then on the error code in "e". Both
 * the success and the already-taken outcomes post a RecommendCouponEvent with the listener's
 * coupon key, so EventBus subscribers can react.
 */
package com.weltetia.common.recommend;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.R;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.recommend.entity.RecommendCouponEvent;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 处理领取优惠券的服务器返回内容
 */
final class CouponTakeRunnable implements Runnable {

  final TakeCouponListener listener;
  final JSONObjectProxy json;
  CouponTakeRunnable(TakeCouponListener view, JSONObjectProxy jsonObjectProxy) {
    this.listener = view;
    this.json = jsonObjectProxy;
  }

  @Override
  public final void run() {
    String desc = json.optString("desc");
    String errCode = json.optString("e");
    // A processStatus of "999" is the success path; a non-empty server desc overrides the default
    // success string.
    if (TextUtils.equals(json.optString("processStatus"), "999")) {
      EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", listener.couponKey));
      ToastUtils.showToastInCenter(listener.loader.myActivity.getThisActivity(), (byte) 2, TextUtils.isEmpty(desc)?listener.loader.myActivity.getThisActivity().getString(R.string.coupon_take_success):desc, 0);
    } else if (TextUtils.equals(errCode, "9001") && json.optJSONObject("payConfig") != null) {
      String link_url = json.optJSONObject("payConfig").optString("url");
      Bundle bundle = new Bundle();
      bundle.putString("url", link_url);
      DeepLinkCommonHelper.startWebActivity(listener.loader.myActivity.getThisActivity(), bundle, true);
    } else {
      String atMost = listener.loader.myActivity.getThisActivity().getString(R.string.coupon_take_over);
      // For codes 9002, 9003, 9004 and 9005 the server desc is kept, with the generic failure
      // string used only when desc is empty; every other code replaces desc.
      if (!TextUtils.equals(errCode, "9002") && !TextUtils.equals(errCode, "9003") && !TextUtils.equals(errCode, "9004")
          && !TextUtils.equals(errCode, "9005")) {
        if (TextUtils.equals(errCode, "9007")) {
          desc = listener.loader.myActivity.getThisActivity().getString(R.string.coupon_already_get);
          EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", listener.couponKey));
          // 已经领取过
          if(listener.coupon.getCouponSort() == 1 || listener.coupon.getCouponSort() == 3) {
            CouponActions.applyCouponSortA(listener.coupon, listener.loader.myActivity.getThisActivity());
          }
          else if (listener.coupon.getCouponSort() == 2) {
            CouponActions.applyCouponSortB(listener.coupon, listener.loader.myActivity.getThisActivity());
          }
        } else {
          // Any other code, including an empty "e", shows the take-over string whatever the server
          // sent.
          desc = atMost;
        }
      } else if (TextUtils.isEmpty(desc)) {
        desc = listener.loader.myActivity.getThisActivity().getString(R.string.coupon_take_fail);
      }
      ToastUtils.showToastInCenter(listener.loader.myActivity.getThisActivity(), (byte) 1, desc, 0);
    }
  }
}
