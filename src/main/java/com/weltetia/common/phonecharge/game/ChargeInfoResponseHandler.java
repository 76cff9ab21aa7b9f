/*
 * Applies the pay-info response to QBChargeActivity. It reads the password flags and URLs, fills
 * the usable and unusable coupon lists and their summary text, and decides whether beans can be
 * used and how many. A non-empty errorMessage is only shown as a toast. Many branches return
 * early, so fields set later (balance, beanRatio, beanLimit, beanDeduction) keep their older
 * values when an earlier step stops the run.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.DxqInfos;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import android.view.View;

class ChargeInfoResponseHandler implements Runnable {
    final ChargeInfoHttpListener listener;
    final HttpResponse response;

    ChargeInfoResponseHandler(ChargeInfoHttpListener chargeInfoHttpListener, HttpResponse httpResponse) {
        this.listener = chargeInfoHttpListener;
        this.response = httpResponse;
    }

    public void run() {
        PayInfo payInfo;
        // Queued before any parsing so the submit state is restored even when a branch below
        // returns early.
        this.listener.chargeActivity.self.post(new ChargeInfoHideLoadingRunnable(this), 500);
        JSONObjectProxy jSONObject = this.response.getJSONObject();
        Log.d("QBChargeActivity", "--> QQChargeType , json = " + jSONObject);
        // The main branch covers a missing body or a null or empty errorMessage. A null body there
        // changes nothing, and only a non-empty errorMessage reaches the toast at the end.
        if (jSONObject == null || jSONObject.getStringOrNull("errorMessage") == null || "".equals(jSONObject.getStringOrNull("errorMessage"))) {
            if (jSONObject != null) {
                // Both title colors are reset to the normal text color before any field of the
                // result is checked.
                this.listener.chargeActivity.couponTitleText.setTextColor(this.listener.chargeActivity.getResources().getColor(R.color.lib_game_charge_text_color));
                this.listener.chargeActivity.beanTitleText.setTextColor(this.listener.chargeActivity.getResources().getColor(R.color.lib_game_charge_text_color));
                try {
                    // If getPayInfo throws, the run shows the retry toast (only with network) and
                    // returns, leaving the bean and coupon views as they were.
                    payInfo = PayInfo.getPayInfo(jSONObject.getJSONObjectOrNull("result"));
                    if (payInfo != null) {
                        this.listener.chargeActivity.virtualAssetUsed = payInfo.shortPwdActive;
                        this.listener.chargeActivity.safetyEnabled = payInfo.longPwdActive;
                    }
                } catch (Exception e) {
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("系统错误，请重试");
                    }
                    return;
                }
                // A null payInfo disables the bean row and checkbox and leaves the coupon views
                // untouched.
                if (payInfo == null) {
                    this.listener.chargeActivity.beanLayout.setEnabled(false);
                    this.listener.chargeActivity.beanCheckBox.setEnabled(false);
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("系统错误，请重试");
                    }
                } else {
                    this.listener.chargeActivity.needRNForJingdou = payInfo.needRNForJingdou;
                    this.listener.chargeActivity.realNameUrl = payInfo.realNameUrl;
                    // Either password flag picks findPwdUrl; only when both are false is
                    // openPwdUrl stored.
                    if (this.listener.chargeActivity.virtualAssetUsed || this.listener.chargeActivity.safetyEnabled) {
                        this.listener.chargeActivity.url = payInfo.findPwdUrl;
                    } else {
                        this.listener.chargeActivity.url = payInfo.openPwdUrl;
                    }
                    // The listener keeps this payInfo, so the coupon screen receives the coupon
                    // strings from this response.
                    this.listener.chargeActivity.couponLayout.setOnClickListener(new CouponClickListener(this, payInfo));
                    // A null or empty string gives a fresh empty list instead of a parse;
                    // couponCandidates below follows the same rule.
                    if (payInfo.dxqInfos == null || "".equals(payInfo.dxqInfos)) {
                        this.listener.chargeActivity.couponList = new ArrayList();
                    } else {
                        this.listener.chargeActivity.couponList = DxqInfos.toListDxq(payInfo.dxqInfos);
                    }
                    if (payInfo.unavalibdxq == null || "".equals(payInfo.unavalibdxq)) {
                        this.listener.chargeActivity.couponCandidates = new ArrayList();
                    } else {
                        this.listener.chargeActivity.couponCandidates = DxqInfos.toListDxq(payInfo.unavalibdxq);
                    }
                    this.listener.chargeActivity.couponContent1.setVisibility(View.VISIBLE);
                    this.listener.chargeActivity.couponContent2.setVisibility(View.VISIBLE);
                    this.listener.chargeActivity.couponLayout.setEnabled(true);
                    this.listener.chargeActivity.couponContent2.setTextColor(this.listener.chargeActivity.getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
                    // With no usable coupons the count line is hidden. The second line then shows
                    // a none-available label or the smallest threshold from findLowestQuotaCoupon,
                    // truncated by the int cast, e.g. quota 49.9 shows as 满49元可用.
                    if (this.listener.chargeActivity.couponList == null || this.listener.chargeActivity.couponList.size() <= 0) {
                        this.listener.chargeActivity.couponContent1.setVisibility(View.GONE);
                        DxqInfos findMinQuotaCoupon = this.listener.chargeActivity.findLowestQuotaCoupon();
                        if (findMinQuotaCoupon == null) {
                            this.listener.chargeActivity.couponContent2.setText("无可用");
                        } else {
                            this.listener.chargeActivity.couponContent2.setText("满" + ((int) findMinQuotaCoupon.quota) + "元可用");
                        }
                    } else {
                        // With usable coupons the count is shown, e.g. three coupons give 3张可用,
                        // and the second line says none is used yet.
                        this.listener.chargeActivity.couponContent1.setVisibility(View.VISIBLE);
                        this.listener.chargeActivity.couponContent1.setText(this.listener.chargeActivity.couponList.size() + "张可用");
                        this.listener.chargeActivity.couponContent2.setText("未使用");
                    }
                    // balance is stored before the bean checks so that the zero-balance test below
                    // reads this response's value.
                    this.listener.chargeActivity.balance = payInfo.balance;
                    // Bean checks run in order: no remaining uses, then zero balance, then the
                    // pay-mode scan. The first two disable the bean row and return.
                    if (payInfo.remainCount <= 0) {
                        this.listener.chargeActivity.beanLayout.setEnabled(false);
                        this.listener.chargeActivity.beanCheckBox.setEnabled(false);
                        // Text from czInfo, filled by ChargeConfigParseTask, replaces the built-in
                        // daily-limit message when it is non-empty.
                        if (QBChargeActivity.czInfo == null || TextUtils.isEmpty(QBChargeActivity.czInfo.useJdExceedMaxText)) {
                            this.listener.chargeActivity.beanContent.setText("该业务使用京豆次数超过每日上限");
                            return;
                        } else {
                            this.listener.chargeActivity.beanContent.setText(QBChargeActivity.czInfo.useJdExceedMaxText);
                            return;
                        }
                    } else if (this.listener.chargeActivity.balance == 0) {
                        this.listener.chargeActivity.beanLayout.setEnabled(false);
                        this.listener.chargeActivity.beanCheckBox.setEnabled(false);
                        this.listener.chargeActivity.beanContent.setText("无可用");
                        return;
                    } else {
                        // beanInfoLoaded is reset to false only by the threshold check below. The
                        // missing-mode and negative-value paths return with it still true and the
                        // row enabled.
                        this.listener.chargeActivity.beanInfoLoaded = true;
                        this.listener.chargeActivity.beanLayout.setEnabled(true);
                        this.listener.chargeActivity.beanCheckBox.setEnabled(true);
                        ArrayList<PayType> arrayList = payInfo.payMode;
                        if (arrayList != null) {
                            int i = 0;
                            // The scan stops at the first mode 5 entry; if there is none, i ends
                            // equal to the list size, which the next check treats as an error.
                            while (i < arrayList.size()) {
                                // pay mode 5 carries the bean (Jingdou) deduction rate and threshold
                                if (5 == arrayList.get(i).mode) {
                                    this.listener.chargeActivity.beanRatio = arrayList.get(i).rate;
                                    this.listener.chargeActivity.beanLimit = (int) arrayList.get(i).money;
                                    break;
                                }
                                i++;
                            }
                            if (i == arrayList.size()) {
                                if (NetUtils.isNetworkAvailable()) {
                                    ToastUtils.shortToast("系统错误，请重试");
                                    return;
                                }
                                return;
                            } else if (this.listener.chargeActivity.beanRatio < 0 || this.listener.chargeActivity.beanLimit < 0) {
                                if (NetUtils.isNetworkAvailable()) {
                                    ToastUtils.shortToast("系统错误，请重试");
                                    return;
                                }
                                return;
                            } else {
                                // beanTouched is set once valid mode 5 values are found, before
                                // the threshold test.
                                this.listener.chargeActivity.beanTouched = true;
                                // A threshold above the order total makes beans unusable. E.g.
                                // beanLimit 100 with totalPrice 50 disables the row and shows
                                // balanceText, or the built-in message with ".00" removed from the
                                // formatted limit.
                                if (this.listener.chargeActivity.beanLimit > this.listener.chargeActivity.totalPrice) {
                                    this.listener.chargeActivity.beanInfoLoaded = false;
                                    this.listener.chargeActivity.beanLayout.setEnabled(false);
                                    this.listener.chargeActivity.beanCheckBox.setEnabled(false);
                                    if (TextUtils.isEmpty(payInfo.balanceText)) {
                                        this.listener.chargeActivity.beanContent.setText("满" + ChargeUtils.formatPrice(String.valueOf(this.listener.chargeActivity.beanLimit)).replace(".00", "") + "元以上可使用");
                                        return;
                                    } else {
                                        this.listener.chargeActivity.beanContent.setText(payInfo.balanceText);
                                        return;
                                    }
                                }
                                this.listener.chargeActivity.beanLayout.setEnabled(true);
                                this.listener.chargeActivity.beanCheckBox.setEnabled(true);
                                // The deduction is beanRatio percent of the total, capped by the
                                // balance: totalPrice 2000 and beanRatio 10 give 200, and a
                                // balance of 150 cuts it to 150.
                                this.listener.chargeActivity.beanDeduction = (this.listener.chargeActivity.totalPrice * this.listener.chargeActivity.beanRatio) / 100;
                                if (this.listener.chargeActivity.beanDeduction > this.listener.chargeActivity.balance) {
                                    this.listener.chargeActivity.beanDeduction = this.listener.chargeActivity.balance;
                                }
                                // The same beanDeduction is shown as the bean count and, after
                                // formatPrice, as the money it offsets.
                                this.listener.chargeActivity.beanContent.setText("可用" + this.listener.chargeActivity.beanDeduction + "京豆 抵" + ChargeUtils.formatPrice(String.valueOf(this.listener.chargeActivity.beanDeduction)) + "元");
                                return;
                            }
                        } else if (NetUtils.isNetworkAvailable()) {
                            ToastUtils.shortToast("系统错误，请重试");
                            return;
                        } else {
                            return;
                        }
                    }
                }
            }
        } else if (jSONObject.getStringOrNull("errorMessage") != null && !"".equals(jSONObject.getStringOrNull("errorMessage"))) {
            ToastUtils.shortToast(jSONObject.getStringOrNull("errorMessage"));
        }
    }

}
