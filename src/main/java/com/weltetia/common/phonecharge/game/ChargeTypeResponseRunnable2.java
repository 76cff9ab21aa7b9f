/*
 * Applies a pay-info response to the fragment. It reads either the error message or the result
 * object, and sets the password hint and link. It then builds the usable and unusable coupon lists
 * and decides whether beans can pay part of the order and how much. Failure paths show a toast and
 * return early, leaving the bean row disabled or as the earlier steps left it. The fields written
 * here (couponList, unusableCoupons, balance, beanRate, beanBase, beanDeduction, useBean) are
 * shared fragment state; CouponClickListener3 reads the coupon lists back on click.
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

final class ChargeTypeResponseRunnable2 implements Runnable{

    final QQChargeTypeRequestListener outer;

    final HttpGroup.HttpResponse response;

    @Override
    public final void run() {
        // Scheduled first, so the submit state is restored and delete_click hidden 500 ms later on
        // every path, including the early returns and a null JSON body.
        outer.fragment.chargeActivity.post(new ChargeTypeResponseHideRunnable(this), 500);
        JSONObjectProxy json = null;
        json = response.getJSONObject();
        Log.d("QBChargeFragment", "--> QQChargeType , json = " + json);
        // A non-empty errorMessage wins: it becomes the toast and the result object is not read at
        // all.
        if (json != null && json.getStringOrNull("errorMessage") != null && !"".equals(json.getStringOrNull("errorMessage")))
        {
            ToastUtils.shortToast(json.getStringOrNull("errorMessage"));
        } else if (json != null) {
            outer.fragment.phone_charge_coupon_text.setTextColor(outer.fragment.getResources().getColor(R.color.lib_game_charge_text_color));
            outer.fragment.phone_charge_bean_text.setTextColor(outer.fragment.getResources().getColor(R.color.lib_game_charge_text_color));
            PayInfo payInfo;
            // passwordActive is copied from shortPwdActive before the null check below. A parse
            // exception shows the retry toast and stops with the coupon and bean views untouched.
            try {
                payInfo = PayInfo.getPayInfo(json.getJSONObjectOrNull("result"));
                if (payInfo != null)
                    outer.fragment.passwordActive = payInfo.shortPwdActive;
            } catch (Exception e) {
                if (NetUtils.isNetworkAvailable())
                    ToastUtils.shortToast("系统错误，请重试");
                return;
            }
            // Without pay info the bean row and its checkbox are disabled, so beans cannot be
            // chosen.
            if (payInfo == null) {
                outer.fragment.charge_bean_layout.setEnabled(false);
                outer.fragment.phone_charge_bean_cb.setEnabled(false);
                if (NetUtils.isNetworkAvailable())
                    ToastUtils.shortToast("系统错误，请重试");
                return;
            }
            // The "open password" hint and openPwdUrl are used only when neither the short nor the
            // long password is active; otherwise the "find password" hint and findPwdUrl are used.
            if (!outer.fragment.passwordActive && !payInfo.longPwdActive) {
                outer.fragment.forgetHint = outer.fragment.chargeActivity.getResources().getString(R.string.lib_game_charge_password_open);
                outer.fragment.url = payInfo.openPwdUrl;
            } else {
                outer.fragment.forgetHint = outer.fragment.chargeActivity.getResources().getString(R.string.lib_game_charge_password_find);
                outer.fragment.url = payInfo.findPwdUrl;
            }
            // The click listener captures this payInfo, so the coupon page receives the raw coupon
            // strings from this response.
            outer.fragment.charge_coupon_layout.setOnClickListener(new CouponClickListener3(this, payInfo));
            int index;
            int payModeCount;
            // Null or empty coupon strings give empty lists, so couponList and unusableCoupons are
            // never null after these steps.
            if (payInfo.dxqInfos != null && !"".equals(payInfo.dxqInfos))
                outer.fragment.couponList = DxqInfos.toListDxq(payInfo.dxqInfos);
            else
                outer.fragment.couponList = new ArrayList<DxqInfos>();
            if (payInfo.unavalibdxq != null && !"".equals(payInfo.unavalibdxq))
                outer.fragment.unusableCoupons = DxqInfos.toListDxq(payInfo.unavalibdxq);
            else
                outer.fragment.unusableCoupons = new ArrayList<DxqInfos>();
            outer.fragment.phone_charge_coupon_content1.setVisibility(View.VISIBLE);
            outer.fragment.phone_charge_coupon_content2.setVisibility(View.VISIBLE);
            outer.fragment.charge_coupon_layout.setEnabled(true);
            outer.fragment.phone_charge_coupon_content2.setTextColor(outer.fragment.getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
            // With usable coupons, content1 shows the count (three gives "3张可用") and content2
            // shows "未使用" (not used). Otherwise content1 is hidden and content2 shows the
            // pickCheapestCoupon quota cut to a whole number by the int cast (49.9 shows
            // "满49元可用"), or "无可用" when that returns null.
            if (outer.fragment.couponList != null && outer.fragment.couponList.size() > 0)
            {
                outer.fragment.phone_charge_coupon_content1.setVisibility(View.VISIBLE);
                outer.fragment.phone_charge_coupon_content1.setText(outer.fragment.couponList.size() + "张可用");
                outer.fragment.phone_charge_coupon_content2.setText("未使用");
            } else {
                outer.fragment.phone_charge_coupon_content1.setVisibility(View.GONE);
                DxqInfos dxqInfos = outer.fragment.pickCheapestCoupon();
                if (dxqInfos == null)
                    outer.fragment.phone_charge_coupon_content2.setText("无可用");
                else
                    outer.fragment.phone_charge_coupon_content2.setText("满" + (int)dxqInfos.quota + "元可用");
            }
            outer.fragment.balance = payInfo.balance;
            outer.fragment.phone_charge_coupon_content2.setTextColor(outer.fragment.getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
            // The daily count is checked before the balance, so a user who still has beans sees
            // the daily-limit text; useBean is not changed on this path.
            if (payInfo.remainCount <= 0)
            {
                outer.fragment.charge_bean_layout.setEnabled(false);
                outer.fragment.phone_charge_bean_cb.setEnabled(false);
                outer.fragment.phone_charge_bean_content.setText("该业务使用京豆次数超过每日上限");
                return;
            }
            if (outer.fragment.balance <= 0) {
                outer.fragment.charge_bean_layout.setEnabled(false);
                outer.fragment.phone_charge_bean_cb.setEnabled(false);
                outer.fragment.phone_charge_bean_content.setText("无可用");
                return;
            }
            // useBean is set here, before the pay-mode checks, so the error returns below leave it
            // true.
            outer.fragment.useBean = true;
            outer.fragment.charge_bean_layout.setEnabled(true);
            outer.fragment.phone_charge_bean_cb.setEnabled(true);
            ArrayList<PayType> payType = payInfo.payMode;
            if (payType != null) {
                // pay mode 5 carries the bean rate and minimum order amount
                for (index = 0; index < payType.size(); index++) {
                    if (5 == payType.get(index).mode) {
                        outer.fragment.beanRate = payType.get(index).rate;
                        outer.fragment.beanBase = (int)payType.get(index).money;
                        break;
                    }
                }
            } else {
                if (NetUtils.isNetworkAvailable())
                    ToastUtils.shortToast("系统错误，请重试");
                return;
            }
            // The loop leaves index equal to the list size when no mode 5 entry exists, including
            // for an empty list; that case is treated as a system error.
            payModeCount = payType.size();
            if (index != payModeCount) {
                // beanLocked is set only when both the rate and the minimum amount read from mode
                // 5 are zero or more.
                if (outer.fragment.beanRate >= 0 && outer.fragment.beanBase >= 0) {
                    outer.fragment.beanLocked = true;
                } else {
                    if (NetUtils.isNetworkAvailable())
                        ToastUtils.shortToast("系统错误，请重试");
                    return;
                }
            } else {
                if (NetUtils.isNetworkAvailable())
                    ToastUtils.shortToast("系统错误，请重试");
                return;
            }
            // Below the minimum order the bean option is turned off, and the minimum is shown with
            // any ".00" removed from its formatted amount.
            if (outer.fragment.beanBase > outer.fragment.totalPrice)
            {
                outer.fragment.useBean = false;
                outer.fragment.charge_bean_layout.setEnabled(false);
                outer.fragment.phone_charge_bean_cb.setEnabled(false);
                outer.fragment.phone_charge_bean_content.setText("订单" + ChargeUtils.formatPrice(String.valueOf(outer.fragment.beanBase)).replace(".00", "") + "元以上可使用");
                return;
            }
            outer.fragment.charge_bean_layout.setEnabled(true);
            outer.fragment.phone_charge_bean_cb.setEnabled(true);
            // The deduction is beanRate as a percentage of totalPrice, capped by the balance:
            // totalPrice 3750 with beanRate 10 gives 375, which is cut to 200 when balance is 200.
            outer.fragment.beanDeduction = (outer.fragment.totalPrice * outer.fragment.beanRate) / 100;
            if (outer.fragment.beanDeduction > outer.fragment.balance)
                outer.fragment.beanDeduction = outer.fragment.balance;
            // Both the bean count and the offset amount in this text come from the capped
            // beanDeduction.
            outer.fragment.phone_charge_bean_content.setText("可用" + outer.fragment.beanDeduction + "京豆 抵" + ChargeUtils.formatPrice(String.valueOf(outer.fragment.beanDeduction)) + "元");
        }
    }

    ChargeTypeResponseRunnable2(QQChargeTypeRequestListener listener, HttpGroup.HttpResponse httpResponse) {
        outer = listener;
        response = httpResponse;
    }
}
