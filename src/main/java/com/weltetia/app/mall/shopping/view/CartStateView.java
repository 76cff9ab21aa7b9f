/*
 * View contract for error, empty and retry states, plus a loading switch.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface CartStateView extends IBaseUI{
	void showError();
	void showEmptyView();
	void showRetryView();
	void setLoadingEnabled(boolean visible);
}
