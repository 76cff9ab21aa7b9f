package com.weltetia.app.mall.personel.myCouponMvp.view.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * What CouponPresenter asks of the list of coupons to fetch.
 */
public interface CouponFetchView extends IBaseUI {
	void refreshList();

	void showEmptyState();
}
