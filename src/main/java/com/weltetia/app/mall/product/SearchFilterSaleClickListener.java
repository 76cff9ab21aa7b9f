/*
 * Handles taps on the delivery filter checkbox: it sends one analytics event chosen by the page
 * type, then mirrors the checked state in the selected icon.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchFilterSaleClickListener implements View.OnClickListener {
	final SearchFilterFragment fragment;

	SearchFilterSaleClickListener(SearchFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		boolean checked = ((JDDrawableCheckBox) v).isChecked();
		// The activity id is checked before the coupon batch, so a page that has both is reported
		// as a promotion list.
		if (fragment.hasActivityId) {
			JDMtaUtils.sendCommonDataForPromotionListPage(fragment.productActivity.getApplicationContext(),
					"ProductSale_Jddeliver", "", "", "PromotionListPage", fragment.activityId + "_" + fragment.inlet,
					ProductListActivity.class, "", "ProductSale_MergeMain");
		} else if (fragment.hasCouponBatch) {
			JDMtaUtils.sendCommonDataForPromotionListPage(fragment.productActivity.getApplicationContext(),
					"ProductCoupon_Jddeliver", "", "", "CouponBatchListPage", fragment.couponBatch + "_" + fragment.inlet,
					ProductListActivity.class, "", "ProductCoupon_MergeMain");
		} else {
			// The plain search event is sent on both check and uncheck and carries no On or Off
			// value, unlike the one in the cash-on-delivery listener.
			JDMtaUtils.sendCommonData(fragment.productActivity.getApplicationContext(), "Searchfilter_JDdeliver", "",
					"onClick", fragment.productActivity, fragment.placeholder, "", "");
		}
		fragment.jdDeliveryCheck.setSelectedIconVisible(checked);
	}
}
