/*
 * Reacts to the bean checkbox on the phone-charge fragment and keeps beans and coupons mutually
 * exclusive. Checking logs an "on" click, disables the coupon row and shows a fixed notice. It
 * then sets the price to face amount minus beans, at 100 beans per yuan, and highlights the bean
 * count and value in red. Unchecking logs "off" and re-enables the coupon row. It also makes sure
 * a usable coupon is selected, restores the price from payAmount, and rewrites the bean text
 * without highlighting.
 */
package com.weltetia.common.phonecharge.phone;

import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;

final class BeanCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final PhoneChargeFragment fragment;
	
	BeanCheckedChangeListener(PhoneChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			JDMtaUtils.onClickWithPageId(fragment.chargeActivity, "Recharge_JDBean", fragment.chargeActivity.getClass().getName(), "on", "Charge_HomeMain");
			//勾选了京豆，就把优惠券锁住啦
			fragment.charge_coupon_layout.setEnabled(false);
			// Only the single-line notice stays visible; the two other coupon text views are
			// hidden so they don't show beside it.
			fragment.phone_charge_coupon_content.setVisibility(View.VISIBLE);
			fragment.phone_charge_coupon_content1.setVisibility(View.GONE);
			fragment.phone_charge_coupon_content2.setVisibility(View.GONE);
			fragment.phone_charge_coupon_content.setText("京豆和优惠券不能同时使用");
			
			// The "0.00" pattern always prints two decimals, e.g. 25 becomes 25.00.
			DecimalFormat df2  = new DecimalFormat("0.00");   
			
			// Beans convert at 100 per yuan: faceAmount 30 with usableBeans 500 gives 30 - 5.0 =
			// 25.0, shown as "¥25.00".
			double payAmountTotal=(double)(fragment.faceAmount - (double)fragment.usableBeans / 100.0);
			
			/**
			 * 计算后再次刷新界面
			 */
			fragment.chargeActivity.setPrice(fragment.pageId,"¥" + df2.format(payAmountTotal));
			
			/**
			 * 京豆的view会变
			 */
			
			StringBuilder splitBuilder=new StringBuilder("可用");
			
			// The font tags only take effect because the string passes through Html.fromHtml
			// below; they colour the count and its yuan value.
			splitBuilder.append("<font color='#f15353'>");
			splitBuilder.append(fragment.usableBeans);
			splitBuilder.append("</font>");
			splitBuilder.append("京豆 抵");
			splitBuilder.append("<font color='#f15353'>");
			
			// Same 100-to-1 conversion, done in float: 500 beans give "5.00".
			String beanPrice=df2.format(fragment.usableBeans / 100.0f);
			splitBuilder.append(beanPrice);
			splitBuilder.append("</font>");
			splitBuilder.append("元");
			fragment.phone_charge_bean_content.setText(Html.fromHtml(splitBuilder.toString()));

		}else{
			JDMtaUtils.onClickWithPageId(fragment.chargeActivity, "Recharge_JDBean", fragment.chargeActivity.getClass().getName(), "off", "Charge_HomeMain");
			//不勾选京豆，就把优惠券解开啦
			fragment.charge_coupon_layout.setEnabled(true);
			// The coupon choice must be valid again before the display is refreshed. An unusable
			// selection triggers pickBestCoupon first.
			fragment.updateCouponLists();

			if(!fragment.isUsableCoupon(fragment.selectedCoupon)){

				fragment.pickBestCoupon();
			}				
			fragment.refreshCouponView();

			//这里又有京豆啦，京豆的view又会变化
			StringBuilder splitBuilder = new StringBuilder();

			DecimalFormat df2  = new DecimalFormat("0.00");
			
			// Float division widened to double, e.g. 250 beans give 2.5 and print as "2.50".
			double price=fragment.usableBeans / 100.0f;
			String beanPrice=df2.format(price);
			
			// The price comes from payAmount as it stands after the coupon steps above, not from
			// faceAmount minus beans.
			fragment.chargeActivity.setPrice(fragment.pageId,"¥" + df2.format(fragment.payAmount));

			splitBuilder.append("可用");
			splitBuilder.append(fragment.usableBeans);
			splitBuilder.append("京豆 抵");
			splitBuilder.append(beanPrice);
			splitBuilder.append("元");

			// Without font tags, fromHtml yields plain text, so the count and value lose their red
			// colour.
			fragment.phone_charge_bean_content.setText(Html.fromHtml(splitBuilder.toString()));
		}
	}
}
