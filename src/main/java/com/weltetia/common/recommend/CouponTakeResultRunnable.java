/*
 * Reacts to the result of a coupon-take request using the listener's activity. A missing or empty
 * "e", or 9000, counts as success: a success toast, closing the activity and an EventBus success
 * event with the coupon id. Code 9001 opens the payConfig url in a web page; every other code
 * shows an error toast, and 9007 also closes the activity and posts the same success event.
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

final class CouponTakeResultRunnable implements Runnable {
    private final JSONObjectProxy json;
    private final CouponTakeListener listener;

    CouponTakeResultRunnable(CouponTakeListener couponTakeListener, JSONObjectProxy json) {
        this.listener = couponTakeListener;
        this.json = json;
    }

    @Override
    public final void run() {
        String status = this.json.getStringOrNull("e");
        String errMsg = this.json.getStringOrNull("desc");
        // Unlike the response handler, an empty code here means success, so status is non-null and
        // non-empty in the branches below.
        if (TextUtils.isEmpty(status) || TextUtils.equals(status, "9000")) {
            ToastUtils.showToastInCenter(this.listener.activity.getApplicationContext(), (byte) 2, this.listener.activity.getString(R.string.coupon_take_success), 0);
            this.listener.activity.finish();
            EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", this.listener.activity.couponId));
        } else if (status.equals("9001")) {
            // open the page given by the pay configuration
            JSONObjectProxy payConfig = this.json.getJSONObjectOrNull("payConfig");
            if (payConfig != null) {
                String url = payConfig.optString("url");
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DeepLinkCommonHelper.startWebActivity(this.listener.activity, bundle, true);
            }
        } else {
            String takeOverTips = this.listener.activity.getString(R.string.coupon_take_over);
            // Codes 9002 to 9005 show the server's desc, or the generic failure text if desc is
            // empty; unknown codes show the take-over text instead.
            if (TextUtils.equals(status, "9002") || TextUtils.equals(status, "9003") || TextUtils.equals(status, "9004") || TextUtils.equals(status, "9005")) {
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = this.listener.activity.getString(R.string.coupon_take_fail);
                }
            } else if (TextUtils.equals(status, "9007")) {
                errMsg = this.listener.activity.getString(R.string.coupon_already_get);
                // Already taken: sort 1 or 3 and sort 2 get their own handling and other sorts
                // none, then the activity closes and listeners are told as if the take had just
                // succeeded.
                if (this.listener.activity.coupon.getCouponSort() != 1 && this.listener.activity.coupon.getCouponSort() != 3) {
                    if (this.listener.activity.coupon.getCouponSort() == 2) {
                        CouponActions.handleCouponSortTwo(this.listener.activity.coupon, this.listener.activity);
                    }
                } else {
                    CouponActions.handleCouponSortOneOrThree(this.listener.activity.coupon, this.listener.activity);
                }
                this.listener.activity.finish();
                EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", this.listener.activity.couponId));
            } else {
                errMsg = takeOverTips;
            }
            ToastUtils.showToastInCenter(this.listener.activity.getApplicationContext(), (byte) 1, errMsg, 0);
        }
    }
}
