/*
 * Callbacks the discovery home presenter uses to render its header, channel tabs, entry list and
 * banner; EmptyFaxianHomeView implements every one of them as a no-op.
 */
package com.weltetia.app.mall.faxian.article.view;

import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleBannerEntity;
import com.weltetia.app.mall.home.XView.XViewEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ChannelTabInfo;

import java.util.List;

/**
 * 发现主页
 */
public interface FaxianHomeView extends IBaseUI {

	void showHeader(XViewEntity header);

	/**
	 * needLogin is passed alongside the tab list as a single value, not stored on each tab.
	 */
	void showChannelTabs(List<ChannelTabInfo> result, boolean needLogin);

	void reloadTabs();

	void refreshEntryList(List<FaxianEntryEntity> list);

	void showBanner(ArticleBannerEntity entity);
}
