package com.weltetia.app.mall.personel.myCouponMvp.view.contract;

/**
 * The view that CouponPresenter talks to while no screen is attached.
 */
public final class EmptyCouponFetchView implements CouponFetchView {
	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void showToast(String message) {
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	public void refreshList() {
	}

	@Override
	public void showEmptyState() {
	}
}
