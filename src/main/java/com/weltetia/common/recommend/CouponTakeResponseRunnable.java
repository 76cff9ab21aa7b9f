/*
 * Reacts to a coupon-take HTTP response using the activity held by the owning listener. A non-null
 * "e" code is an outcome: 9001 opens a web page, other codes show a toast, and 9007 also closes
 * the activity and posts the same success event as a completed take. With no code, the response
 * instead supplies an identity value, stored on the activity, and a Base64 captcha image shown in
 * its verify image view.
 */
package com.weltetia.common.recommend;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.R;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.recommend.entity.RecommendCouponEvent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

final class CouponTakeResponseRunnable implements Runnable {
    private final JSONObjectProxy json;
    private final CouponTakeHttpListener owner;

    CouponTakeResponseRunnable(CouponTakeHttpListener couponTakeHttpListener, JSONObjectProxy json) {
        this.owner = couponTakeHttpListener;
        this.json = json;
    }

    @Override
    public final void run() {
        String status = this.json.getStringOrNull("e");
        String errMsg = this.json.getStringOrNull("desc");
        if (status != null) {
            // 9001 opens the payConfig url in a web activity and shows no toast; without payConfig
            // nothing visible happens.
            if (TextUtils.equals(status, "9001")) {
                // open the page given by the pay configuration
                JSONObjectProxy payConfig = this.json.getJSONObjectOrNull("payConfig");
                if (payConfig != null) {
                    String url = payConfig.optString("url");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    DeepLinkCommonHelper.startWebActivity(this.owner.activity, bundle, true);
                }
            } else {
                String takeOverTips = this.owner.activity.getString(R.string.coupon_take_over);
                // For 9002 to 9005 the server's desc is shown, falling back to the generic failure
                // text when it is empty; any other code, including an empty one, ignores desc and
                // shows the take-over text.
                if (TextUtils.equals(status, "9002") || TextUtils.equals(status, "9003") || TextUtils.equals(status, "9004") || TextUtils.equals(status, "9005")) {
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = this.owner.activity.getString(R.string.coupon_take_fail);
                    }
                } else if (TextUtils.equals(status, "9007")) {
                    errMsg = this.owner.activity.getString(R.string.coupon_already_get);
                    // Sort 1 or 3 and sort 2 each get their own handling; any other sort gets
                    // none, but the activity still closes and the event is still posted.
                    if (this.owner.activity.coupon.getCouponSort() != 1 && this.owner.activity.coupon.getCouponSort() != 3) {
                        if (this.owner.activity.coupon.getCouponSort() == 2) {
                            CouponActions.handleCouponSortTwo(this.owner.activity.coupon, this.owner.activity);
                        }
                    } else {
                        CouponActions.handleCouponSortOneOrThree(this.owner.activity.coupon, this.owner.activity);
                    }
                    this.owner.activity.finish();
                    EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", this.owner.activity.couponId));
                } else {
                    errMsg = takeOverTips;
                }
                ToastUtils.showToastInCenter(this.owner.activity.getApplicationContext(), (byte) 1, errMsg, 0);
            }
            return;
        }
        // no error code: show the verification image
        this.owner.activity.identity = this.json.getStringOrNull("identity");
        // Only reached without an "e" code; any exception while decoding the captcha or building
        // its bitmap is caught, and the trace is printed only when Log.E is set.
        String captcha = this.json.getStringOrNull("captcha");
        try {
            byte[] picByte = Base64.decode(captcha);
            this.owner.activity.mVerifyImg.setImageBitmap(BitmapFactory.decodeByteArray(picByte, 0, picByte.length));
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
