/*
 * JdCardView in which every method except isRetain is empty and isRetain returns false;
 * JdCardPresenter returns it from createNullObject.
 */
package com.weltetia.app.mall.settlement.view2;

import com.weltetia.common.entity.NewCurrentOrder;

public final class NullJdCardView implements JdCardView {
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
	public final void showOrder(NewCurrentOrder order) {
	}

	@Override
	public final void setLoading(boolean isShow) {

	}
}
