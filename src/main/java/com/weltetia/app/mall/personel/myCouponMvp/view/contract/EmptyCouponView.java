package com.weltetia.app.mall.personel.myCouponMvp.view.contract;

/**
 * The view that CouponPresenter2 talks to while no screen is attached: replies that come after
 * the screen is gone reach nothing.
 */
public final class EmptyCouponView implements CouponView {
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
	public void updateSelectedCount() {
	}

	@Override
	public void showBatchDeleteDialog() {
	}

	@Override
	public void showDeleteDialog() {
	}

	@Override
	public void updateUseCount() {
	}

	@Override
	public void updateHasUsedCount() {
	}

	@Override
	public void updateExpiredCount() {
	}

	@Override
	public void showExchangeResult() {
	}

	@Override
	public void updateFetchNum() {
	}

	@Override
	public void refreshOnUiThread() {
	}

	@Override
	public void showExchangeSuccessToast() {
	}

	@Override
	public void showExchangeFailToast() {
	}

	@Override
	public void showErrorView() {
	}

	@Override
	public void resetBatchDelete() {
	}

	@Override
	public void showNoDataView() {
	}

	@Override
	public void showBatchDeleteSuccess() {
	}

	@Override
	public void showBatchDeleteFail() {
	}

	@Override
	public void syncSelectAll() {
	}

	@Override
	public void restoreScrollPosition() {
	}
}
