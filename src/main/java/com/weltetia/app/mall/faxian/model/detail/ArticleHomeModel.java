/*
 * Holds the data from one load of the discovery home screen: channel tabs, header view, entry list
 * and banner, plus whether the data came from cache, its update time and its cache key. Tabs,
 * header and entries are reached through accessors, while the banner and the cache fields are
 * public.
 */
package com.weltetia.app.mall.faxian.model.detail;

import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleBannerEntity;
import com.weltetia.app.mall.home.XView.XViewEntity;
import com.weltetia.common.entity.ChannelTabInfo;

import java.util.List;

public final class ArticleHomeModel {
	private List<ChannelTabInfo> channelTabs;
	private XViewEntity xView;
	private List<FaxianEntryEntity> entryList;
	public ArticleBannerEntity banner;
	public boolean isCache;//是否是缓存
	/**
	 * Static, so one flag is shared by all instances in the process rather than stored for each
	 * load.
	 */
	public static boolean loaded = false;//是否已经加载有效数据
	public long updateTime;//更新时间
	public String cacheKey;

	public List<FaxianEntryEntity> getEntryList() {
		return entryList;
	}

	public void setEntryList(List<FaxianEntryEntity> entryList) {
		this.entryList = entryList;
	}

	public List<ChannelTabInfo> getChannelTabs() {
		return channelTabs;
	}

	public void setChannelTabs(List<ChannelTabInfo> channelTabs) {
		this.channelTabs = channelTabs;
	}

	public XViewEntity getXView() {
		return xView;
	}

	public void setXView(XViewEntity xView) {
		this.xView = xView;
	}
}
