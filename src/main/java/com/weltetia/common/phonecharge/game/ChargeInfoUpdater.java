/*
 * Applies the payment-info response to the charge screen: password-link text and target, coupon
 * lists and labels, and the bean deduction option. It runs as a Runnable built by
 * GameDetailRequestListener. It first schedules DismissLoadingTask, then parses the result into a
 * PayInfo and writes fields straight into the fragment. Those fields are read later: url by
 * OpenPasswordUrlListener, hasPayPwd by SubmitOrderResponseTask. The checks run in order, and each
 * failing check returns early, leaving the remaining views as they were.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.DxqInfos;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import android.view.View;

final class ChargeInfoUpdater implements Runnable {

    /**
     * Reached through requestListener.fragment for every field and view this task updates.
     */
    final GameDetailRequestListener requestListener;
    final HttpGroup.HttpResponse response;

    ChargeInfoUpdater(GameDetailRequestListener gameDetailRequestListener, HttpGroup.HttpResponse httpResponse) {
        this.requestListener = gameDetailRequestListener;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        // Queued before any parsing, so loading is cleared and submit state refreshed on every
        // return path below, including the early ones.
        this.requestListener.fragment.chargeActivity.post(new DismissLoadingTask(this), 500);
        JSONObjectProxy jsonObject = this.response.getJSONObject();
        Log.d("GameChargeFragment", "--> QQChargeType , json = " + jsonObject);
        // A non-empty errorMessage takes priority: it is toasted and no view is changed; a null
        // JSON object changes nothing.
        if (jsonObject != null && jsonObject.getStringOrNull("errorMessage") != null && !"".equals(jsonObject.getStringOrNull("errorMessage"))) {
            ToastUtils.shortToast(jsonObject.getStringOrNull("errorMessage"));
        } else if (jsonObject != null) {
            PayInfo payInfo;
            try {
                // A parse exception returns before any coupon or bean view is touched, toasting
                // only when the network is available.
                payInfo = PayInfo.getPayInfo(jsonObject.getJSONObjectOrNull("result"));
                if (payInfo != null) {
                    // The short-password flag feeds hasPayPwd and the long-password flag feeds
                    // pendingFlag; SubmitOrderResponseTask uses hasPayPwd to choose how to
                    // re-prompt after a wrong password.
                    this.requestListener.fragment.hasPayPwd = payInfo.shortPwdActive;
                    this.requestListener.fragment.pendingFlag = payInfo.longPwdActive;
                }
            } catch (Exception e) {
                if (NetUtils.isNetworkAvailable()) {
                    ToastUtils.shortToast("");
                }
                return;
            }
            // Without pay info the bean option is locked off and the coupon views are left
            // unchanged.
            if (payInfo == null) {
                this.requestListener.fragment.charge_bean_layout.setEnabled(false);
                this.requestListener.fragment.phone_charge_bean_cb.setEnabled(false);
                if (NetUtils.isNetworkAvailable()) {
                    ToastUtils.shortToast("");
                    return;
                }
                return;
            }
            // If either password is active, the link gets the find text and findPwdUrl; otherwise
            // it gets the open text and openPwdUrl. OpenPasswordUrlListener navigates to the url
            // stored here.
            if (this.requestListener.fragment.hasPayPwd || this.requestListener.fragment.pendingFlag) {
                this.requestListener.fragment.forgetPwdText = this.requestListener.fragment.chargeActivity.getResources().getString(R.string.lib_game_charge_password_find);
                this.requestListener.fragment.url = payInfo.findPwdUrl;
            } else {
                this.requestListener.fragment.forgetPwdText = this.requestListener.fragment.chargeActivity.getResources().getString(R.string.lib_game_charge_password_open);
                this.requestListener.fragment.url = payInfo.openPwdUrl;
            }
            this.requestListener.fragment.phone_charge_coupon_text.setTextColor(this.requestListener.fragment.getResources().getColor(R.color.lib_game_charge_text_color));
            this.requestListener.fragment.phone_charge_bean_text.setTextColor(this.requestListener.fragment.getResources().getColor(R.color.lib_game_charge_text_color));
            this.requestListener.fragment.maxCount = payInfo.maxCount;
            // The coupon row's click handler captures this specific PayInfo, so it keeps this
            // response's data until the next response replaces it.
            this.requestListener.fragment.charge_coupon_layout.setOnClickListener(new CouponClickListener(this, payInfo));
            // A null or empty source yields an empty list, so this assignment never leaves
            // couponList null.
            if (payInfo.dxqInfos == null || "".equals(payInfo.dxqInfos)) {
                this.requestListener.fragment.couponList = new ArrayList<>();
            } else {
                this.requestListener.fragment.couponList = DxqInfos.toListDxq(payInfo.dxqInfos);
            }
            // The unusable list follows the same rule: null or empty input gives an empty list.
            if (payInfo.unavalibdxq == null || "".equals(payInfo.unavalibdxq)) {
                this.requestListener.fragment.unusableCoupons = new ArrayList<>();
            } else {
                this.requestListener.fragment.unusableCoupons = DxqInfos.toListDxq(payInfo.unavalibdxq);
            }
            this.requestListener.fragment.phone_charge_coupon_content1.setVisibility(View.VISIBLE);
            this.requestListener.fragment.phone_charge_coupon_content2.setVisibility(View.VISIBLE);
            this.requestListener.fragment.charge_coupon_layout.setEnabled(true);
            this.requestListener.fragment.phone_charge_coupon_content2.setTextColor(this.requestListener.fragment.getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
            // With no usable coupons, the count label is hidden. The second label shows the quota
            // of the coupon returned by findLowestQuotaCoupon, cast to int, so a quota of 5.9
            // displays as 5.
            if (this.requestListener.fragment.couponList == null || this.requestListener.fragment.couponList.size() <= 0) {
                this.requestListener.fragment.phone_charge_coupon_content1.setVisibility(View.GONE);
                DxqInfos selectedCoupon = this.requestListener.fragment.findLowestQuotaCoupon();
                if (selectedCoupon == null) {
                    this.requestListener.fragment.phone_charge_coupon_content2.setText("");
                } else {
                    this.requestListener.fragment.phone_charge_coupon_content2.setText("" + (int) selectedCoupon.quota + "");
                }
            } else {
                // Otherwise the first label shows how many usable coupons there are; three coupons
                // display as "3".
                this.requestListener.fragment.phone_charge_coupon_content1.setVisibility(View.VISIBLE);
                this.requestListener.fragment.phone_charge_coupon_content1.setText(this.requestListener.fragment.couponList.size() + "");
                this.requestListener.fragment.phone_charge_coupon_content2.setText("");
            }
            this.requestListener.fragment.balance = payInfo.balance;
            // With no remaining daily uses, the bean option is disabled with a fixed message, and
            // the pay-mode parsing below is skipped.
            if (payInfo.remainCount <= 0) {
                this.requestListener.fragment.charge_bean_layout.setEnabled(false);
                this.requestListener.fragment.phone_charge_bean_cb.setEnabled(false);
                this.requestListener.fragment.phone_charge_bean_content.setText("\u8be5\u4e1a\u52a1\u4f7f\u7528\u4eac\u8c46\u6b21\u6570\u8d85\u8fc7\u6bcf\u65e5\u4e0a\u9650");
                return;
            } else if (this.requestListener.fragment.balance > 0) {
                // Marked as used before the pay modes are validated; the early returns below leave
                // it true.
                this.requestListener.fragment.beanUsed = true;
                this.requestListener.fragment.charge_bean_layout.setEnabled(true);
                this.requestListener.fragment.phone_charge_bean_cb.setEnabled(true);
                ArrayList<PayType> payModes = payInfo.payMode;
                // A missing pay-mode list stops here, with the bean controls already enabled.
                if (payModes == null) {
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("");
                        return;
                    }
                    return;
                }
                // pay mode 5 carries the bean deduction rate and threshold
                int i = 0;
                // The scan stops at the first mode-5 entry; if none is found, i ends equal to the
                // list size, which is what the check after the loop tests.
                while (true) {
                    if (i >= payModes.size()) {
                        break;
                    } else if (5 == payModes.get(i).mode) {
                        this.requestListener.fragment.beanRatio = payModes.get(i).rate;
                        // The money value is truncated to int; 9.99 becomes 9.
                        this.requestListener.fragment.beanAllowedDummy = (int) payModes.get(i).money;
                        break;
                    } else {
                        i++;
                    }
                }
                if (i == payModes.size()) {
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("");
                        return;
                    }
                    return;
                } else if (this.requestListener.fragment.beanRatio < 0 || this.requestListener.fragment.beanAllowedDummy < 0) {
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("");
                        return;
                    }
                    return;
                } else {
                    this.requestListener.fragment.beanAllowed = true;
                    // If the threshold exceeds the order price, beans are unusable and the label
                    // shows the formatted threshold with any ".00" removed, so a formatted "10.00"
                    // becomes "10".
                    if (this.requestListener.fragment.beanAllowedDummy > this.requestListener.fragment.orderPrice) {
                        this.requestListener.fragment.beanUsed = false;
                        this.requestListener.fragment.charge_bean_layout.setEnabled(false);
                        this.requestListener.fragment.phone_charge_bean_cb.setEnabled(false);
                        this.requestListener.fragment.phone_charge_bean_content.setText("" + ChargeUtils.formatPrice(String.valueOf(this.requestListener.fragment.beanAllowedDummy)).replace(".00", "") + "\u5143\u4ee5\u4e0a\u53ef\u4f7f\u7528");
                        return;
                    }
                    this.requestListener.fragment.charge_bean_layout.setEnabled(true);
                    this.requestListener.fragment.phone_charge_bean_cb.setEnabled(true);
                    // The deduction is orderPrice times beanRatio over 100, capped at balance; for
                    // example, 3000 at ratio 10 gives 300, which becomes 200 when balance is 200.
                    this.requestListener.fragment.extraBeans = (this.requestListener.fragment.orderPrice * this.requestListener.fragment.beanRatio) / 100;
                    if (this.requestListener.fragment.extraBeans > this.requestListener.fragment.balance) {
                        this.requestListener.fragment.extraBeans = this.requestListener.fragment.balance;
                    }
                    this.requestListener.fragment.phone_charge_bean_content.setText("" + this.requestListener.fragment.extraBeans + "" + ChargeUtils.formatPrice(String.valueOf(this.requestListener.fragment.extraBeans)) + "");
                    return;
                }
            } else {
                // With zero or negative balance, the bean option is disabled and its label
                // cleared.
                this.requestListener.fragment.charge_bean_layout.setEnabled(false);
                this.requestListener.fragment.phone_charge_bean_cb.setEnabled(false);
                this.requestListener.fragment.phone_charge_bean_content.setText("");
                return;
            }
        }
    }
}
