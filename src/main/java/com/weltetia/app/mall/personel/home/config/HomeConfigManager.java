/*
 * Holds the one cached personal-home config response for the process and answers queries about it.
 * fetchHomeConfig builds a "myJdHome" request whose cache mode depends on stored version times and
 * the caller's new-data flag. HomeConfigListener delivers the result to handleResponse, which
 * replaces the stored response only when it has home items, runs a visibility pass over two fixed
 * ids and then calls back. The getters and the tree search all read that single response field, so
 * they see whatever the last successful fetch, or setResponse, left there. A separate moreConfigs
 * list holds the more page's rows.
 */
package com.weltetia.app.mall.personel.home.config;

import android.app.Activity;
import android.text.TextUtils;

import com.weltetia.app.mall.personel.store.RedDotVersionStore;
import com.weltetia.app.mall.navigationbar.UnifyRequestDataHolder;
import com.weltetia.app.mall.personel.home.util.HomeConfigUtil;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.HomeConfigResponse;
import com.weltetia.common.entity.personal.HomeMoreResponse;
import com.weltetia.app.mall.personel.home.content.HomeMoreManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

public class HomeConfigManager {

    private static final String TAG = HomeConfigManager.class.getSimpleName();

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static volatile HomeConfigManager instance;

    /**
     * Written by handleResponse on success and by setResponse; a failed or empty fetch leaves the
     * previous value in place.
     */
    private HomeConfigResponse response;

    public interface HomeConfigCallback {
        void onSuccess(HomeConfigResponse response);

        void onError();
    }

    private HomeConfigManager() {
    }

    public static synchronized HomeConfigManager getInstance() {
        if (instance == null) {
            instance = new HomeConfigManager();
        }
        return instance;
    }

    public void setResponse(HomeConfigResponse response) {
        this.response = response;
    }

    public void fetchHomeConfig(HttpGroup httpGroup, HomeConfigCallback callback, boolean isNewDataFlag) {
        // With no activity, handleResponse and the callback run on the thread that delivers the
        // network result, not necessarily the UI thread.
        fetchHomeConfig(httpGroup, callback, isNewDataFlag, null);
    }

    public void fetchHomeConfig(HttpGroup httpGroup, HomeConfigCallback callback, boolean isNewDataFlag, Activity activity) {
        HttpSetting httpSetting = new HttpSetting();
        // Host key, function id, effect 0, file cache and business id 100 match fetchHomeMore;
        // only the listener's "flag" param and the cache mode differ.
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_home_host"));
        httpSetting.setFunctionId("myJdHome");
        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(true);
        httpSetting.setBussinessId(100);

        // CACHE_MODE_AUTO is used only when the server config time is not newer than the local one
        // and the caller has not asked for new data. Either condition failing forces
        // CACHE_MODE_CACHE_FIRST.
        if (RedDotVersionStore.getHomeDataVersion() <= RedDotVersionStore.getLocalConfigTime() && !isNewDataFlag) {
            // Example: home data version 5, local config time 5 and isNewDataFlag false give
            // CACHE_MODE_AUTO; version 6, or the flag set, gives CACHE_MODE_CACHE_FIRST.
            httpSetting.setCacheMode(HttpSetting.CACHE_MODE_AUTO);
        } else {
            httpSetting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
        }

        // Cache time comes from the "myJdHome" preference, 0 when it was never saved.
        httpSetting.setLocalFileCacheTime(CommonUtil.getLongFromPreference("myJdHome", 0L));
        httpSetting.setListener(new HomeConfigListener(this, callback, activity));
        httpGroup.add(httpSetting);
    }

    void handleResponse(HomeConfigResponse response, HomeConfigCallback callback) {
        // A null response, null list or empty jdHomeConfig all count as failure, even when
        // navigation or other sections have data.
        if (response == null || response.jdHomeConfig == null || response.jdHomeConfig.size() <= 0) {
            if (callback != null) {
                callback.onError();
            }

            // Query time is reset to 0 on failure and the previously stored response is kept.
            RedDotVersionStore.saveHomeQueryTime(0L);
            UnifyRequestDataHolder.getInstance().setMyJdHomeFlag(true);
        } else {
            // The query time is saved before the response is stored, using the server's
            // clientQueryTime.
            RedDotVersionStore.saveHomeQueryTime(response.clientQueryTime);

            this.response = response;
            // Runs before onSuccess, so the callback receives the response after "plusbanner" and
            // "shangpinliebiao" have been passed to the visibility update with false.
            refreshPlusBannerAndProducts(false);

            if (callback != null) {
                callback.onSuccess(this.response);
            }
        }
    }

    // ==================== 数据访问方法 ====================

    public boolean isAvailable() {
        // Same emptiness test as handleResponse, so it is true exactly when a response with home
        // items is stored.
        return response != null && response.jdHomeConfig != null && !response.jdHomeConfig.isEmpty();
    }

    public HomeConfig getNavigationConfig() {
        if (response != null && response.navigation != null && !response.navigation.isEmpty()) {
            // Only the first navigation entry is used; later entries are ignored.
            return response.navigation.get(0);
        }
        return null;
    }

    public boolean hasGuideImage() {
        return response != null && response.guideImage != null && !response.guideImage.isEmpty();
    }

    public HomeConfig getGuideImageConfig() {
        if (response != null && response.guideImage != null && !response.guideImage.isEmpty()) {
            return response.guideImage.get(0);
        }
        return null;
    }

    public boolean hasFloatLayer() {
        return response != null && response.floatLayer != null && !response.floatLayer.isEmpty();
    }

    public ArrayList<HomeConfig> getFloatLayerList() {
        if (response != null && response.floatLayer != null && !response.floatLayer.isEmpty()) {
            // Returns the response's own list, so changes made by a caller show up in later reads.
            return response.floatLayer;
        }
        return null;
    }

    public List<HomeConfig> getHomeConfigList() {
        if (response != null && response.jdHomeConfig != null && !response.jdHomeConfig.isEmpty()) {
            return response.jdHomeConfig;
        }
        return null;
    }

    public List<HomeConfig> getUsableHomeConfigList() {
        // Always returns a list, empty when nothing is stored or no item is visible; only
        // top-level items are filtered, not showItem or chindItem children.
        List<HomeConfig> newList = new ArrayList<>();
        List<HomeConfig> homeConfigList = getHomeConfigList();

        if (homeConfigList != null) {
            for (HomeConfig config : homeConfigList) {
                if (Log.D && config != null) {
                    Log.d(TAG, "functionId==== " + config.functionId);
                    Log.d(TAG, "visible==== " + config.visible);
                }

                // Null entries and items with visible false are dropped; the order of the rest is
                // kept.
                if (config != null && config.visible) {
                    newList.add(config);
                }
            }
        }

        return newList;
    }

    public int getUsableHomeConfigCount() {
        List<HomeConfig> usableList = getUsableHomeConfigList();
        int count = 0;
        if (usableList != null && !usableList.isEmpty()) {
            if (Log.D) {
                Log.d(TAG, "getUseableHomeConfigList()====" + usableList.size());
            }
            // The usable list is never null, so the count is 0 exactly when no top-level item is
            // visible.
            count = usableList.size();
        }
        return count;
    }

    // ==================== 按 functionId 查找（含 showItem/chindItem 树遍历） ====================

    public HomeConfig findConfigByFunctionId(String functionId) {
        HomeConfig result = null;

        // Top-level items are searched in order and the first tree with a match wins, so a
        // duplicate id later in the list is never returned.
        if (response != null && response.jdHomeConfig != null && !response.jdHomeConfig.isEmpty()) {
            for (HomeConfig config : response.jdHomeConfig) {
                result = findConfigInTree(config, functionId);
                if (result != null) {
                    break;
                }
            }
        }

        return result;
    }

    private HomeConfig findConfigInTree(HomeConfig config, String targetFunctionId) {
        if (config == null) {
            return null;
        }

        // TextUtils.equals treats two nulls as equal, so a null target matches the first node
        // whose functionId is null.
        if (TextUtils.equals(config.functionId, targetFunctionId)) {
            return config;
        }

        // 查找 showItem 子项
        if (config.showItem != null) {
            // Depth-first order: the node itself, then each showItem subtree, then each chindItem
            // subtree; a showItem match shadows a chindItem match with the same id.
            for (HomeConfig showItemConfig : config.showItem) {
                HomeConfig result = findConfigInTree(showItemConfig, targetFunctionId);
                if (result != null) {
                    return result;
                }
            }
        }

        // 查找 chindItem 子项
        if (config.chindItem != null) {
            for (HomeConfig chindItemConfig : config.chindItem) {
                HomeConfig result = findConfigInTree(chindItemConfig, targetFunctionId);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    // ==================== Response 修改操作 ====================

    public void refreshConfigItems(ArrayList<String> functionIds, boolean visible) {
        // A no-op until a response with home items is stored, so calls made before the first
        // successful fetch have no effect.
        if (isAvailable()) {
            HomeConfigUtil.applyResponseVisibility(response, functionIds, visible);
        }
    }

    public void refreshPlusBanner(boolean visible) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add("plusbanner");
        refreshConfigItems(ids, visible);
    }

    /**
     * Called by handleResponse with false on every successful fetch.
     */
    public void refreshPlusBannerAndProducts(boolean visible) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add("plusbanner");
        ids.add("shangpinliebiao");
        refreshConfigItems(ids, visible);
    }

    // ==================== 更多页配置 ====================

    private List<HomeConfig> moreConfigs;

    /**
     * The rows of a jdHomeMore JSON text, or null when it has none.
     */
    public List<HomeConfig> parseConfigs(String json) {
        return HomeMoreManager.getInstance().parseChildItems(json);
    }

    /**
     * True once a fetch in this process has given rows.
     */
    public boolean hasValidCache() {
        return moreConfigs != null && !moreConfigs.isEmpty();
    }

    /**
     * Fetches the more page's rows; they are kept for getConfigs before the callback hears of them.
     */
    public void fetchConfigs(com.weltetia.common.utils.HttpGroup httpGroup, final HomeMoreManager.HomeMoreCallback callback) {
        HomeMoreManager.getInstance().requestHomeMore(httpGroup, new HomeMoreManager.HomeMoreCallback() {
            @Override
            public void onSuccess(HomeMoreResponse response) {
                // Rows are stored before the caller's callback runs, so getConfigs and
                // hasValidCache already reflect them inside onSuccess.
                moreConfigs = HomeMoreManager.extractChildItems(response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * Null until a fetch in this process succeeds; the stored list itself is returned.
     */
    public List<HomeConfig> getConfigs() {
        return moreConfigs;
    }

}
