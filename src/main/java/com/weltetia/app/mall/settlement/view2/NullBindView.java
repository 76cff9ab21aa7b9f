/*
 * BindView in which every method except isRetain is empty and isRetain returns false;
 * BindJdCardPresenter returns it from createNullObject.
 */
package com.weltetia.app.mall.settlement.view2;

import android.content.Intent;

public final class NullBindView implements BindView {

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
	public final void setResultAndFinish(int resultCode, Intent data) {
	}

	@Override
	public final void showErrorMessage(String error) {
	}

	@Override
	public final void onBindFailed() {

	}
}
