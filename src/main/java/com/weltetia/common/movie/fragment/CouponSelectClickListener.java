/*
 * Opens the coupon list for the current order. Analytics and the target page are tagged
 * differently depending on whether a seat plan is present (ChooseSeat page) or absent (E-coupon
 * page).
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CouponSelectClickListener implements View.OnClickListener {
	final OrderSubmitFragment fragment;

	CouponSelectClickListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// seatPlan decides both the event name here and the page tag passed to switchFragment
		// below, so the two branches must stay in step.
		if (fragment.seatPlan != null) {
			JDMtaUtils.sendCommonData(fragment.mContext, "ChooseSeatOrderConfirm_Coupon", "", "", fragment, "", CouponListFragmentMovie.class.getSimpleName(), "", "ChooseSeatOrderConfirm_Main", "");
		} else {
			JDMtaUtils.sendCommonData(fragment.mContext, "E-couponOrderConfirm_Coupon", "", "", fragment, "", CouponListFragmentMovie.class.getSimpleName(), "", "E-couponOrderConfirm_Main", "");
		}
		CouponListFragmentMovie localCouponListFragment = new CouponListFragmentMovie();
		Bundle localbundle = new Bundle();
		// Arguments carry the pin, the current coupon and the total price. moviename is added only
		// when movie is non-null.
		localbundle.putString("pin", fragment.pin);
		localbundle.putString("type", "movie");
		// selectedCoupon may be null; putParcelable stores a null value as it is.
		localbundle.putParcelable("couponinfo", fragment.selectedCoupon);
		localbundle.putDouble("totalprice", fragment.totalPrice);
		if (fragment.movie != null) {
			localbundle.putString("moviename", fragment.movie.movieName);
		}
		localCouponListFragment.setArguments(localbundle);
		if  (fragment.seatPlan != null) {
			// Both branches put the coupon list into R.id.movie_fragment; only the page tag
			// differs.
			fragment.switchFragment(R.id.movie_fragment, localCouponListFragment, true, "ChooseSeatOrderConfirm_Main", null);
		} else {
			fragment.switchFragment(R.id.movie_fragment, localCouponListFragment, true, "E-couponOrderconfirm_Main", null);
		}
	}
}
