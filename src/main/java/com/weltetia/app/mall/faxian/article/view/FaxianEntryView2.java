/*
 * Callbacks for a screen that shows discovery entry items: one refreshes the entry list, and the
 * other passes raw JSON for red-dot updates.
 */
package com.weltetia.app.mall.faxian.article.view;

import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

public interface FaxianEntryView2 extends IBaseUI {
	void refreshEntryList(List<FaxianEntryEntity> result);

	void refreshRedDot(JSONObjectProxy result);
}
