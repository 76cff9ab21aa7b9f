/*
 * Applies a coupon query result to the fragment. An error string is toasted. Otherwise it reads
 * the password flags, coupon list and bean information from the JSON, runs the fragment's coupon
 * picking and view refresh steps, and stores the limit settings. In every non-null case it then
 * sets needInit and redraws the price from payAmount; a null JSON changes nothing.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import android.view.View;

final class CouponResultRunnable implements Runnable {

    @Override
    public final void run() {
        if (json != null) {
            String errorMsg = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
            if (!"".equals(errorMsg)) {
                ToastUtils.shortToast(errorMsg);
                DecimalFormat df = new DecimalFormat("0.00");
                listener.fragment.chargeActivity.setPrice(listener.fragment.pageId, (new StringBuilder()).append("\u00a5").append(df.format(listener.fragment.payAmount)).toString());
            } else {
                listener.fragment.phone_charge_coupon_text.setTextColor(listener.fragment.getResources().getColor(R.color.lib_game_charge_text_color));
                listener.fragment.phone_charge_bean_text.setTextColor(listener.fragment.getResources().getColor(R.color.lib_game_charge_text_color));
                listener.fragment.hasPayPassword = json.optBoolean("longPwdActive", false);
                listener.fragment.passwordLocked = json.optBoolean("shortPwdActive", false);
                // If either password flag is set, the URL comes from parsePayUrl; only when both
                // are false does it come from parseOpenUrl.
                if (listener.fragment.hasPayPassword || listener.fragment.passwordLocked) {
                    listener.fragment.passwordNote = PhoneChargeJsonParser.parsePayUrl(json);
                } else {
                    listener.fragment.passwordNote = PhoneChargeJsonParser.parseOpenUrl(json);
                }
                // The parsed coupons are copied into a new ArrayList held by the fragment.
                listener.fragment.allCoupons = new ArrayList<>(PhoneChargeJsonParser.parseDxqInfos(json));
                listener.fragment.beanInfo = PhoneChargeJsonParser.parseJdBeanInfo(json);
                // beanPolicy is computed from the beanInfo just parsed and the fragment's current
                // facePriceText.
                listener.fragment.beanPolicy = PhoneChargeJsonParser.checkJdBeanState(listener.fragment.beanInfo, listener.fragment.facePriceText);
                listener.fragment.phone_charge_coupon_array.setVisibility(View.VISIBLE);
                // The lists are updated first, then the best and the minimum-quota coupons are
                // picked, and only then are the coupon and bean views refreshed.
                listener.fragment.updateCouponLists();
                listener.fragment.pickBestCoupon();
                listener.fragment.pickMinQuotaCoupon();
                listener.fragment.refreshCouponView();
                listener.fragment.refreshBeanView(listener.fragment.beanPolicy);
                // When missing, the limit settings default to false and to empty strings. They are
                // stored after the views are refreshed.
                listener.fragment.limitCheckEnabled = json.optBoolean("fpSwitch", false);
                listener.fragment.normalCouponLimit = json.optString("fpJingLimit", "");
                listener.fragment.specialCouponLimit = json.optString("fpDongLimit", "");
                listener.fragment.beanLimit = json.optString("fpBeanLimit", "");
            }
            listener.fragment.needInit = true;
            DecimalFormat df = new DecimalFormat("0.00");
            listener.fragment.chargeActivity.setPrice(listener.fragment.pageId, (new StringBuilder()).append("\u00a5").append(df.format(listener.fragment.payAmount)).toString());
        }
    }

    final PhoneChargeCouponListener listener;
    final JSONObjectProxy json;

    CouponResultRunnable(PhoneChargeCouponListener phonechargecouponlistener, JSONObjectProxy jsonobjectproxy) {
        listener = phonechargecouponlistener;
        json = jsonobjectproxy;
    }
}
