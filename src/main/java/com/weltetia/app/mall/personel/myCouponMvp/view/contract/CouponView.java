/*
 * Every method takes no arguments and returns nothing, so the presenter must update
 * CouponDataStore before calling one, and the view then reads what it needs from there.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * What CouponPresenter2 asks of the coupon screen; the screen reads the state from
 * CouponDataStore.
 */
public interface CouponView extends IBaseUI {
	void updateSelectedCount();

	void showBatchDeleteDialog();

	void showDeleteDialog();

	void updateUseCount();

	void updateHasUsedCount();

	void updateExpiredCount();

	void showExchangeResult();

	void updateFetchNum();

	void refreshOnUiThread();

	void showExchangeSuccessToast();

	void showExchangeFailToast();

	void showErrorView();

	void resetBatchDelete();

	void showNoDataView();

	void showBatchDeleteSuccess();

	void showBatchDeleteFail();

	void syncSelectAll();

	void restoreScrollPosition();
}
