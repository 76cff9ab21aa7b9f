/*
 * Adds showing a HomeMoreResponse and an empty state to IBaseUI's base UI contract.
 */
package com.weltetia.app.mall.personel.more.view.ui;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.personal.HomeMoreResponse;

public interface HomeMoreView extends IBaseUI {
	void showHomeMore(HomeMoreResponse homeMoreResponse);
	void showEmpty();
}
