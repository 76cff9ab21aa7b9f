/*
 * Base for server-driven key-value settings. requestConfig queues an asynchronous "kvConfig" call
 * carrying the config name and the app's version code. A KvConfigListener bound to this object
 * later passes the response's "configs" object to the subclass's applyConfigs.
 */
package com.weltetia.app.mall.aura.internal;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

public abstract class KvConfig {

	public void requestConfig(String configName) {

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("kvConfig");
		httpSetting.setHost(Configuration.getNgwHost());
		httpSetting.setEffect(0);
		httpSetting.setNotifyUser(false);

		httpSetting.putJsonParam("type", configName);
		httpSetting.putJsonParam("buildId", String.valueOf(PackageInfoUtil.getVersionCode()));
		httpSetting.setListener(new KvConfigListener(this));
		HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
	}

	public abstract void applyConfigs(JSONObjectProxy configs);
}
