/*
 * Loads the community card's data at most once per manager. setVisible(true) starts an async
 * "quanzidongtai" request on the activity's HttpGroup pool when there is no entry yet and no
 * request is running. The listener clears the loading flag, stores the server's isClose flag and
 * the parsed entry, then calls the callback. getCommunityEntry returns the entry only while the
 * card is marked visible. The callback has to be set before the response arrives, or that load is
 * never reported.
 */
package com.weltetia.app.mall.personel.home.manager;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.CommunityEntry;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

/**
 * 个人中心"圈子动态"卡片：请求卡片数据（functionId quanzidongtai），保存服务端关闭标志。
 */
public class CommunityManager {

    public interface CommunityCallback {
        void onCommunityLoaded(CommunityManager manager);
    }

    private final BaseActivity activity;
    private CommunityCallback callback;
    private CommunityEntry communityEntry;
    /**
     * Last value passed to setVisible; it gates getCommunityEntry, not the request result.
     */
    private boolean visible;
    private boolean disabled;
    /**
     * Guards against a second request while one is in flight; cleared on both error and end.
     */
    private boolean loading;

    public CommunityManager(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 服务端返回 isClose 后为 true
     */
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * 卡片变为可见且还没有数据时请求一次
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        // Once an entry is stored, later visibility changes send no request; a null activity never
        // sends one.
        if (visible && communityEntry == null && !loading && activity != null) {
            loading = true;
            HttpSetting setting = new HttpSetting();
            setting.setFunctionId("quanzidongtai");
            setting.setEffect(0);
            setting.setListener(new CommunityListener());
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }

    public void setCallback(CommunityCallback callback) {
        this.callback = callback;
    }

    /**
     * 不可见时为 null
     */
    public CommunityEntry getCommunityEntry() {
        return visible ? communityEntry : null;
    }

    private class CommunityListener implements HttpGroup.OnCommonListener {

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }

        @Override
        public void onError(HttpError error) {
            // Clearing the flag on error lets the next setVisible(true) try again.
            loading = false;
        }

        @Override
        public void onEnd(HttpResponse response) {
            loading = false;
            JSONObject json = response.getJSONObject();
            // A missing body or any code other than "0" keeps the previous entry and disabled
            // flag.
            if (json == null || !"0".equals(json.optString("code"))) {
                return;
            }
            disabled = json.optBoolean("isClose");
            JSONObject data = json.optJSONObject("data");
            // A success without "data" stores null, so the next setVisible(true) requests again.
            communityEntry = data == null ? null : JDJSON.parseObject(data.toString(), CommunityEntry.class);
            if (callback != null) {
                // Called on every successful response, even when the entry is null.
                callback.onCommunityLoaded(CommunityManager.this);
            }
        }
    }
}
