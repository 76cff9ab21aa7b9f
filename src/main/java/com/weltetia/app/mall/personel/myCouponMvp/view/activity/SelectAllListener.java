package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.widget.CompoundButton;

import com.weltetia.app.mall.personel.myCouponMvp.presenter.core.CouponPresenter2;

/**
 * The select-all box of batch delete: selects or clears every usable coupon.
 */
final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
	private final MyCouponActivity activity;

	SelectAllListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((CouponPresenter2) activity.getPresenter()).selectAll(isChecked);
	}
}
