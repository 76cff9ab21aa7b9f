/*
 * Fetches the discover home data and delivers each part as a named event on an Observable, posted
 * to the main thread. load stamps the time and login user before sending, and needsRefresh
 * compares against them to decide whether a reload is due. IndexListener checks the reply in
 * order, reporting a missing body or empty tab list as errors; otherwise it posts titleLogo,
 * searchJump, indexBanner and webViews in that order.
 */
package com.weltetia.app.mall.faxianV2.logic.data;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

/**
 * 发现页首页数据：顶部页签（indexBanner）、弹层（webViews）、标题 logo（titleLogo）和搜索跳转（searchJump），
 * 结果按事件名在主线程分发给页面
 */
public class FaxianDataLoader {

    /** 首页数据有效期，15分钟 */
    private static final long EXPIRE_TIME = 15 * 60 * 1000;

    /** 0 表示还没有请求过 */
    private long lastLoadTime;
    /** 请求时的登录用户，登录状态变化后需要重新请求 */
    private String loginUserName;

    /**
     * 距上次请求超过15分钟，或登录用户已变化时需要刷新；从未请求过时不算（由页面按有无页签决定）
     */
    public boolean needsRefresh() {
        // Before the first load there is nothing to expire.
        if (lastLoadTime == 0) {
            return false;
        }
        String current = LoginUserBase.getLoginUserName();
        // Null-safe compare: null to a name, a name to null, or one name to another all count as a
        // change; null to null does not.
        boolean userChanged = loginUserName == null ? current != null : !loginUserName.equals(current);
        // Loaded at t, the limit is 900000 ms, so at t+900001 it refreshes; at exactly t+900000
        // only a user change would.
        return System.currentTimeMillis() - lastLoadTime > EXPIRE_TIME || userChanged;
    }

    public void load(IMyActivity activity, Observable observable) {
        // Stamped when the request is sent, not when it succeeds, so a failed load still resets
        // the expiry.
        lastLoadTime = System.currentTimeMillis();
        loginUserName = LoginUserBase.getLoginUserName();
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("discIndexBanner");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        // A new listener per load; it posts only to the given Observable and holds no link back to
        // this loader.
        httpSetting.setListener(new IndexListener(observable));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    static class IndexListener implements HttpGroup.OnCommonListener {
        private final Observable observable;

        IndexListener(Observable observable) {
            this.observable = observable;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }

        @Override
        public void onError(HttpError error) {
            observable.postMainThread("error", ListLoadState.NET_ERROR);
        }

        @Override
        public void onEnd(HttpResponse response) {
            JDJSONObject json = response == null ? null : response.getFastJsonObject();
            if (json == null) {
                // A reply without a JSON body is a data error, apart from the network error above.
                observable.postMainThread("error", ListLoadState.DATA_ERROR);
                return;
            }
            // 页签为空时页面没有内容可展示，按数据出错处理
            ArrayList<FaxianEntity.Banner> banners = json.getJSONArray("indexBanner") == null ? null
                    : new ArrayList<FaxianEntity.Banner>(JDJSON.parseArray(json.getJSONArray("indexBanner").toJSONString(), FaxianEntity.Banner.class));
            // Checked before any other event is posted, so an empty tab list sends only the error.
            if (banners == null || banners.isEmpty()) {
                observable.postMainThread("error", ListLoadState.DATA_EMPTY);
                return;
            }
            // Posted only when non-empty; otherwise no titleLogo event is sent.
            String titleLogo = json.optString("titleLogo");
            if (titleLogo != null && titleLogo.length() > 0) {
                observable.postMainThread("titleLogo", titleLogo);
            }
            JDJSONObject searchJump = json.optJSONObject("searchJump");
            // Always posted, with null when searchJump is absent.
            observable.postMainThread("searchJump", searchJump == null ? null : JDJSON.parseObject(searchJump.toJSONString(), JumpEntity.class));
            // Tabs are posted after the logo and search jump events and before webViews.
            observable.postMainThread("indexBanner", banners);
            // Without a webViews array no event is sent for it.
            if (json.getJSONArray("webViews") != null) {
                observable.postMainThread("webViews", new ArrayList<FaxianEntity.FXWebView>(
                        JDJSON.parseArray(json.getJSONArray("webViews").toJSONString(), FaxianEntity.FXWebView.class)));
            }
        }
    }
}
