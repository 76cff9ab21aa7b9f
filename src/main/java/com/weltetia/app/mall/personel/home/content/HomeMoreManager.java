/*
 * Stores the 'more' section of the 'My JD' home page for the whole process. requestHomeMore queues
 * a cache-first myJdHome request, and HomeMoreListener answers it by filling moreResponse and
 * setting available. getAboutItems and extractChildItems read the child items under the first
 * jdHomeMore entry. parseChildItems applies the same extraction to a JSON string without touching
 * the stored state.
 */
package com.weltetia.app.mall.personel.home.content;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.HomeMoreResponse;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

import java.util.List;

/**
 * 首页更多
 */

public class HomeMoreManager {

	private static volatile HomeMoreManager instance;

	public interface HomeMoreCallback {
		void onSuccess(HomeMoreResponse response);
	}

	/**
	 * 首页更多信息
	 */
	HomeMoreResponse moreResponse;

	/**
	 * Set to true by HomeMoreListener and never reset here, so it stays true even after a later
	 * request fails.
	 */
	boolean available = false;

	private HomeMoreManager() {

	}

	public static HomeMoreManager getInstance() {
		if (instance == null) {
			synchronized (HomeMoreManager.class) {
				if (instance == null) {
					instance = new HomeMoreManager();
				}
			}
		}
		return instance;
	}

	/**
	 * home moreconfig  request
	 */
	public void requestHomeMore(HttpGroup httpGroup, HomeMoreCallback callback) {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(HostConfig.getInstance().getHost("personal_home_host"));
		setting.setFunctionId("myJdHome");

		setting.setEffect(0);
		setting.setLocalFileCache(true);
		setting.setBussinessId(100);
		setting.setCacheMode(HttpGroup.HttpSetting.CACHE_MODE_CACHE_FIRST);
		// Uses the same myJdHome preference, function id and business id as HomeConfigManager's
		// request; only the flag parameter that the listener adds differs.
		long cache = CommonUtil.getLongFromPreference("myJdHome", 0L);
		setting.setLocalFileCacheTime(cache);
		setting.setListener(new HomeMoreListener(this, callback));
		httpGroup.add(setting);
	}

	/**
	 * 是否已加载
	 */
	public boolean isAvailable() {
		return available;
	}

	public List<HomeConfig> getAboutItems() {
		// Searches the children of the first jdHomeMore entry for a show item whose functionId is
		// guanyu and returns that item's child list. The find flag stops the outer loop at the
		// first hit. The result is null when nothing is loaded or no such item exists.
		List<HomeConfig> abouts = extractChildItems(moreResponse);
		if (abouts == null || abouts.size() == 0){
			return null;
		}
		List<HomeConfig> aboutItems = null;
		final int N = abouts.size();
		boolean find = false;
		for (int i = 0; i < N && !find; i++) {
			HomeConfig config = abouts.get(i);
			if (config != null && config.showItem != null && config.showItem.size() != 0) {

				for (HomeConfig secondConfig : config.showItem) {
					if (secondConfig != null && TextUtils.equals(secondConfig.functionId, "guanyu")) {
						aboutItems = secondConfig.chindItem;
						find = true;
						break;
					}
				}
			}
		}

		return aboutItems;

	}

	/**
	 * 抽取子视图
	 *
	 * @param response home more response
	 */
	public static List<HomeConfig> extractChildItems(HomeMoreResponse response) {
		List<HomeConfig> childItems = null;
		if (response != null && response.jdHomeMore != null && response.jdHomeMore.size() > 0) {
			// Only the first jdHomeMore entry is examined; any further entries are ignored.
			HomeConfig child = response.jdHomeMore.get(0);
			if (child.chindItem != null && child.chindItem.size() > 0) {
				childItems = child.chindItem;
			}
		}
		return childItems;
	}

	/**
	 * Parse child items.获取子视图
	 */
	public List<HomeConfig> parseChildItems(String json) {
		HomeMoreResponse response = null;
		try {
			response = (HomeMoreResponse) JDJSON.parseObject(json, new HomeMoreParseToken(this).getType());
		} catch (Exception e) {
			// A parse failure leaves response null, so the method returns null.
			e.printStackTrace();
		}
		if (response != null && response.jdHomeMore != null) {
			return extractChildItems(response);
		}
		return null;
	}
}
