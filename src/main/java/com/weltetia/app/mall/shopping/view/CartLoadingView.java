/*
 * Minimal view contract for showing and hiding a loading indicator.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface CartLoadingView extends IBaseUI {
	void showLoadingView();
	void hideLoadingView();
}
