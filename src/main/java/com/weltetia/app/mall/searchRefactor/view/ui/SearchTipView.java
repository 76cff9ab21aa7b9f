/*
 * Declares how search suggestions reach the screen: two methods taking tip lists, one taking a
 * CmsWordEntity and one taking a keyword.
 */
package com.weltetia.app.mall.searchRefactor.view.ui;

import com.weltetia.app.mall.searchRefactor.model.entity.Search.CmsWordEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;

import java.util.List;

public interface SearchTipView extends SearchBaseView {

	void showTips(List<Tip> list);

	void showSearchTips(List<Tip> list);

	void showCmsWord(CmsWordEntity cmsWordEntity);

	void showKeyword(String keyword);
}
