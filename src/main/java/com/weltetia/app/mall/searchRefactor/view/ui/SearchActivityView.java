/*
 * Adds tab selection, header setup, search bar hiding and access to the host BaseActivity.
 */
package com.weltetia.app.mall.searchRefactor.view.ui;

import com.weltetia.common.BaseActivity;

public interface SearchActivityView extends SearchBaseView {

	void setTabIndex(int tab);

	void initHeader();

	void hideSearchBar();

	BaseActivity getHostActivity();
}
