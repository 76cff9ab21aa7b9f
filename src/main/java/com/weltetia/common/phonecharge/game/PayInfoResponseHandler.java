/*
 * Applies a pay-info response to QBChargeActivity's coupon and bean sections. It first schedules
 * HideLoadingAfterInfo, then stops with a toast on a non-empty errorMessage. Otherwise it parses
 * the result into PayInfo, stores the password flags and picks the forget-password text and URL,
 * installs CouponClickListener2, and fills the coupon lists and labels. Last it decides whether
 * beans can be used and how many. Most failure paths show the retry toast only when the network is
 * available.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.DxqInfos;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

final class PayInfoResponseHandler implements Runnable {
    final ChargeHttpListener2 outer;
    final HttpGroup.HttpResponse response;

    PayInfoResponseHandler(ChargeHttpListener2 listener, HttpGroup.HttpResponse response) {
        this.outer = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        // Scheduled before any parsing so the loading state is cleared on every return path below,
        // including the early error returns.
        this.outer.activity.self.post(new HideLoadingAfterInfo(this), 500);
        JSONObjectProxy jsonObject = this.response.getJSONObject();
        Log.d("QBChargeActivity", "--> QQChargeType , json = " + jsonObject);
        // A server errorMessage takes priority over everything else; an empty string counts as no
        // error and the response is processed normally.
        if ((jsonObject != null) && (jsonObject.getStringOrNull("errorMessage") != null) && (!"".equals(jsonObject.getStringOrNull("errorMessage")))) {
            ToastUtils.shortToast(jsonObject.getStringOrNull("errorMessage"));
            return;
        }
        // A null JSON body reaches neither branch, so nothing changes beyond the delayed
        // HideLoadingAfterInfo.
        if (jsonObject != null) {
            // Both title colors are reset before parsing, so they change even if the result later
            // proves invalid.
            this.outer.activity.couponTitleText.setTextColor(this.outer.activity.getResources().getColor(R.color.lib_game_charge_text_color));
            this.outer.activity.beanTitleText.setTextColor(this.outer.activity.getResources().getColor(R.color.lib_game_charge_text_color));
            PayInfo info = null;
            try {
                // An exception during parsing aborts with the retry toast before any activity
                // field is set.
                info = PayInfo.getPayInfo(jsonObject.getJSONObjectOrNull("result"));
                if (info != null) {
                    outer.activity.virtualAssetUsed = info.shortPwdActive;
                    outer.activity.safetyEnabled = info.longPwdActive;
                }
            } catch (Exception e) {
                if (NetUtils.isNetworkAvailable()) {
                    ToastUtils.shortToast("系统错误，请重试");
                }
                return;
            }
            // A null PayInfo disables the bean row and checkbox but leaves the coupon section as
            // it was.
            if (info == null) {
                outer.activity.beanLayout.setEnabled(false);
                outer.activity.beanCheckBox.setEnabled(false);
                if (NetUtils.isNetworkAvailable()) {
                    ToastUtils.shortToast("系统错误，请重试");
                }
                return;
            }
            // If either password is active, the link text and URL point to password recovery;
            // otherwise they point to opening a password.
            if (outer.activity.virtualAssetUsed || outer.activity.safetyEnabled) {
                outer.activity.forgetPasswordText = outer.activity.self.getResources().getString(R.string.lib_game_charge_password_find);
                outer.activity.url = info.findPwdUrl;
            } else {
                outer.activity.forgetPasswordText = outer.activity.self.getResources().getString(R.string.lib_game_charge_password_open);
                outer.activity.url = info.openPwdUrl;
            }
            // The new listener captures this PayInfo, so the coupon page opens with the coupon
            // strings of the latest response.
            outer.activity.couponLayout.setOnClickListener(new CouponClickListener2(this, info));
            // Null or empty coupon strings become empty lists rather than null, so the size check
            // below sees zero.
            if ((info.dxqInfos != null) && (!"".equals(info.dxqInfos))) {
                outer.activity.couponList = DxqInfos.toListDxq(info.dxqInfos);
            } else {
                outer.activity.couponList = new ArrayList<DxqInfos>();
            }
            // The unusable coupon string is converted the same way into couponCandidates.
            if ((info.unavalibdxq != null) && (!"".equals(info.unavalibdxq))) {
                outer.activity.couponCandidates = DxqInfos.toListDxq(info.unavalibdxq);
            } else {
                outer.activity.couponCandidates = new ArrayList<DxqInfos>();
            }
            // Both labels are made visible and the row enabled first; couponContent1 is hidden
            // again below when no coupon is usable.
            outer.activity.couponContent1.setVisibility(View.VISIBLE);
            outer.activity.couponContent2.setVisibility(View.VISIBLE);
            outer.activity.couponLayout.setEnabled(true);
            outer.activity.couponContent2.setTextColor(outer.activity.getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
            // With usable coupons the count is shown, e.g. three coupons give "3张可用" and "未使用".
            if ((outer.activity.couponList != null) && (outer.activity.couponList.size() > 0)) {
                outer.activity.couponContent1.setVisibility(View.VISIBLE);
                outer.activity.couponContent1.setText(outer.activity.couponList.size() + "张可用");
                outer.activity.couponContent2.setText("未使用");
            } else {
                outer.activity.couponContent1.setVisibility(View.GONE);
                // With none usable, the lowest-threshold coupon supplies the label; its quota is
                // cast to int, dropping any fraction, e.g. a quota of 100 shows "满100元可用".
                DxqInfos dxqInfos = outer.activity.findLowestQuotaCoupon();
                if (dxqInfos == null) {
                    outer.activity.couponContent2.setText("无可用");
                } else {
                    int quota = (int) dxqInfos.quota;
                    outer.activity.couponContent2.setText("满" + quota + "元可用");
                }
            }
            // balance is stored first so the zero test and the deduction cap below both use this
            // response's value.
            outer.activity.balance = info.balance;
            // Three outcomes in order: daily use count exhausted, zero balance, or beans possibly
            // usable; the first two disable the bean row with a fixed message.
            if (info.remainCount <= 0) {
                outer.activity.beanLayout.setEnabled(false);
                outer.activity.beanCheckBox.setEnabled(false);
                outer.activity.beanContent.setText("该业务使用京豆次数超过每日上限");
            } else if (outer.activity.balance == 0) {
                outer.activity.beanLayout.setEnabled(false);
                outer.activity.beanCheckBox.setEnabled(false);
                outer.activity.beanContent.setText("无可用");
            } else {
                // beanInfoLoaded is set true here and reset to false below only when the order is
                // under the minimum.
                outer.activity.beanInfoLoaded = true;
                outer.activity.beanLayout.setEnabled(true);
                outer.activity.beanCheckBox.setEnabled(true);
                ArrayList<PayType> payMode = info.payMode;
                if (payMode != null) {
                    // pay mode 5 carries the bean rate and the minimum order amount
                    int j;
                    for (j = 0; j < payMode.size(); j++) {
                        if (5 == payMode.get(j).mode) {
                            outer.activity.beanRatio = payMode.get(j).rate;
                            outer.activity.beanLimit = (int) payMode.get(j).money;
                            break;
                        }
                    }
                    // j equals the list size only when the loop found no mode 5 entry, e.g. modes
                    // [1, 2] leave j at 2.
                    if (j == payMode.size()) {
                        if (NetUtils.isNetworkAvailable()) {
                            ToastUtils.shortToast("系统错误，请重试");
                        }
                        return;
                    } else {
                        // A negative rate or limit ends with the retry toast instead of touching
                        // the bean row.
                        if ((outer.activity.beanRatio >= 0) && (outer.activity.beanLimit >= 0)) {
                            outer.activity.beanTouched = true;
                            // beanLimit is the minimum order in fen. Below it, beans are disabled
                            // and the minimum is shown in yuan without ".00", e.g. 1000 shows
                            // "订单10元以上可使用".
                            if (outer.activity.beanLimit > outer.activity.totalPrice) {
                                outer.activity.beanInfoLoaded = false;
                                outer.activity.beanLayout.setEnabled(false);
                                outer.activity.beanCheckBox.setEnabled(false);
                                outer.activity.beanContent.setText("订单" + PhoneChargeUtils.formatFenToYuan(String.valueOf(outer.activity.beanLimit)).replace(".00", "") + "元以上可使用");
                                return;
                            } else {
                                outer.activity.beanLayout.setEnabled(true);
                                outer.activity.beanCheckBox.setEnabled(true);
                                // For example, a totalPrice of 2000 and beanRatio of 5 give 100;
                                // the result is then capped at balance, so a balance of 60 gives
                                // 60.
                                outer.activity.beanDeduction = (outer.activity.totalPrice * outer.activity.beanRatio) / 100;
                                if (outer.activity.beanDeduction > outer.activity.balance) {
                                    outer.activity.beanDeduction = outer.activity.balance;
                                }
                                // The same number is shown as beans and formatted as fen to yuan,
                                // e.g. 100 shows "可用100京豆 抵1.00元".
                                outer.activity.beanContent.setText("可用" + outer.activity.beanDeduction + "京豆 抵" + PhoneChargeUtils.formatFenToYuan(String.valueOf(outer.activity.beanDeduction)) + "元");
                                return;
                            }
                        } else {
                            if (NetUtils.isNetworkAvailable()) {
                                ToastUtils.shortToast("系统错误，请重试");
                            }
                            return;
                        }
                    }
                } else {
                    // A missing payMode list is treated like invalid data and ends with the retry
                    // toast.
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("系统错误，请重试");
                    }
                    return;
                }
            }
        }
    }
}
