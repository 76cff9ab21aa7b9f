/*
 * No-op implementation of the discovery home view, so a caller can hold it in place of a real view
 * and invoke any method without a null check while nothing is rendered.
 */
package com.weltetia.app.mall.faxian.article.view;

import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleBannerEntity;
import com.weltetia.app.mall.home.XView.XViewEntity;
import com.weltetia.common.entity.ChannelTabInfo;

import java.util.List;

public final class EmptyFaxianHomeView implements FaxianHomeView {
	@Override
	public final void showProgress() {

	}

	@Override
	public final void hideProgress() {

	}

	@Override
	public final void showToast(String toast) {

	}

	/**
	 * Reports false, and no other method here changes that; every other method ignores its
	 * arguments.
	 */
	@Override
	public final boolean isRetain() {
		return false;
	}

	@Override
	public final void refreshEntryList(List<FaxianEntryEntity> list) {

	}

	@Override
	public final void showChannelTabs(List<ChannelTabInfo> result, boolean needLogin) {

	}

	@Override
	public final void showBanner(ArticleBannerEntity entity) {

	}

	@Override
	public final void reloadTabs() {

	}

	@Override
	public final void showHeader(XViewEntity header) {

	}
}
