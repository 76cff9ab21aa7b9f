/*
 * Handles the HTTP reply to a request for one coupon shown in one container of a
 * BabelCouponLayout. onEnd reads subCode and subCodeMsg from the JSON body and sorts the code into
 * three groups. The first two groups also post a task back through the layout's context, which
 * marks the coupon received or completed. onError only shows a try-later toast, and onStart and
 * onProgress do nothing.
 */
package com.weltetia.common.babel.view.view;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.activity.MiaoShaBrandInnerActivity;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CouponRequestListener implements HttpGroup.OnAllListener {
    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        if (response.getJSONObject() != null) {
            // Missing keys default to an empty string, so an absent subCode falls through to the
            // last branch, which still toasts subCodeMsg.
            String subCode = response.getJSONObject().optString("subCode", "");
            String subCodeMsg = response.getJSONObject().optString("subCodeMsg", "");
            // 成功领券
            if ("A1".equals(subCode) || "A12".equals(subCode) || "B1".equals(subCode) || "B13".equals(subCode)) {
                ToastUtils.showToastInCenter(couponLayout.context, (byte) 2, subCodeMsg, Toast.LENGTH_SHORT);
                // The layout update is not done inside this callback; it is posted as a task that
                // runs later.
                couponLayout.context.post(new CouponReceivedTask(this));
                // 《活动-品牌专场》领取优惠券成功上报
                JDMtaUtils.sendCommonData(couponLayout.context, "BrandSpecial_CouponSuccess", couponLayout.activityId,
                        "", MiaoShaBrandInnerActivity.class, "", "", "", "BrandSpecial_Main", "");
                // 领取失败
            } else if ("A6".equals(subCode) || "A15".equals(subCode) || "B3".equals(subCode) || "B4".equals(subCode)
                    || "B9".equals(subCode) || "B10".equals(subCode) || "B11".equals(subCode) || "B12".equals(subCode)) {
                ToastUtils.showToastY(subCodeMsg);
                // Unlike the final branch, these codes also switch the coupon to its completed
                // state.
                couponLayout.context.post(new CouponCompletedTask(this));
                // 其它领取失败
            } else {
                ToastUtils.showToastY(subCodeMsg);
            }
        } else {
            // With no JSON body, the whole coupon layout is emptied rather than updated.
            couponLayout.removeAllViews();
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int arg0, int arg1) {

    }

    RelativeLayout container;
    CouponEntity coupon;

    BabelCouponLayout couponLayout;

    CouponRequestListener(BabelCouponLayout couponLayout, RelativeLayout container, CouponEntity coupon) {
        this.couponLayout = couponLayout;
        this.container = container;
        this.coupon = coupon;
    }
}
