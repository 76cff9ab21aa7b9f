/*
 * Updates the charge page when the bean checkbox changes: it toggles the coupon row, sets a new
 * price on chargeActivity and rewrites the bean text. Each branch first logs an analytics click
 * with "on" or "off". Checking disables coupons, shows a single message line in place of the
 * coupon content, and prices the order as faceTotal less the bean amount. Unchecking re-enables
 * coupons, picks a new coupon if the auto-chosen one is no longer available, and prices the order
 * at payAmount.
 */
package com.weltetia.common.phonecharge.phone;

import android.text.Html;
import android.widget.CompoundButton;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;
import android.view.View;

final class BeanCheckedListener
    implements CompoundButton.OnCheckedChangeListener
{

    BeanCheckedListener(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            JDMtaUtils.onClickWithPageId(fragment.chargeActivity, "DataCharge_JDBean",
                    fragment.chargeActivity.getClass().getName(), "on", "Charge_HomeMain");
            // The coupon row stays disabled only while beans are checked; the else branch turns it
            // back on.
            fragment.charge_coupon_layout.setEnabled(false);
            fragment.phone_charge_coupon_content.setVisibility(View.VISIBLE);
            fragment.phone_charge_coupon_content1.setVisibility(View.GONE);
            fragment.phone_charge_coupon_content2.setVisibility(View.GONE);
            fragment.phone_charge_coupon_content.setText("\u4EAC\u8C46\u548C\u4F18\u60E0\u5238\u4E0D\u80FD\u540C\u65F6\u4F7F\u7528");
            DecimalFormat datformat = new DecimalFormat("0.00");
            // maxBeanAmount is in hundredths of the price unit, shown with two decimals. Example: 250
            // beans take a 10.00 total to 7.50.
            fragment.chargeActivity.setPrice(fragment.pageId, "\u00a5" + datformat.format(fragment.faceTotal - (double)fragment.maxBeanAmount / 100.0D));
            StringBuilder stringbuilder = new StringBuilder();
            // Uses float division here, while the price above uses double; for 250 beans both give
            // "2.50".
            String beanPrice =  datformat.format((float)fragment.maxBeanAmount/ 100F);
            // The font tags colour the bean count and the amount. The unchecked branch builds the
            // same text without them, so the highlight appears only while checked.
            stringbuilder.append("\u53EF\u7528<font color='#f15353'>").append
	            (fragment.maxBeanAmount).append("</font>\u4EAC\u8C46 \u62B5").append("<font color='#f15353'>")
	            .append(beanPrice).append("</font>").append("\u5143");
            fragment.phone_charge_bean_content.setText(Html.fromHtml(stringbuilder.toString()));
        } else
        {
            JDMtaUtils.onClickWithPageId(fragment.chargeActivity, "DataCharge_JDBean",
                    fragment.chargeActivity.getClass().getName(), "off", "Charge_HomeMain");
            fragment.charge_coupon_layout.setEnabled(true);
            // An auto-chosen coupon that is no longer valid is cleared before the bean state is
            // refreshed.
            if (!fragment.isCouponAvailable(fragment.autoCoupon)) {
            	fragment.chooseBestCoupon();
            }
            // Runs on every uncheck and after any chooseBestCoupon call, so the views show the
            // final coupon choice.
            fragment.updateCouponViews();
            StringBuilder stringbuilder = new StringBuilder();
            DecimalFormat datformat = new DecimalFormat("0.00");
            String beanPrice =  datformat.format((float)fragment.maxBeanAmount/ 100F);
            // Unchecking shows payAmount (with the coupon), not faceTotal minus the beans.
            fragment.chargeActivity.setPrice(fragment.pageId, "\u00a5" + datformat.format(fragment.payAmount));
            stringbuilder.append("\u53EF\u7528").append
	            (fragment.maxBeanAmount).append("\u4EAC\u8C46 \u62B5")
	            .append(beanPrice).append("\u5143");
            fragment.phone_charge_bean_content.setText(Html.fromHtml(stringbuilder.toString()));
        }
    }

    /**
     * All state this listener reads and writes belongs to this fragment; the listener keeps none
     * of its own.
     */
    final FlowChargeFragment fragment;
}
