/*
 * Implements SearchTipView with empty methods, so tip lists, CmsWordEntity values, keywords,
 * progress calls and toast messages passed to it are dropped. isRetain always returns false. It
 * has no fields, so no call order matters.
 */
package com.weltetia.app.mall.searchRefactor.view.ui;

import com.weltetia.app.mall.searchRefactor.model.entity.Search.CmsWordEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;

import java.util.List;

public final class NoOpSearchTipView implements SearchTipView {

	@Override
	public void showTips(List<Tip> list) {

	}

	@Override
	public void showSearchTips(List<Tip> list) {

	}

	@Override
	public void showCmsWord(CmsWordEntity cmsWordEntity) {

	}

	@Override
	public void showKeyword(String keyword) {

	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showToast(String message) {

	}

	@Override
	public boolean isRetain() {
		return false;
	}
}
