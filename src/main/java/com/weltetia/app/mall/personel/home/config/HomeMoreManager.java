/*
 * Fetches the more-page configuration and answers queries about its tree. fetchHomeMore sends a
 * "myJdHome" request with HomeMoreListener, which fills moreResponse and sets available on
 * success. extractSubItems takes the first jdHomeMore entry's chindItem, and getAboutSubItems
 * searches those rows' showItem entries for "guanyu" and returns its chindItem. Both queries read
 * only moreResponse, so they return null until a fetch succeeds.
 */
package com.weltetia.app.mall.personel.home.config;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.HomeMoreResponse;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.List;

public class HomeMoreManager {

    /**
     * Package-visible so HomeMoreListener can write it; only a successful onEnd replaces it.
     */
    HomeMoreResponse moreResponse;
    /**
     * Set to true by HomeMoreListener on success; a failed fetch does not change it.
     */
    boolean available = false;

    public interface HomeMoreCallback {
        void onSuccess(HomeMoreResponse response);

        void onError();
    }

    public void fetchHomeMore(HttpGroup httpGroup, HomeMoreCallback callback) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_home_host"));
        // Same host, function id and cache settings as HomeConfigManager; HomeMoreListener adds
        // flag "more" to tell the two apart.
        httpSetting.setFunctionId("myJdHome");
        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(true);
        httpSetting.setBussinessId(100);
        // Always uses CACHE_MODE_CACHE_FIRST, unlike HomeConfigManager, which may pick CACHE_MODE_AUTO.
        httpSetting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
        // Shares the "myJdHome" preference with HomeConfigManager, so both requests use the same
        // file cache time.
        httpSetting.setLocalFileCacheTime(CommonUtil.getLongFromPreference("myJdHome", 0L));
        httpSetting.setListener(new HomeMoreListener(this, callback));
        httpGroup.add(httpSetting);
    }

    /**
     * 从 HomeMoreResponse 中提取第一项配置的子项列表，即 {@code jdHomeMore.get(0).chindItem}。
     *
     * @param response HomeMoreResponse，可能为 null
     * @return chindItem 子项列表；若 response 为 null、jdHomeMore 为空或 chindItem 为空，返回 null
     */
    public List<HomeConfig> extractSubItems(HomeMoreResponse response) {
        // Only the first jdHomeMore entry is used; later entries are ignored.
        if (response != null && response.jdHomeMore != null && response.jdHomeMore.size() > 0) {
            HomeConfig first = response.jdHomeMore.get(0);
            // An empty chindItem is returned as null, so callers test for null only.
            if (first.chindItem != null && first.chindItem.size() > 0) {
                return first.chindItem;
            }
        }
        return null;
    }

    /**
     * 在子项列表各项的 showItem 中查找 functionId 为 "guanyu"（关于）的项，返回其 chindItem。
     *
     * @return "guanyu" 项的 chindItem 列表；没有子项或未找到该项时返回 null
     */
    public List<HomeConfig> getAboutSubItems() {
        List<HomeConfig> aboutSubItems = null;
        List<HomeConfig> subItems = extractSubItems(moreResponse);
        if (subItems == null || subItems.size() == 0) {
            return null;
        }
        boolean found = false;
        int size = subItems.size();
        // Once found is set, later rows are skipped, so the first "guanyu" in row order, then
        // showItem order, wins.
        for(int i = 0;i<size;i++){
            if(!found){
                HomeConfig item = subItems.get(i);
                if(item!= null && item.showItem!=null && item.showItem.size()!=0){
                    for(HomeConfig config: item.showItem){
                        if(config != null && TextUtils.equals(config.functionId, "guanyu")){
                            // The match's chindItem is returned as it is, so a "guanyu" item with
                            // no children still yields null.
                            aboutSubItems = config.chindItem;
                            found =true;
                            break;
                        }
                    }
                }
            }
        }
        return aboutSubItems;
    }

    /**
     * Reflects whether a fetch has ever succeeded, not whether moreResponse has rows.
     */
    public boolean isAvailable() {
        return available;
    }
}
