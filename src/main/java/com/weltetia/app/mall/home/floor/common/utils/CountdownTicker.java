package com.weltetia.app.mall.home.floor.common.utils;

/**
 * 首页倒计时的时钟：楼层的倒计时按当前站点走，切到全球购站点时记下站点环境
 * (InterSiteSwitchReceiver 在每次切换站点时设置)。
 */
public class CountdownTicker {

	private static CountdownTicker instance;

	/** 是否处于全球购站点 */
	private volatile boolean interSiteEnv;

	public static synchronized CountdownTicker getInstance() {
		if (instance == null) {
			instance = new CountdownTicker();
		}
		return instance;
	}

	public void setInterSiteEnv(boolean interSiteEnv) {
		this.interSiteEnv = interSiteEnv;
	}

	public boolean isInterSiteEnv() {
		return interSiteEnv;
	}
}
