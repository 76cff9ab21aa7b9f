/*
 * Applies a response to RecommendTakeCouponActivity. When an e code is present, it is handled like
 * the coupon-take result: 9001 opens the payConfig url, other codes end in a toast, and 9007 also
 * navigates by couponSort, finishes the activity and posts the success event. When e is absent,
 * the response is treated as a new captcha: identity is stored on the activity and the captcha
 * field is Base64-decoded into the activity's image view.
 */
package com.weltetia.common.recommend;

import android.graphics.Bitmap;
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

class CouponVerifyResultTask implements Runnable {
    final CouponVerifyListener parent;
    final JSONObjectProxy json;

    CouponVerifyResultTask(final CouponVerifyListener parent, final JSONObjectProxy json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        // A null code is what selects the captcha branch below.
        String code = json.getStringOrNull("e");
        String msg = json.getStringOrNull("desc");

        if (code != null) {
            if ("9001".equals(code)) {
                //跳转至网页
                final JSONObjectProxy payConfig = json.getJSONObjectOrNull("payConfig");
                if (payConfig != null) {
                    final String url = payConfig.optString("url");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    DeepLinkCommonHelper.startWebActivity(parent.activity, bundle, true);
                }

            } else {
                String text = parent.activity.getString(R.string.coupon_take_over);

                if (TextUtils.equals(code, "9002") || TextUtils.equals(code, "9003")
                        || TextUtils.equals(code, "9004") || TextUtils.equals(code, "9005")) {
                    // Codes 9002 to 9005 show desc, falling back to coupon_take_fail when it is
                    // empty. Unknown codes keep coupon_take_over.
                    text = TextUtils.isEmpty(msg) ? parent.activity.getString(R.string.coupon_take_fail) : msg;

                } else if (TextUtils.equals(code, "9007")) {
                    // 已经领取
                    text = parent.activity.getString(R.string.coupon_already_get);

                    //跳转到可用商品列表
                    if (parent.activity.coupon.couponSort == 1 || parent.activity.coupon.couponSort == 3) {
                        RecommendJumper.openCouponProductList(parent.activity.coupon, parent.activity);
                    } else if (parent.activity.coupon.couponSort == 2) {
                        // 跳转到店铺首页
                        RecommendJumper.openCouponShop(parent.activity.coupon, parent.activity);
                    }
                    // The activity is finished after the next screen is started. The event is then
                    // posted with the activity's couponId.
                    parent.activity.finish();

                    EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", parent.activity.couponId));
                }
                ToastUtils.showToastInCenter(parent.activity.getApplicationContext(), (byte) 1, text, 0);
            }

        } else {
            // 显示验证码图片
            parent.activity.identity = json.getStringOrNull("identity");
            String data = json.getStringOrNull("captcha");
            // If decoding throws, the exception is only logged under Log.E and the image view is
            // not touched.
            try {
                byte[] decode;
                decode = Base64.decode(data);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                parent.activity.mVerifyImg.setImageBitmap(bitmap);
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }
}
