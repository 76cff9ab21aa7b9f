/*
 * Handles the plug center HTTP request. On start it shows the loading indicator and stores the
 * request time; on success it passes the JSON to the manager before loading local data; on error
 * it loads local data alone, so local data is loaded on either outcome.
 */
package com.weltetia.app.mall.jplug.center;

import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpError;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpListener;
import com.weltetia.common.utils.CommonUtil;

import org.json.JSONObject;

class PlugCenterFragment$4
        implements PlugHttpListener {

    final PlugCenterFragment outer;

    public void onEnd(JSONObject jsonobject) {
        outer.plugCenterManager.doPlugCenterCallBack(jsonobject, outer.mActivity);
        outer.loadLocalData();
    }

    public void onError(PlugHttpError plughttperror) {
        outer.loadLocalData();
    }

    public void onProgress(int i, int j) {
    }

    public void onStart() {
        outer.mActivity.post(new PlugCenterFragment$4$1(this));
        CommonUtil.setPlugCenterRequestTime(System.currentTimeMillis());
    }

    PlugCenterFragment$4(PlugCenterFragment plugcenterfragment) {
        outer= plugcenterfragment;
    }
}
