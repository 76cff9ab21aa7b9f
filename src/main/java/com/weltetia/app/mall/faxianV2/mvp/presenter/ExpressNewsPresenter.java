/*
 * Requests the discover page's tabs and turns the reply into events on the page's Observable.
 * loadNews copies the caller's params into a discIndexBanner request. NewsListener parses the
 * indexBanner array into Banner entities and wraps them, with the raw tab JSON and the per-tab
 * counts, in a BannerListProvider. mode only chooses event names: 1 is the initial load
 * (indexBanner or error), and any other value is a tab reload (customTabSucceed or
 * customTabFailed). Title logo, search jump and share info are posted before the tab event, and
 * web views after it.
 */
package com.weltetia.app.mall.faxianV2.mvp.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 快报页的页签请求（discIndexBanner）：mode 1 为进入页面时的加载，结果以 indexBanner 事件发出；
 * 其余 mode 为编辑自定义页签后的重新加载，结果以 customTabSucceed / customTabFailed 发出。
 * 标题 logo、搜索跳转、分享和弹层随结果以各自的事件发出，出错时发 error
 */
public class ExpressNewsPresenter {

    /**
     * mode is passed straight to NewsListener; nothing else in the request depends on it.
     */
    public void loadNews(IMyActivity activity, Observable observable, JSONObject params, int mode) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("discIndexBanner");
        httpSetting.setHost(Configuration.getPortalHost());
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                httpSetting.putJsonParam(key, params.opt(key));
            }
        }
        httpSetting.setEffect(0);
        httpSetting.setListener(new NewsListener(observable, mode));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 页签数据：每个页签的 id、名称、频道和类型按页签顺序排列；tabCounts 为各页签 id 的新内容数
     */
    public static class BannerListProvider {
        private final ArrayList<FaxianEntity.Banner> bannerList;
        private final ArrayList<String> tabIds = new ArrayList<String>();
        private final ArrayList<String> tabNames = new ArrayList<String>();
        private final ArrayList<String> channelIds = new ArrayList<String>();
        private final ArrayList<String> tabTypes = new ArrayList<String>();
        private final HashMap<String, Integer> tabCounts;
        private final boolean cache;

        /**
         * bannerList and tabJson must come from the same array in the same order, because entry i
         * of each is read together; tabJson needs at least as many entries as bannerList.
         */
        public BannerListProvider(ArrayList<FaxianEntity.Banner> bannerList, JDJSONArray tabJson,
                                  HashMap<String, Integer> tabCounts, boolean cache) {
            this.bannerList = bannerList;
            this.tabCounts = tabCounts;
            this.cache = cache;
            for (int i = 0; i < bannerList.size(); i++) {
                JDJSONObject tab = tabJson.getJSONObject(i);
                tabIds.add(bannerList.get(i).id);
                tabNames.add(bannerList.get(i).title);
                // channelId falls back to the tab's id when the tab JSON lacks it, and type falls
                // back to the empty string.
                channelIds.add(tab.optString("channelId", bannerList.get(i).id));
                tabTypes.add(tab.optString("type", ""));
            }
        }

        public ArrayList<FaxianEntity.Banner> getBannerList() {
            return bannerList;
        }

        public ArrayList<String> getTabIds() {
            return tabIds;
        }

        public ArrayList<String> getTabNames() {
            return tabNames;
        }

        /**
         * Returns the same list as getTabNames.
         */
        public ArrayList<String> getTabTitles() {
            return tabNames;
        }

        public ArrayList<String> getChannelIds() {
            return channelIds;
        }

        public ArrayList<String> getTabTypes() {
            return tabTypes;
        }

        public HashMap<String, Integer> getTabCounts() {
            return tabCounts;
        }

        public boolean isCache() {
            return cache;
        }
    }

    /**
     * Holds only the target Observable and the mode that picks the event names.
     */
    static class NewsListener implements HttpGroup.OnCommonListener {
        private final Observable observable;
        private final int mode;

        NewsListener(Observable observable, int mode) {
            this.observable = observable;
            this.mode = mode;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }

        @Override
        public void onError(HttpError error) {
            // A network failure posts NET_ERROR: error when mode is 1, customTabFailed for any
            // other mode.
            observable.postMainThread(mode == 1 ? "error" : "customTabFailed", ListLoadState.NET_ERROR);
        }

        @Override
        public void onEnd(HttpResponse response) {
            JDJSONObject json = response == null ? null : response.getFastJsonObject();
            JDJSONArray tabs = json == null ? null : json.getJSONArray("indexBanner");
            // A missing body, a missing indexBanner or an empty array is reported as DATA_EMPTY
            // under the mode's failure event, and none of the optional events are posted then.
            if (tabs == null || tabs.size() == 0) {
                observable.postMainThread(mode == 1 ? "error" : "customTabFailed", ListLoadState.DATA_EMPTY);
                return;
            }
            // The tabs array is serialised and parsed again to bind it to Banner, and the raw tabs
            // are still passed to the provider for channelId and type.
            ArrayList<FaxianEntity.Banner> banners = new ArrayList<FaxianEntity.Banner>(
                    JDJSON.parseArray(tabs.toJSONString(), FaxianEntity.Banner.class));
            HashMap<String, Integer> counts = new HashMap<String, Integer>();
            // tabCounts is optional. Without it the map stays empty rather than null.
            JDJSONObject countJson = json.optJSONObject("tabCounts");
            if (countJson != null) {
                for (String key : countJson.keySet()) {
                    counts.put(key, countJson.optInt(key));
                }
            }
            // An absent or empty logo posts nothing.
            String titleLogo = json.optString("titleLogo");
            if (titleLogo != null && titleLogo.length() > 0) {
                observable.postMainThread("titleLogo", titleLogo);
            }
            JDJSONObject searchJump = json.optJSONObject("searchJump");
            if (searchJump != null) {
                observable.postMainThread("searchJump", JDJSON.parseObject(searchJump.toJSONString(), JumpEntity.class));
            }
            JDJSONObject shareInfo = json.optJSONObject("shareInfo");
            if (shareInfo != null) {
                observable.postMainThread("shareInfo", JDJSON.parseObject(shareInfo.toJSONString(), ShareInfo.class));
            }
            observable.postMainThread(mode == 1 ? "indexBanner" : "customTabSucceed",
                    new BannerListProvider(banners, tabs, counts, false));
            // webViews is optional and is parsed only after the tab event has been posted.
            if (json.getJSONArray("webViews") != null) {
                observable.postMainThread("webViews", new ArrayList<FaxianEntity.FXWebView>(
                        JDJSON.parseArray(json.getJSONArray("webViews").toJSONString(), FaxianEntity.FXWebView.class)));
            }
        }
    }
}
