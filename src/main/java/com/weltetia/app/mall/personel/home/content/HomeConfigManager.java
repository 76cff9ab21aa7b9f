/*
 * Stores the 'My JD' home configuration for the whole process. requestHomeConfig queues a
 * cache-first myJdHome request, and its HomeConfigListener fills homeConfigResponse, which every
 * accessor reads. Each accessor checks the response and its list for null or emptiness and returns
 * null, false or 0 instead of throwing, so it can be called before any load finishes.
 * findConfigByFunctionId searches the top-level configs depth-first through their nested items.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.HomeConfigResponse;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

import java.util.List;

/**
 * My JD home config
 */

public class HomeConfigManager {

	private static volatile HomeConfigManager instance;

	private static final String TAG = HomeConfigManager.class.getSimpleName();

	public interface HomeConfigCallback {
		void onLoaded();

		void onError();
	}

	/**
	 * 首页响应
	 */
	HomeConfigResponse homeConfigResponse;


	private HomeConfigManager() {

	}

	/**
	 * Double-checked locking; the volatile instance lets the unsynchronized check see a fully
	 * built object.
	 */
	public static HomeConfigManager getInstance() {
		if (instance == null) {
			synchronized (HomeConfigManager.class) {
				if (instance == null) {
					instance = new HomeConfigManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Writes the same field the listener writes, so whichever of the two runs last wins.
	 */
	public void setResponse(HomeConfigResponse response) {
		homeConfigResponse = response;
	}

	/**
	 * home config
	 */
	public void requestHomeConfig(HttpGroup httpGroup, final HomeConfigCallback callback) {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(HostConfig.getInstance().getHost("personal_home_host"));
		setting.setFunctionId("myJdHome");
		setting.setEffect(0);
		setting.setLocalFileCache(true);
		setting.setBussinessId(100);
		setting.setCacheMode(HttpGroup.HttpSetting.CACHE_MODE_CACHE_FIRST);
		// The cache lifetime is read from the myJdHome preference and is 0 when none is stored.
		long cache = CommonUtil.getLongFromPreference("myJdHome", 0L);
		setting.setLocalFileCacheTime(cache);
		setting.setListener(new HomeConfigListener(this, callback));
		httpGroup.add(setting);
	}

	/**
	 * 是否有配置
	 */
	public boolean isAvailable() {
		return homeConfigResponse != null
				&& homeConfigResponse.jdHomeConfig != null
				&& !homeConfigResponse.jdHomeConfig.isEmpty();
	}

	public HomeConfig getFirstNavigation() {
		if (homeConfigResponse != null && homeConfigResponse.navigation != null
				&& !homeConfigResponse.navigation.isEmpty()) {
			return homeConfigResponse.navigation.get(0);
		}
		return null;
	}

	public boolean hasGuideImage() {
		return homeConfigResponse != null && homeConfigResponse.guideImage != null
				&& !homeConfigResponse.guideImage.isEmpty();
	}

	public HomeConfig getGuideImage() {
		if (homeConfigResponse != null && homeConfigResponse.guideImage != null
				&& !homeConfigResponse.guideImage.isEmpty()) {
			return homeConfigResponse.guideImage.get(0);
		}
		return null;
	}

	public boolean hasFloatLayer() {
		return homeConfigResponse != null && homeConfigResponse.floatLayer != null
				&& !homeConfigResponse.floatLayer.isEmpty();
	}

	public HomeConfig getFloatLayer() {
		if (homeConfigResponse != null && homeConfigResponse.floatLayer != null
				&& !homeConfigResponse.floatLayer.isEmpty()) {
			return homeConfigResponse.floatLayer.get(0);
		}
		return null;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller alter the manager's state; an
	 * empty list is reported as null.
	 */
	public List<HomeConfig> getJdHomeConfigs() {
		if (homeConfigResponse != null && homeConfigResponse.jdHomeConfig != null
				&& !homeConfigResponse.jdHomeConfig.isEmpty()) {
			return homeConfigResponse.jdHomeConfig;
		}
		return null;
	}

	/**
	 * 个数
	 */
	public int getJdHomeConfigCount() {
		if (homeConfigResponse != null && homeConfigResponse.jdHomeConfig != null
				&& !homeConfigResponse.jdHomeConfig.isEmpty()) {
			return homeConfigResponse.jdHomeConfig.size();
		}
		return 0;
	}

	/**
	 * Find config by function id.
	 */
	public HomeConfig findConfigByFunctionId(String functionId) {
		// Tries each top-level config in order and returns the first match that findConfig finds.
		// Example: with configs [A, B] where a child of B has the id, all of A's subtree is
		// searched first, then B, then that child. The result is null when nothing matches or
		// nothing is loaded.
		HomeConfig config = null;
		if (homeConfigResponse != null && homeConfigResponse.jdHomeConfig != null
				&& !homeConfigResponse.jdHomeConfig.isEmpty()) {
			for (HomeConfig homeConfig : homeConfigResponse.jdHomeConfig) {
				config = findConfig(homeConfig, functionId);
				if (config != null) {
					return config;
				}
			}
		}
		return config;
	}

	/**
	 * @param i index
	 */
	public HomeConfig getJdHomeConfigAt(int i) {
		// The index is not checked: a value outside 0..size-1 makes List.get throw
		// IndexOutOfBoundsException, while an unloaded or empty list gives null.
		if (homeConfigResponse != null && homeConfigResponse.jdHomeConfig != null
				&& !homeConfigResponse.jdHomeConfig.isEmpty()) {
			return homeConfigResponse.jdHomeConfig.get(i);
		}
		return null;
	}

	/**
	 * Searches the config, then its show items, then its child items.
	 */
	private HomeConfig findConfig(HomeConfig config, String functionId) {
		HomeConfig findConfig = null;
		if (config == null) {
			return findConfig;
		}

		// A null functionId argument never matches, since equals(null) is false, so searching for
		// null returns null.
		if (config.functionId != null && config.functionId.equals(functionId)) {
			return config;
		} else if (config.showItem != null) {
			for (HomeConfig item : config.showItem) {
				findConfig = findConfig(item, functionId);
				if (findConfig != null) {
					return findConfig;
				}
			}
		}
		// Child items are still searched when show items exist but hold no match; recursion depth
		// grows with how deeply the items are nested.
		if (config.chindItem != null) {
			for (HomeConfig item : config.chindItem) {
				findConfig = findConfig(item, functionId);
				if (findConfig != null) {
					return findConfig;
				}
			}
		}
		return findConfig;
	}

}
