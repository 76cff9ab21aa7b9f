/*
 * Base for server-driven key/value configs: requestKvConfig posts an asynchronous kvConfig
 * request, and a BaseKvConfigListener hands the parsed configs object back to the subclass's
 * handleConfigs.
 */
package com.weltetia.app.mall.aura.internal;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 配置基类
 */
public abstract class BaseKvConfig {

    /**
     * 从服务端拉取基础配置信息
     *
     * @param activity
     * @param type
     */
    public void requestKvConfig(IMyActivity activity, String type) {
        final HttpGroup.HttpSetting loaderSetting = new HttpGroup.HttpSetting();
        loaderSetting.setFunctionId("kvConfig");
        loaderSetting.setHost(Configuration.getNgwHost());
        loaderSetting.setEffect(0);
        loaderSetting.setNotifyUser(false);
        // type selects which config set the server returns, for example bundleDegradeConfig from
        // DegradeConfig; buildId sends the app's version code.
        loaderSetting.putJsonParam("type", type);
        loaderSetting.putJsonParam("buildId", CommonUtil.getSoftwareVersionCode(BaseApplication.getInstance().getBaseContext()));
        loaderSetting.setListener(new BaseKvConfigListener(this));
        // The request is queued on the asynchronous pool, so this returns at once; handleConfigs
        // runs later from the listener, and only on a successful response.
        HttpGroupUtils.getHttpGroupaAsynPool().add(loaderSetting);
    }

    /**
     * 处理返回的配置信息
     *
     * @param configs
     */
    public abstract void handleConfigs(JSONObjectProxy configs);
}
