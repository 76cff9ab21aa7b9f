/*
 * Handles taps on the cash-on-delivery filter checkbox: it sends an analytics event for the kind
 * of page in use, then shows or hides the checkbox's selected icon.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchFilterCashOnDeliveryListener implements View.OnClickListener {
	final SearchFilterFragment fragment;

	SearchFilterCashOnDeliveryListener(SearchFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		boolean checked = ((JDDrawableCheckBox) v).isChecked();
		// The activity id is checked before the coupon batch; the page value joins the id and the
		// inlet with an underscore, e.g. 123 and 5 give 123_5.
		if (fragment.hasActivityId) {
			JDMtaUtils.sendCommonDataForPromotionListPage(fragment.productActivity.getApplicationContext(),
					"ProductSale_CashOnDeliver", "", "", "PromotionListPage", fragment.activityId + "_" + fragment.inlet,
					ProductListActivity.class, "", "ProductSale_MergeMain");
		} else if (fragment.hasCouponBatch) {
			JDMtaUtils.sendCommonDataForPromotionListPage(fragment.productActivity.getApplicationContext(),
					"ProductCoupon_CashOnDeliver", "", "", "CouponBatchListPage", fragment.couponBatch + "_" + fragment.inlet,
					ProductListActivity.class, "", "ProductCoupon_MergeMain");
		}
		fragment.payOnDeliveryCheck.setSelectedIconVisible(checked);
		if (checked) {
			// The plain search event is sent only when neither a promotion nor a coupon page
			// applies; On carries the placeholder and Off sends an empty string.
			if (!fragment.hasCouponBatch && !fragment.hasActivityId) {
				JDMtaUtils.sendCommonData(fragment.productActivity.getApplicationContext(), "Searchfilter_CashOnDeliver",
						"On", "onClick", fragment.productActivity, fragment.placeholder, "", "");
			}
		} else if (!fragment.hasCouponBatch && !fragment.hasActivityId) {
			JDMtaUtils.sendCommonData(fragment.productActivity.getApplicationContext(), "Searchfilter_CashOnDeliver",
					"Off", "onClick", fragment.productActivity, "", "", "");
		}
	}
}
