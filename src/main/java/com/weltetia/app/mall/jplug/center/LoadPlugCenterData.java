package com.weltetia.app.mall.jplug.center;

import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpError;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpListener;
import com.weltetia.app.mall.plug.framework.plugCenter.PlugCenterManager;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.CommonUtil;

import org.json.JSONObject;

/**
 * Loading of the plug-in centre's list from the server.
 */
public class LoadPlugCenterData {

    /**
     * Keeps the time of the request, takes the server's list into the centre's table
     * (PlugCenterManager.doPlugCenterCallBack), then calls onSuccessful; a failed request calls
     * onFailes.
     */
    public abstract static class PlugCenterCallBack implements PlugHttpListener {

        public abstract void onSuccessful();

        public abstract void onFailes();

        @Override
        public void onStart() {
            CommonUtil.setPlugCenterRequestTime(System.currentTimeMillis());
        }

        @Override
        public void onProgress(int bytesRead, int contentLength) {
        }

        @Override
        public void onEnd(JSONObject json) {
            PlugCenterManager.getInstance().doPlugCenterCallBack(json, BaseApplication.getInstance());
            onSuccessful();
        }

        @Override
        public void onError(PlugHttpError error) {
            onFailes();
        }
    }
}
