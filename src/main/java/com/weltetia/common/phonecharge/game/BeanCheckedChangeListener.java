/*
 * Applies or removes the bean deduction on the fragment's payAmount when the bean switch toggles.
 * It then pushes the new price to the activity and rewrites the bean summary line. Each branch
 * reports the click with an "on" or "off" label and moves payAmount by beanDeduction. It formats
 * the price with a yuan sign and renders the summary through Html.fromHtml.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Html;
import android.widget.CompoundButton;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BeanCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final QBChargeFragment fragment;

    BeanCheckedChangeListener(QBChargeFragment qBChargeFragment) {
        this.fragment = qBChargeFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StringBuilder sb = new StringBuilder();
        if (isChecked) {
            JDMtaUtils.onClickWithPageId(this.fragment.chargeActivity, "QBCharge_JDBean", this.fragment.chargeActivity.getClass().getName(), "on", "Charge_HomeMain");
            // Subtracting here and adding in the unchecked branch are symmetric, so with a
            // deduction of 5 a payAmount of 30 becomes 25 and then 30 again, as long as
            // beanDeduction does not change in between.
            this.fragment.payAmount -= this.fragment.beanDeduction;
            this.fragment.chargeActivity.setPrice(this.fragment.pageId, "¥" + ChargeUtils.formatPrice(String.valueOf(this.fragment.payAmount)));
            // The checked summary wraps the bean count and the yuan amount in red font tags; the
            // unchecked one below is the same text without colour.
            sb.append("可用<font color='#f15353'>").append(this.fragment.beanDeduction).append("</font>京豆 抵")
                    .append("<font color='#f15353'>").append(ChargeUtils.formatPrice(String.valueOf(this.fragment.beanDeduction))).append("</font>元");
            this.fragment.phone_charge_bean_content.setText(Html.fromHtml(sb.toString()));
            return;
        }
        JDMtaUtils.onClickWithPageId(this.fragment.chargeActivity, "QBCharge_JDBean", this.fragment.chargeActivity.getClass().getName(), "off", "Charge_HomeMain");
        this.fragment.payAmount = this.fragment.payAmount + this.fragment.beanDeduction;
        this.fragment.chargeActivity.setPrice(this.fragment.pageId, "¥" + ChargeUtils.formatPrice(String.valueOf(this.fragment.payAmount)));
        sb.append("可用").append(this.fragment.beanDeduction).append("京豆 抵").append(ChargeUtils.formatPrice(String.valueOf(this.fragment.beanDeduction))).append("元");
        this.fragment.phone_charge_bean_content.setText(Html.fromHtml(sb.toString()));
    }
}
