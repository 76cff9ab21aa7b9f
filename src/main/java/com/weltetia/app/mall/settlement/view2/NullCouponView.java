/*
 * CouponView in which every method except isRetain is empty and isRetain returns false;
 * CouponPresenter returns it from createNullObject as its null UI object.
 */
package com.weltetia.app.mall.settlement.view2;

import com.weltetia.common.entity.NewCurrentOrder;

public final class NullCouponView implements CouponView {

	@Override
	public final void showProgress() {
	}

	@Override
	public final void hideProgress() {
	}

	@Override
	public final void showToast(String message) {
	}

	@Override
	public final boolean isRetain() {
		return false;
	}

	@Override
	public final void refreshOrder(NewCurrentOrder order) {
	}

	@Override
	public final void showCouponError(String errorMessage) {
		
	}

	@Override
	public final void notifyDataChanged() {
		
	}

}
