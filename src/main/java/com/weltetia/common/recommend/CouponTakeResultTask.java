/*
 * Interprets the coupon-take response on the activity. A processStatus of "999" counts as success:
 * it posts a RecommendCouponEvent with the coupon id and shows a success toast, using desc or a
 * default string. Otherwise the e code decides: "9001" opens the payConfig url as a web page, and
 * every other code ends in an error toast whose text depends on the code.
 */
package com.weltetia.common.recommend;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.R;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.recommend.entity.RecommendCouponEvent;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 领取优惠券结果的回调逻辑
 *
 */
class CouponTakeResultTask implements Runnable {
    final CouponTakeListener parent;
    final JSONObjectProxy json;

    CouponTakeResultTask(final CouponTakeListener parent, final JSONObjectProxy json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        String msg = json.optString("desc");
        String code = json.optString("e");

        // processStatus is checked before e, so a success status wins even when an error code is
        // also present.
        if (TextUtils.equals(json.optString("processStatus"), "999")) {
            //领取成功
            EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", parent.couponId));
            ToastUtils.showToastInCenter(parent.loader.myActivity.getThisActivity(), (byte) 2,
                    TextUtils.isEmpty(msg) ? parent.loader.myActivity.getThisActivity().getString(R.string.coupon_take_success) : msg, 0);

        } else if (TextUtils.equals(code, "9001")) {
            final JSONObject payConfig = json.optJSONObject("payConfig");
            if (payConfig != null) {
                final String url = payConfig.optString("url");

                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DeepLinkCommonHelper.startWebActivity((parent.loader.myActivity.getThisActivity()), bundle, true);
            }

        } else {
            //领取失败
            String text = parent.loader.myActivity.getThisActivity().getString(R.string.coupon_take_over);
            // The default text is coupon_take_over. Codes 9002 to 9005 show desc instead, or
            // coupon_take_fail when desc is empty.
            if (TextUtils.equals(code, "9002") || TextUtils.equals(code, "9003")
                    || TextUtils.equals(code, "9004") || TextUtils.equals(code, "9005")) {
                text = TextUtils.isEmpty(msg) ? parent.loader.myActivity.getThisActivity().getString(R.string.coupon_take_fail) : msg;

            } else if (TextUtils.equals(code, "9007")) {
                // For 9007 the same success event as for "999" is posted, so an already-taken
                // coupon counts as taken. The user is then sent on by couponSort: 1 or 3 opens the
                // product list, 2 opens the shop, and any other value only shows the toast.
                text = parent.loader.myActivity.getThisActivity().getString(R.string.coupon_already_get);
                EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", parent.couponId));

                //跳转到可用商品列表
                if (parent.coupon.couponSort == 1 || parent.coupon.couponSort == 3) {
                    RecommendJumper.openCouponProductList(parent.coupon, parent.loader.myActivity.getThisActivity());

                } else if (parent.coupon.couponSort == 2) {
                    // 跳转到店铺首页
                    RecommendJumper.openCouponShop(parent.coupon, parent.loader.myActivity.getThisActivity());
                }
            }

            ToastUtils.showToastInCenter(parent.loader.myActivity.getThisActivity(), (byte) 1, text, 0);
        }
    }
}
