/*
 * Does nothing in every HomeMoreView callback, so calls made on it have no effect on any screen.
 */
package com.weltetia.app.mall.personel.more.view.ui;

import com.weltetia.common.entity.personal.HomeMoreResponse;

public class EmptyHomeMoreView implements HomeMoreView {
	@Override
	public void showHomeMore(HomeMoreResponse homeMoreResponse) {

	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void showToast(String string) {

	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	/**
	 * Always reports false, with no state behind the answer.
	 */
	@Override
	public boolean isRetain() {
		return false;
	}
}
